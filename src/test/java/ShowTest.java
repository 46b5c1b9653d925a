/*
 * Drives the Show command on one MIDlet shared by the class. Each test types the date, time, zone
 * and location into the form and sets the side choices. It then either runs both result screens
 * through Host.show or checks the attention alert that a bad entry brings, and finally reads the
 * results Show leaves in global.
 */
import java.util.Calendar;

import javax.microedition.lcdui.ChoiceGroup;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ShowTest {
	/** Picks the zone's, the latitude's and the longitude's side on the form. */
	static void sides(int zone, int lat, int lon) {
		((ChoiceGroup)FW.F.get(global.tzid)).setSelectedIndex(zone, true);
		((ChoiceGroup)FW.F.get(global.laid)).setSelectedIndex(lat, true);
		((ChoiceGroup)FW.F.get(global.loid)).setSelectedIndex(lon, true);
	}
	@BeforeClass
	public static void start() throws Exception {
		Host.start();
	}
	@Test
	public void showDrawsPhaseThenPositionScreen() throws Exception {
		// April 12 1992 at 0:00 with zone and position zero, which gives the moon distance 368409
		// that RulesTest's parallax check also uses.
		Host.enter("4", "12", "1992", "0", "0", "0", "0", "0", "0", "0", "0");
		sides(global.zeid, global.lnid, global.leid);
		Host.show();
		assertEquals("Fr 4-3-1992 5:02H", calendar.mdy(global.n1));
		assertEquals("Fr 4-17-1992 4:43H", calendar.mdy(global.n3));
		assertEquals("8d 18h 57m", calendar.dhm(global.age));
		assertEquals(0.680, Double.parseDouble(global.realtostring(global.v)), 0.001);
		assertEquals("133.16", global.realtostring(global.moonl));
		assertEquals("-3.23", global.realtostring(global.moonb));
		assertEquals(368409, mymath.round(global.moond), 1);
		assertEquals("13.77", global.realtostring(global.ad));
		// Dividing by 15 turns aa into hours for drawing.hm, so 8h58m means aa is near 134.5.
		Real ra = new Real(global.aa);
		ra.div(15);
		assertEquals("8h58m", drawing.hm(ra));
	}
	@Test
	public void westZoneSouthLatitudeAndWestLongitudeCountNegative() throws Exception {
		Host.enter("4", "12", "1992", "0", "0", "6", "0", "10", "30", "20", "0");
		// The West zone, south and West sides make zc, la and lo negative: a 6 h zone becomes
		// -0.25 of a day, 10°30' becomes -10.50, and 20°0' becomes -20.0.
		sides(global.zwid, global.lsid, global.lwid);
		Host.show();
		assertEquals("-0.25", global.realtostring(global.zc));
		assertEquals("-10.50", global.realtostring(global.la));
		assertEquals("-20.0", global.realtostring(global.lo));
		// 00:00 six hours West of Greenwich is 06:00 UT.
		assertEquals("Su 4-12-1992 6:00H", calendar.mdy(calendar.jn()));
	}
	@Test
	public void wrongEntryShowsAttentionAlert() throws Exception {
		// Each row holds month, day, year, hour, minute and the expected message. Year 2000 allows
		// February 29 but not 30, while 1991 is not a leap year, so its February 29 fails.
		String[][] cases = {
			{"13", "1", "2000", "0", "0", "Invalid month range!"},
			{"1", "32", "2000", "0", "0", "Invalid day range!"},
			{"2", "30", "2000", "0", "0", "Invalid day range!"},
			{"2", "29", "1991", "0", "0", "Invalid day range!"},
			{"1", "1", "1599", "0", "0", "Year is out of range! Valid range is 1600 - 2400 only. "},
			{"1", "1", "2000", "24", "0", "Invalid time range!"},
			{"1", "1", "2000", "0", "60", "Invalid time range!"},
		};
		for (String[] c : cases) {
			Host.enter(c[0], c[1], c[2], c[3], c[4]);
			// Show is sent directly instead of through Host.show, because a bad entry brings an
			// alert and no canvas.
			FW.fw.commandAction(global.showcmd, FW.F);
			assertEquals(c[5], Host.dismiss("Attention!"));
			Host.formIsBack();
		}
	}
	@Test
	public void blankMonthTakesTheClocksDate() throws Exception {
		// A blank month makes Show take the whole date from the clock, which overwrites the typed
		// year 1992.
		Host.enter("", "12", "1992", "0", "0");
		Host.show();
		Calendar c = Calendar.getInstance();
		assertEquals("" + c.get(Calendar.YEAR), FS.getText(global.yyid));
		assertEquals(c.get(Calendar.YEAR), global.yy);
		assertEquals("" + (c.get(Calendar.MONTH) + 1), FS.getText(global.mmid));
	}
}
