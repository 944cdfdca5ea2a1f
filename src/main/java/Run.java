/*
 * Repaints a 120 by 150 region of the canvas every sleepTime milliseconds while stop is 0; an
 * interrupted sleep ends the thread.
 */
import javax.microedition.lcdui.Canvas;

public class Run implements Runnable {
	Canvas mainscreen;
    volatile int stop=0, sleepTime = 100;


	public Run(Canvas mainscreen){
		this.mainscreen = mainscreen;
	}

	public void run() {
		while(true) {
			if (stop==0) {
				try {
					Thread.sleep(sleepTime);
				} catch (Exception e) {
					return;
				}
				mainscreen.repaint(0,0,120,150);
			}
		}
	}
}
