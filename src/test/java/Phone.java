import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs PacificStorm in MicroEmulator, headless in the test JVM, and plays it frame by frame
 * through the game's own entry points.
 */
class Phone {
	static PacificStorm midlet;
	static Gamescreen screen;

	/** Starts the MIDlet, ends its frame thread so that frames are counted here, and loads it. */
	static void start() throws Exception {
		// With the system class loader, the MIDlet's classes are the ones this test casts to and
		// reads by reflection.
		Headless.main(new String[] {"--usesystemclassloader", "PacificStorm"});
		// Polls for up to 400 × 25 ms = 10 s until the game canvas is shown.
		for (int i = 0; i < 400 && (midlet == null || current() != midlet.ts); i++) {
			Thread.sleep(25);
			midlet = (PacificStorm) MIDletBridge.getCurrentMIDlet();
		}
		screen = midlet.ts;
		// Only frame() paints after this, so each test controls exactly how many frames run.
		screen.t1.interrupt();
		screen.t1.join();
		playUntil(-2);
	}

	/** Display changes take effect on the emulator's event thread. */
	static Displayable shown(Displayable displayable) throws InterruptedException {
		for (int i = 0; i < 100 && current() != displayable; i++) {
			Thread.sleep(10);
		}
		return current();
	}

	static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/** One frame, painted on the emulator's own paint path. */
	static void frame() {
		screen.repaint();
		screen.serviceRepaints();
	}

	static int playUntil(int gamestate) {
		int frames = 0;
		while (screen.gamestate != gamestate) {
			frame();
			// Fails after 40 frames rather than hang on a state that never comes.
			assertTrue("frames to reach state " + gamestate, ++frames < 40);
		}
		return frames;
	}

	static void key(int keyCode) throws InterruptedException {
		screen.keyPressed(keyCode);
		screen.keyReleased(keyCode);
		settle();
	}

	static void command(Command command) throws InterruptedException {
		midlet.commandAction(command, current());
		settle();
	}

	/** The emulator paints a frame of its own, within a few ms, when the menu or screen changes. */
	static void settle() throws InterruptedException {
		// 50 ms lets that emulator frame happen before the test goes on.
		Thread.sleep(50);
	}

	/** Mainpage, with enemies that stand still at x 0 and never fire. */
	static void newGame() throws InterruptedException {
		// Set before mainpage, so the enemies it rebuilds take their values from it.
		screen.rnd = random(new int[0]);
		command(midlet.mainpage);
		shown(screen);
	}

	/** From a fresh front page, through country selection and take-off, into flight. */
	static void fly() throws InterruptedException {
		key(Canvas.KEY_NUM5);
		key(Canvas.KEY_NUM5);
		playUntil(4);
	}

	static Enemy enemy(int i) {
		return (Enemy) screen.v.elementAt(i);
	}

	/** Puts the first enemy in the sight window, fires and waits out its explosion. */
	static void shootDown() throws InterruptedException {
		enemy(0).enemyX = 21;
		key(Canvas.KEY_NUM5);
		frame();
		assertEquals(5, screen.gamestate);
		playUntil(4);
	}

	/** Puts the first enemy in firing range and lets it hit: take-off again, or game over. */
	static void downPlayer() {
		enemy(0).enemyX = 650;
		screen.rnd = random(new int[] {0, 1, 0});
		frame();
		assertEquals(6, screen.gamestate);
		// Only the hitting frame gets the values above, and the explosion frames draw zeros.
		screen.rnd = random(new int[0]);
		// Four explosion frames end in take-off or game over.
		for (int explosion = 0; explosion < 4; explosion++) {
			frame();
		}
	}

	/** Gives the values in turn, then 0: enemies made with 0 all stand at x 0 and never fire. */
	static Random random(final int[] values) {
		return new Random() {
			int next;
			// Only nextInt() is overridden, and it is the only call these values feed.
			public int nextInt() {
				return next < values.length ? values[next++] : 0;
			}
		};
	}

	static int get(String staticField) throws Exception {
		Field f = Gamescreen.class.getDeclaredField(staticField);
		f.setAccessible(true);
		// The fields are static, so no instance is passed.
		return f.getInt(null);
	}

	static Vector commands() throws Exception {
		// getCommands is not public, so it is reached by reflection.
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		return (Vector) m.invoke(screen);
	}
}
