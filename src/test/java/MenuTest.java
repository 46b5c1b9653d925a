/*
 * Drives the list behind Main on one MIDlet, which is started once for the whole class. Each test
 * picks an entry, checks the alert or screen it brings, and waits for the form to return, so the
 * next test starts from the form.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MenuTest {
	@BeforeClass
	public static void start() throws Exception {
		Host.start();
	}
	@Test
	public void helpAndAuthorShowTheirAlerts() throws Exception {
		Host.pick(0);
		assertTrue(Host.dismiss("Help").startsWith("Enter month, day, year, hour and minute"));
		Host.formIsBack();
		Host.pick(4);
		assertTrue(Host.dismiss("About Me").contains("Services Offered"));
		Host.formIsBack();
	}
	@Test
	public void savedLocationReplacesTheLastAndFillsTheFormAgain() throws Exception {
		// Only the six zone and location fields get values; the five date and time fields are
		// cleared.
		Host.enter("", "", "", "", "", "1", "1", "1", "1", "1", "1");
		Host.pick(1);
		assertEquals("Time zone and location saved!", Host.dismiss("Save Location"));
		Host.enter("", "", "", "", "", "5", "30", "14", "35", "120", "59");
		Host.pick(1);
		Host.dismiss("Save Location");
		Host.formIsBack();
		// Blanking every field before M.resetcurrent shows that the six values come back from the
		// store rather than staying in the form, and they must match the second save, not the
		// first.
		Host.enter("", "", "", "", "", "", "", "", "", "", "");
		M.resetcurrent();
		int[] id = {global.h2id, global.m2id, global.h3id, global.m3id, global.h4id, global.m4id};
		String[] saved = {"5", "30", "14", "35", "120", "59"};
		for (int i = 0; i < 6; i++) assertEquals(saved[i], FS.getText(id[i]));
	}
	@Test
	public void catalogListsThirteenLunationsOfTheYear() throws Exception {
		Host.enter("", "", "2024");
		Host.pick(2);
		String s = Host.dismiss("Lunar Phase 2024");
		assertTrue(s.contains("NM Th 1-11-2024 11:58H"));
		assertTrue(s.contains("FM Th 1-25-2024 17:54H"));
		// Splitting on "NM " gives one more piece than there are new moons, so 14 pieces means 13
		// new moons.
		assertEquals(13, s.split("NM ").length - 1);
		Host.formIsBack();
	}
	@Test
	public void catalogOutsideTheYearRangeWarnsFirst() throws Exception {
		Host.enter("", "", "2500");
		Host.pick(2);
		// A year outside 1600–2400 first brings a warning alert, and the catalog alert still
		// follows it.
		assertTrue(Host.dismiss("Attention!").startsWith("Errors accuumulate"));
		assertTrue(Host.dismiss("Lunar Phase 2500").startsWith("NM "));
		Host.formIsBack();
	}
	@Test
	public void aboutIsDrawnOnTheCanvasUntilAKey() throws Exception {
		Host.pick(3);
		Host.until(() -> FW.CD == M.T);
		M.T.keyPressed(Canvas.KEY_NUM5);
		Host.formIsBack();
	}
	@Test
	public void backReturnsToTheForm() throws Exception {
		FW.fw.commandAction(global.optcmd, FW.F);
		Host.until(() -> FW.CD == FW.L && Host.commands(FW.L).size() == 2);
		Command back = null;
		// The list carries two commands; the back command is found by its type, not its label.
		for (Command c : Host.commands(FW.L)) if (c.getCommandType() == Command.BACK) back = c;
		FW.fw.commandAction(back, FW.L);
		Host.formIsBack();
	}
}
