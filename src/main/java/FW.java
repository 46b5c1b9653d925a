import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. Every screen is given it as listener; commandAction only stores the command in LC,
 * which the screens poll on M's thread.
 */
public class FW extends MIDlet implements CommandListener {
	public static FW fw;
	public static Form F;
	public static Alert A;
	public static List L;
	public static Displayable CD;
	public static Command LC;
	public void startApp() {
		// startApp runs again on resume; the screens and their thread are made once.
		if (fw != null) return;
		fw = this;
		M.T = new M();
		// Sized to M.T at start, so the image keeps that size; M.G draws into it.
		M.I = Image.createImage(M.T.getWidth(), M.T.getHeight());
		M.G = M.I.getGraphics();
		F = new Form("");
		F.setCommandListener(this);
		// Started last, so M.T, the image and F all exist before its thread runs.
		new Thread(M.T).start();
	}
	public void pauseApp() {}
	public void destroyApp(boolean unconditional) {notifyDestroyed();}
	/**
	 * A command that arrives before LC is read overwrites the one before.
	 */
	public void commandAction(Command c, Displayable d) {LC = c;}
}
