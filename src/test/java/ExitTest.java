/*
 * Plays one game to game over with a score of 100, then uses the exit command and checks that two
 * frames later the emulator no longer runs this MIDlet and the ranking store reads "100" for the
 * next start.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitStoresTheBestScoreThatTheNextStartReads() throws Exception {
		Phone.start();
		Gamescreen screen = Phone.screen;
		Phone.newGame();
		Phone.fly();
		Phone.shootDown();
		// Two downs while lives remain, each followed by take-off back into flight; the third down
		// below ends the game in state 9.
		for (int life = 3; life > 1; life--) {
			Phone.downPlayer();
			Phone.playUntil(4);
		}
		Phone.downPlayer();
		Phone.playUntil(9);
		Phone.key(Canvas.KEY_NUM5);
		Phone.command(Phone.midlet.exit);
		// The exit command moves to state 10, and each following frame steps it on once more.
		assertEquals(10, screen.gamestate);
		Phone.frame();
		assertEquals(11, screen.gamestate);
		Phone.frame();
		assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
		assertEquals("100", new Ranking().getData());
	}
}
