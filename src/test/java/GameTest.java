/*
 * Drives one shared emulated game through its states from the front page. A single Phone.start
 * before all tests fills the static midlet and screen. Before each test, newGame returns to the
 * front page with a random source that yields only 0, so enemies stand at x 0 and never fire. Each
 * test then places enemies by setting enemyX or speed, or swaps screen.rnd, and checks gamestate,
 * private static fields read by reflection, and the commands on the screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs of a running game, each from a new game on the front page. */
public class GameTest {
	static PacificStorm midlet;
	static Gamescreen screen;

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
		midlet = Phone.midlet;
		screen = Phone.screen;
	}

	@Before
	public void newGame() throws Exception {
		Phone.newGame();
	}

	@Test
	public void anyKeyOnFrontPageOpensCountrySelectionWithConfirmFirst() throws Exception {
		Phone.key(Canvas.KEY_NUM1);
		assertEquals(2, screen.gamestate);
		assertSame(midlet.confirm, Phone.commands().firstElement());
	}

	@Test
	public void countrySelectionPicksCountryAndConfirmStartsTakeOff() throws Exception {
		Phone.key(Canvas.KEY_NUM1);
		Phone.key(Canvas.KEY_NUM6);
		// Key 6 moves selectedCountry from 0 to 1, and key 4 moves it back to 0.
		assertEquals(1, Phone.get("selectedCountry"));
		Phone.key(Canvas.KEY_NUM4);
		assertEquals(0, Phone.get("selectedCountry"));
		Phone.command(midlet.confirm);
		assertEquals(3, screen.gamestate);
		assertTrue(Phone.commands().contains(midlet.pause));
		assertFalse(Phone.commands().contains(midlet.confirm));

		// Key 8 also confirms the country, reaching take-off state 3 just as the confirm command
		// does.
		Phone.newGame();
		Phone.key(Canvas.KEY_NUM1);
		Phone.key(Canvas.KEY_NUM8);
		assertEquals(3, screen.gamestate);
	}

	@Test
	public void takeOffCountsDownThenClimbsIntoFlight() throws Exception {
		Phone.key(Canvas.KEY_NUM1);
		Phone.key(Canvas.KEY_NUM5);
		// Key 5 confirms the country; take-off then needs 16 frames to reach flight state 4.
		assertEquals(16, Phone.playUntil(4));
	}

	@Test
	public void holdingFourOrSixTurnsThePlaneAndScrolls() throws Exception {
		Phone.fly();
		screen.keyPressed(Canvas.KEY_NUM4);
		// Six frames with 4 held leave mypos at 0 and grow dx; then one frame with 6 held and one
		// after release set mypos to 1 and add 16 to dx.
		for (int i = 0; i < 6; i++) {
			Phone.frame();
		}
		assertEquals(0, Phone.get("mypos"));
		int dx = Phone.get("dx");
		assertTrue(dx > 0);
		screen.keyReleased(Canvas.KEY_NUM4);
		screen.keyPressed(Canvas.KEY_NUM6);
		Phone.frame();
		screen.keyReleased(Canvas.KEY_NUM6);
		Phone.frame();
		assertEquals(1, Phone.get("mypos"));
		assertEquals(dx + 16, Phone.get("dx"));
	}

	@Test
	public void anEnemyInTheSightWindowIsShotDownForHundredTimesLevel() throws Exception {
		Phone.fly();
		// Enemy 0 is placed at 21 by shootDown; only it is hit, so one of 15 enemies goes, enemy 1
		// at 22 moves to index 0, and the one at 1 stays, giving 100 at level 1.
		Phone.enemy(1).enemyX = 22;
		Phone.enemy(2).enemyX = 1;
		Phone.shootDown();
		assertEquals(14, screen.v.size());
		assertEquals(22, Phone.enemy(0).enemyX);
		assertEquals(100, Phone.get("score"));
	}

	@Test
	public void theFirstFiveEnemiesMoveAndOneInRangeDownsThePlayer() throws Exception {
		Phone.fly();
		// With the random source giving 1, 1 and then 0, one frame moves enemy 0 by 4 to 654 and
		// downs the player in state 6, while enemy 5 stays at 0 despite speed 1.
		Phone.enemy(0).enemyX = 650;
		Phone.enemy(5).speed = 1;
		screen.rnd = Phone.random(new int[] {1, 1, 0});
		Phone.frame();
		assertEquals(654, Phone.enemy(0).enemyX);
		assertEquals(0, Phone.enemy(5).enemyX);
		assertEquals(6, screen.gamestate);
	}

	@Test
	public void losingEveryLifeEndsTheGameKeepingTheBestScore() throws Exception {
		int best = Phone.get("rankScore");
		Phone.fly();
		Phone.shootDown();
		Phone.downPlayer();
		// The first down returns to take-off with one life fewer.
		assertEquals(3, screen.gamestate);
		assertEquals(2, Phone.get("mylife"));
		Phone.playUntil(4);
		Phone.downPlayer();
		Phone.playUntil(4);
		Phone.downPlayer();
		Phone.playUntil(9);
		// After the third down, rankScore is the larger of the old best and 100, and lives and the
		// 15 enemies are reset before key 5 clears the score.
		assertEquals(Math.max(best, 100), Phone.get("rankScore"));
		assertEquals(3, Phone.get("mylife"));
		assertEquals(15, screen.v.size());
		Phone.key(Canvas.KEY_NUM5);
		assertEquals(-2, screen.gamestate);
		assertEquals(0, Phone.get("score"));
	}

	@Test
	public void noEnemiesLeftIsLevelUpAndFiveStartsTheNextLevel() throws Exception {
		Phone.fly();
		// With no enemies left, one frame gives state 8; level 2 starts with 30 enemies, and a hit
		// there scores 200.
		screen.v.removeAllElements();
		Phone.frame();
		assertEquals(8, screen.gamestate);
		Phone.key(Canvas.KEY_NUM5);
		assertEquals(3, screen.gamestate);
		assertEquals(2, Phone.get("level"));
		assertEquals(30, screen.v.size());
		Phone.playUntil(4);
		Phone.shootDown();
		assertEquals(200, Phone.get("score"));
	}

	@Test
	public void topScoreShowsTheBestScoreAndFiveReturnsToFrontPage() throws Exception {
		Phone.fly();
		Phone.shootDown();
		// The ranking command during flight opens state 9 and clears the score.
		Phone.command(midlet.ranking);
		assertEquals(9, screen.gamestate);
		assertEquals(0, Phone.get("score"));
		Phone.key(Canvas.KEY_NUM5);
		assertEquals(-2, screen.gamestate);
	}

	@Test
	public void pauseStopsTheFramesAndResumeStartsThemAgain() throws Exception {
		Phone.key(Canvas.KEY_NUM1);
		Phone.command(midlet.confirm);
		// Phone.start ended the game's own frame thread, so this thread runs screen.r1; the
		// finally block resumes and stops it, so it does not paint during later tests.
		Thread frames = new Thread(screen.r1);
		frames.start();
		try {
			Phone.command(midlet.pause);
			assertTrue(Phone.commands().contains(midlet.resume));
			assertFalse(Phone.commands().contains(midlet.pause));
			// The first sleep lets any frame in progress finish before paintCount is sampled.
			Thread.sleep(400);
			int paused = Phone.get("paintCount");
			Thread.sleep(1000);
			assertEquals(paused, Phone.get("paintCount"));
			Phone.command(midlet.resume);
			assertTrue(Phone.commands().contains(midlet.pause));
			Thread.sleep(400);
			int resumed = Phone.get("paintCount");
			Thread.sleep(1000);
			assertTrue(Phone.get("paintCount") >= resumed + 3);
		} finally {
			screen.resume();
			frames.interrupt();
			frames.join(1000);
		}
	}

	@Test
	public void helpShowsInstructionsAndMainpageReturns() throws Exception {
		Phone.command(midlet.help);
		assertSame(midlet.helpForm, Phone.shown(midlet.helpForm));
		Phone.command(midlet.mainpage);
		assertSame(screen, Phone.shown(screen));
		assertEquals(-2, screen.gamestate);
	}

	@Test
	public void mainpageResetsLivesLevelScoreAndEnemies() throws Exception {
		// A shot and a lost life change score, lives and enemies, so mainpage has something to
		// reset.
		Phone.fly();
		Phone.shootDown();
		Phone.downPlayer();
		Phone.command(midlet.mainpage);
		assertEquals(-2, screen.gamestate);
		assertEquals(0, Phone.get("score"));
		assertEquals(3, Phone.get("mylife"));
		assertEquals(1, Phone.get("level"));
		assertEquals(15, screen.v.size());
	}
}
