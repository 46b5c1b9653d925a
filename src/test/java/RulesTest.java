/*
 * Checks the calculation routines without starting the MIDlet. Each test sets the fields of global
 * that a routine reads, calls the routine, and compares what it leaves in global or returns with a
 * worked value within a tolerance. The routines share their inputs and outputs through global's
 * static fields, so each test sets its own inputs before the call.
 */
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the screens rest on, checked against the worked examples of Meeus, Astronomical
 * Algorithms.
 */
public class RulesTest {
	@BeforeClass
	public static void device() {
		// global's static block makes Commands, which need a device.
		DeviceFactory.setDevice(new J2SEDevice());
	}
	/**
	 * Passes when the absolute value of actual minus expected is within the tolerance. The copy is
	 * needed because Real operations change the object they are called on, so actual stays intact.
	 */
	static void near(String expected, Real actual, String tolerance) throws Exception {
		Real x = new Real(actual);
		x.sub(new Real(expected));
		x.abs();
		assertTrue(global.realtostring(actual) + " is not " + expected, x.lessEqual(new Real(tolerance)));
	}
	static Real r(String s) {
		return new Real(s);
	}
	@Test
	public void julianDayAndItsInverse() throws Exception {
		// Each row holds year, month, day, a day fraction and the expected Julian day. The
		// fraction is added because jd takes integer dates only: for example, 2436116.31 minus
		// 0.81 means jd(1957, 10, 4) must give 2436115.5.
		String[][] cases = {{"1957", "10", "4", "0.81", "2436116.31"}, {"333", "1", "27", "0.5", "1842713.0"},
				{"-584", "5", "28", "0.63", "1507900.13"}};
		for (String[] c : cases) {
			Real jd = calendar.jd(Integer.parseInt(c[0]), Integer.parseInt(c[1]), Integer.parseInt(c[2]));
			jd.add(r(c[3]));
			near(c[4], jd, "0.000001");
			// ut splits the Julian day back into global.uy, um, ud and the fraction uf, so the
			// same date and fraction must come back.
			calendar.ut(jd);
			assertEquals(c[0] + "-" + c[1] + "-" + c[2], global.uy + "-" + global.um + "-" + global.ud);
			near(c[3], global.uf, "0.000001");
		}
	}
	@Test
	public void weekdayAndLeapYears() throws Exception {
		assertTrue(calendar.mdy(calendar.jd(1954, 6, 30)).startsWith("We 6-30-1954"));
		// leap gives -1 for a leap year and 0 otherwise: 2000 and 1500 count as leap years, while
		// 1900 and 2023 do not.
		assertEquals(-1, calendar.leap(2000));
		assertEquals(0, calendar.leap(1900));
		assertEquals(-1, calendar.leap(1500));
		assertEquals(0, calendar.leap(2023));
	}
	@Test
	public void lunarSumsOfExample47a() throws Exception {
		// D, M, M', F, E, L' and A1–A3 are set by hand as the inputs that the two sum routines
		// read.
		global.d = r("113.842304");
		global.m = r("97.643514");
		global.m1 = r("5.150833");
		global.f = r("219.889721");
		global.e = r("1.000194");
		global.l1 = r("134.290182");
		global.a1 = r("109.57");
		global.a2 = r("123.78");
		global.a3 = r("229.53");
		latitude.longitude_and_distance_sum();
		latitude.latitude_sum();
		near("-1127527", global.suml, "3");
		near("-3229126", global.sumb, "3");
		near("-16590875", global.sumr, "3");
	}
	@Test
	public void nutationAndObliquityOfExample22a() throws Exception {
		global.t = r("-0.127296372348");
		global.d = r("136.9623");
		global.m = r("94.9792");
		global.m1 = r("229.2784");
		global.f = r("143.4079");
		global.om = r("11.2531");
		nutation.nutation_sum();
		near("-3.788", global.dp, "0.001");
		near("9.443", global.de, "0.001");
		near("23.440946", coordinates.meane(), "0.000002");
	}
	@Test
	public void siderealTimeOfExample12a() throws Exception {
		global.yy = 1987;
		global.mm = 4;
		global.dd = 10;
		global.lt = new Real(0);
		global.zc = new Real(0);
		near("197.693195", coordinates.siderealtime(), "0.0001");
	}
	@Test
	public void newMoonOfExample49a() throws Exception {
		// k = -283 with phase index 0 asks for the new moon of that lunation.
		near("2443192.65118", phase.jde(new Real(-283), 0), "0.0005");
	}
	@Test
	public void parallaxOfADistance() throws Exception {
		global.moond = r("368409.7");
		near("0.991990", coordinates.paralax(), "0.000001");
	}
	@Test
	public void realToStringCarriesAndPads() throws Exception {
		// Rounds to two decimals and carries into the units, so 2.996 prints as 3.0. A value under
		// one keeps its sign, as in -0.05.
		assertEquals("3.0", global.realtostring(r("2.996")));
		assertEquals("-0.05", global.realtostring(r("-0.05")));
		assertEquals("12.34", global.realtostring(r("12.344")));
	}
}
