import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The track runs from -704 to 704 and wraps; an enemy chases and shoots at the point 704 from
 * the player's x, behind the player.
 */
public class EnemyTest {

	@Test
	public void steersTheShorterWayRoundTheTrack() {
		// player at 100: chased point -604
		assertEquals(-1, new Enemy(-500, 1, 1).decideDir(100));
		// Player at 100 chases -604: from -650 that point is 46 to the right.
		assertEquals(1, new Enemy(-650, 1, -1).decideDir(100));
		// player at -100: chased point 604
		assertEquals(1, new Enemy(500, 1, -1).decideDir(-100));
		assertEquals(-1, new Enemy(650, 1, 1).decideDir(-100));
		// player at -504 and 504: chased points 200 and -200, more than half the track away
		assertEquals(-1, new Enemy(-600, 1, 1).decideDir(-504));
		// Player at 504 chases -200: from 600 it is 800 to the left but 608 to the right across
		// the wrap.
		assertEquals(1, new Enemy(600, 1, -1).decideDir(504));
	}

	@Test
	public void firesOnlyWithinHundredOfTheChasedPoint() {
		assertEquals(1, new Enemy(-250, 0, 1).isFire(400));
		assertEquals(0, new Enemy(-150, 0, 1).isFire(400));
		// near the ends of the track
		assertEquals(1, new Enemy(650, 0, 1).isFire(0));
		assertEquals(0, new Enemy(550, 0, 1).isFire(0));
		assertEquals(1, new Enemy(-704, 0, 1).isFire(20));
		assertEquals(0, new Enemy(-580, 0, 1).isFire(20));
	}

	@Test
	public void movesBySpeedAndWrapsAtTheEnds() {
		assertEquals(-96, new Enemy(-100, 1, 1).move(4));
		assertEquals(-108, new Enemy(-100, 2, -1).move(4));
		// 704 + 4 = 708 is past the end and comes back 1408 lower, at -700.
		assertEquals(-700, new Enemy(704, 1, 1).move(4));
		assertEquals(700, new Enemy(-704, 1, -1).move(4));
	}
}
