/*
 * Runs the game as a MIDlet: the first startApp builds one Gamescreen canvas, the commands and a
 * help form, and this class handles commands from both screens. Each handler drives the canvas
 * through its resume, pause and callreset methods or its gamestate and instY fields, and swaps the
 * commands the canvas shows.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class PacificStorm extends MIDlet implements CommandListener {

	Display display;
	Command exit, resume, pause, submit, mainpage, ranking, help, confirm;
	Gamescreen ts;
	TextField username;
	boolean loaded=false;
	Form helpForm;

	public PacificStorm() {
	}

	public void startApp() {
		// startApp runs again when the platform resumes the MIDlet, so the flag limits setup to
		// the first call and later calls reuse the same canvas and commands.
		if (loaded==false) {
			display=Display.getDisplay(this);
			ts=new Gamescreen(this);
			pause=new Command("Pause", Command.SCREEN, 1);
			resume=new Command("Resume", Command.SCREEN, 1);
			help=new Command("Help", Command.SCREEN, 1);
			mainpage=new Command("Mainpage", Command.SCREEN, 1);
			ranking=new Command("Top Score", Command.SCREEN, 1);
			exit=new Command("Exit", Command.SCREEN, 1);
			confirm=new Command("Confirm", Command.SCREEN, 1);
			// Pause and Resume are not added here; they appear only after Confirm, Pause or Resume
			// is chosen.
			ts.addCommand(help); 
			ts.addCommand(mainpage);
			ts.addCommand(ranking);
			ts.addCommand(exit);
			ts.setCommandListener(this);

			helpForm = new Form("INSTRUCTION");
			helpForm.append("Press key 4 or 6 to choose the country that you want to represent and press 5 to confirm.  "
					+"Once the game begins, press 4 or 6 to control the flighter\u2019s direction and press 5 to fire.  " 
					+"The radar on the right-hand corner will  help you locate your enemies.  "
					+"When there is a \u201cdanger\u201d signal, your enemies are shooting you at the back.  You should dodge to the left or right to avoid the attack");
			helpForm.addCommand(mainpage);
			helpForm.setCommandListener(this);
			loaded = true;
		}
		display.setCurrent(ts);
	}
	public void confirm() {
		// Acts only in state 2, offering Confirm ahead of the four shared commands by removing
		// them and adding them back after it.
		if (ts.gamestate==2) {
			ts.resume();
			ts.removeCommand(pause);
			ts.removeCommand(resume);
			ts.removeCommand(mainpage);
			ts.removeCommand(ranking);
			ts.removeCommand(help);
			ts.removeCommand(exit);
			ts.addCommand(confirm);
			ts.addCommand(help); 
			ts.addCommand(mainpage);
			ts.addCommand(ranking);
			ts.addCommand(exit);
		}
	}
	public void commandAction(Command c, Displayable s) {
		if (c==help) {
			display.setCurrent(helpForm);
		}

		// Confirm sets state 3 and gives way to Pause.
		if (c==confirm) {
			ts.gamestate=3;
			ts.resume();
			ts.removeCommand(confirm);
			ts.removeCommand(mainpage);
			ts.removeCommand(ranking);
			ts.removeCommand(help);
			ts.removeCommand(exit);
			ts.addCommand(pause); 
			ts.addCommand(help);
			ts.addCommand(mainpage);
			ts.addCommand(ranking);
			ts.addCommand(exit);
		}
		// Pause and Resume swap for each other, and the shared commands are re-added after the new
		// one so they keep following it.
		if (c==pause) {
			ts.pause();
			ts.removeCommand(pause); 
			ts.removeCommand(mainpage);
			ts.removeCommand(ranking);
			ts.removeCommand(help);
			ts.removeCommand(exit);
			ts.addCommand(resume); 
			ts.addCommand(help);  
			ts.addCommand(mainpage);
			ts.addCommand(ranking);
			ts.addCommand(exit);

		} //pause
		else if(c==resume){
			ts.resume();
			ts.removeCommand(resume);
			ts.removeCommand(mainpage);
			ts.removeCommand(ranking);
			ts.removeCommand(help);
			ts.removeCommand(exit);
			ts.addCommand(pause);
			ts.addCommand(help);  
			ts.addCommand(mainpage);
			ts.addCommand(ranking);
			ts.addCommand(exit);
		} //resume
		if(c==mainpage) {
			// Setting the canvas is needed when Mainpage is chosen from the help form, which is
			// then the current screen.
			display.setCurrent(ts);
			ts.callreset();
		}
		if (c==ranking) { 
			ts.callreset();
			ts.gamestate = 9;
			ts.instY=0;
			
		}
		if (c==exit) {
			// Only sets state 10; destroyApp is not called here.
			ts.gamestate = 10;
		}
	} //command

	protected void pauseApp() {
	}
	protected void destroyApp(boolean unconditional) {
		display.setCurrent(null);
		notifyDestroyed();
	}
}
