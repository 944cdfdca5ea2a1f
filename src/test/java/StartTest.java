/*
 * Checks a fresh start: the game screen is current in front-page state -2 with 15 enemies, the
 * ranking store and rankScore hold only zeros, the static version field is set after loading
 * images, and the help, mainpage, ranking and exit commands appear in that order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

public class StartTest {

	@Test
	public void startLoadsEnemiesBestScoreAndImagesThenShowsFrontPage() throws Exception {
		Phone.start();
		Gamescreen screen = Phone.screen;
		PacificStorm midlet = Phone.midlet;
		assertSame(screen, Phone.current());
		assertEquals(-2, screen.gamestate);
		assertEquals(15, screen.v.size());
		assertEquals("0000000000", new Ranking().getData());
		assertEquals(0, Phone.get("rankScore"));
		java.lang.reflect.Field last = Gamescreen.class.getDeclaredField("version");
		last.setAccessible(true);
		assertNotNull("the last image loaded", last.get(null));
		assertEquals(Arrays.asList(midlet.help, midlet.mainpage, midlet.ranking, midlet.exit), Phone.commands());
	}
}
