/*
 * Starts the MIDlet and waits past the intro. It then checks that the form holds today's month,
 * day and year from the clock and carries the Show command and the Main command.
 */
import java.util.Calendar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest {
	@Test
	public void startShowsIntroThenFormWithTodaysDate() throws Exception {
		Host.start();
		Calendar c = Calendar.getInstance();
		// Calendar counts months from zero, so one is added.
		assertEquals("" + (c.get(Calendar.MONTH) + 1), FS.getText(global.mmid));
		assertEquals("" + c.get(Calendar.DAY_OF_MONTH), FS.getText(global.ddid));
		assertEquals("" + c.get(Calendar.YEAR), FS.getText(global.yyid));
		assertTrue(Host.commands(FW.F).contains(global.showcmd));
		assertTrue(Host.commands(FW.F).contains(global.optcmd));
		assertEquals("Main", global.optcmd.getLabel());
	}
}
