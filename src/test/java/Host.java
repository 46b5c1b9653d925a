import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Starts the MIDlet headless in MicroEmulator and acts on it as a user would.
 */
public class Host {
	public static void start() throws Exception {
		// With the system class loader, the MIDlet's statics are the ones this test reads.
		org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "FW"});
		// The intro screens are on the canvas for 5 s before the form comes.
		until(() -> FW.CD == M.T);
		until(() -> FW.CD == FW.F && global.showcmd.getLabel().equals("Show"));
	}
	public static void until(BooleanSupplier c) throws Exception {
		// Polls every 100 ms for up to 30 s, then checks once more, so a condition met during the
		// last sleep still passes.
		for (int i = 0; i < 300 && !c.getAsBoolean(); i++) Thread.sleep(100);
		if (!c.getAsBoolean()) throw new AssertionError("timed out");
	}
	/** Types the entries into the form's fields in their order: month, day, year, hour, ... */
	public static void enter(String... v) {
		// Fewer entries leave the later fields as they are; more than eleven throw
		// ArrayIndexOutOfBoundsException.
		int[] id = {global.mmid, global.ddid, global.yyid, global.h1id, global.m1id,
				global.h2id, global.m2id, global.h3id, global.m3id, global.h4id, global.m4id};
		for (int i = 0; i < v.length; i++) FS.setText(id[i], v[i]);
	}
	/** Presses Show and a key on each of its two screens, back to the form. */
	public static void show() throws Exception {
		// A new Real object in v and al, not a new value, marks that each screen has been worked
		// out.
		Real v0 = global.v, al0 = global.al;
		FW.fw.commandAction(global.showcmd, FW.F);
		until(() -> global.v != v0 && FW.CD == M.T);
		Thread.sleep(500);
		M.T.keyPressed(Canvas.KEY_NUM5);
		until(() -> global.al != al0);
		Thread.sleep(500);
		M.T.keyPressed(Canvas.KEY_NUM5);
		until(() -> FW.CD == FW.F);
	}
	/** Presses Main and picks entry i of the list. */
	public static void pick(int i) throws Exception {
		FW.fw.commandAction(global.optcmd, FW.F);
		// Waits for all six entries and both commands, so the index picked below exists.
		until(() -> FW.CD == FW.L && FW.L.size() == 6 && commands(FW.L).size() == 2);
		FW.L.setSelectedIndex(i, true);
		// An implicit List sends SELECT_COMMAND when an entry is chosen.
		FW.fw.commandAction(List.SELECT_COMMAND, FW.L);
	}
	/** Waits for the alert with this title, checks it is on show and dismisses it. */
	public static String dismiss(String title) throws Exception {
		until(() -> FW.CD == FW.A && title.equals(FW.A.getTitle()));
		// The alert is held in a, so a new alert in FW.A does not end the wait below early.
		Alert a = FW.A;
		String s = a.getString();
		FW.fw.commandAction(Alert.DISMISS_COMMAND, a);
		until(() -> FW.CD != a);
		return s;
	}
	public static void formIsBack() throws Exception {
		// The display takes the form on the host's event thread, a moment after FW.CD.
		until(() -> FW.CD == FW.F && javax.microedition.lcdui.Display.getDisplay(FW.fw).getCurrent() == FW.F);
	}
	@SuppressWarnings("unchecked")
	public static Vector<Command> commands(Displayable d) {
		try {
			// MIDP lists no commands publicly; this reads MicroEmulator's non-public getCommands.
			Method m = Displayable.class.getDeclaredMethod("getCommands");
			m.setAccessible(true);
			return (Vector<Command>)m.invoke(d);
		} catch (Exception e) {
			// Unchecked, so callers can use it inside BooleanSupplier lambdas.
			throw new RuntimeException(e);
		}
	}
}
