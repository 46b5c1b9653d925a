/**
 * Converts calendar dates to a continuous day count and back, and formats day counts as text. jd
 * computes the count from a date, and jn and jc build on it from the date in global.yy, global.mm
 * and global.dd. ut does the reverse but writes month, day, year and day fraction into global.um,
 * global.ud, global.uy and global.uf, so mdy must call it before reading them. All arithmetic uses
 * Real methods that change the receiver in place.
 */
public class calendar {

  public static String dhm(Real f) throws Exception {
    int d, h, m;
    Real h1, m1, t1;
    String tekst, ret;
    Real f1;
    Real dec;
    Real hour;
    Real minute;
    tekst = new String();

    /* hours */
    dec = new Real(f);
    // Only the fraction beyond whole days feeds the hours. For example, f = 0.5625 gives 13.5
    // hours and then 30 minutes, producing "0d 13h 30m". Hours and minutes are truncated, not
    // rounded.
    dec.frac();

    hour = new Real(24);
    hour.mul(dec);
    h1 = new Real(hour);

    /* minutes */
    m1 = new Real(hour);
    m1.frac();
    minute = new Real(60);
    minute.mul(m1);

    t1 = new Real(minute);
    t1.trunc();
    m = t1.toInteger();

    /* totals */

    f1 = new Real(f);
    f1.trunc();
    d = f1.toInteger();

    h1.trunc();
    h = h1.toInteger();

    tekst = "";
    tekst += (d);
    tekst += ("d ");
    tekst += (h);
    tekst += ("h ");
    tekst += (m);
    tekst += 'm';
    ret = new String(tekst);

    return (new String(ret));
  }

  /**
   * Returns -1 for a leap year and 0 otherwise. Below 1600 only divisibility by 4 counts, so 1500
   * gives -1. From 1600 on, centuries must divide by 400, so 1900 gives 0 and 2000 gives -1.
   */
  public static int leap(int i) throws Exception {
    int foo = 0;

    if (i < 1600)
      foo = ((i % 4 == 0) ? -1 : 0);
    else if (i % 400 == 0)
      foo = -1;
    else if ((i % 100 == 0))
      foo = 0;
    else
      foo = ((i % 4 == 0) ? -1 : 0);

    return (foo);
  }

  /** julian day */
  public static Real jd(int year,
                   int month,
                   int day) throws Exception {
    Real foo = new Real();
    Real foo2 = new Real();

    int y = 0;
    int m = 0;
    int b = 0;

    y = year;
    m = month;

    // January and February count as months 13 and 14 of the previous year. For 2000-1-1, y = 1999
    // and m = 13, so b = 2 - 19 + 4 = -13. Then -13 + 2452653 + 428 + 1 = 2453069, and subtracting
    // 1524.5 returns 2451544.5.
    if ((m <= 2)) {
      y = (y - 1);
      m = (m + 12);
    }

    b = y / 100;
    b = (2 - b + b / 4);

    /* no Gregorian correction before 5 October 1582 */
    if (y < 1582)
      b = 0;
    else if (y == 1582) {
      // This test sees y and m after the January/February shift, so January 1583 counts as month
      // 13 of 1582 and keeps the correction.
      if (m < 10)
        b = 0;
      else if (m == 10 && day < 5)
        b = 0;
    }

    foo = new Real("365.250000");
    foo2 = new Real(y + 4716);
    foo.mul(foo2);

    foo.trunc();
    b += foo.toInteger();

    foo = new Real("30.600100");
    foo2 = new Real(m + 1);
    foo.mul(foo2);

    foo.trunc();
    b += (foo.toInteger());

    b += (day);

    foo = new Real("1524.500000");
    foo2 = new Real(b);
    foo2.sub(foo);

    return (new Real(foo2));
  }

  public static Real jn()
                throws Exception {
    Real foo = new Real();
    Real foo2 = new Real();

    foo2 = new Real(jd(global.yy,
                             global.mm,
                             global.dd));

    // The result depends on global.lt and global.zc as well as on the stored date.
    foo = global.lt;
    foo2.add(foo);
    foo = global.zc;
    foo2.sub(foo);

    return (new Real(foo2));
  }

  public static Real jc()
                throws Exception {
    Real foo2 = new Real();
    Real foo3 = new Real();

    foo2 = new Real(jn());

    foo3 = new Real("2451545.000000");
    foo2.sub(foo3);
    foo3 = new Real("36525.000000");
    foo2.div(foo3);

    return (new Real(foo2));
  }

  /**
   * Nothing is returned; only the four global fields change. For 2451544.5, a = 2451545, c = 15
   * and b = 2453082; then c = 6715, d = 2452653, e = 14 and f = 428. This gives day 1, month 1,
   * year 2000 and fraction 0.
   */
  public static void ut(Real julian) throws Exception {

    int a = 0;
    int b = 0;
    int c = 0;
    int d = 0;
    int e = 0;
    int f = 0;
    Real foo = new Real();
    Real foo2 = new Real();
    Real dayfrac;

    foo = new Real("0.500000");
    foo.add(julian);
    foo.trunc();
    a = foo.toInteger();

    foo = new Real("0.500000");
    foo.add(julian);
    foo.frac();
    dayfrac = new Real(foo);

    if (a < 2299161)
      b = a;
    else {
      foo = new Real("1867216.250000");
      foo2 = new Real(a);
      foo2.sub(foo);
      foo = new Real("36524.250000");
      foo2.div(foo);
      foo2.trunc();
      c = (foo2.toInteger());
      b = ((a + 1) + c - (c / 4));
    }
    b += 1524;

    foo = new Real("122.099998");
    foo2 = new Real(b);
    foo2.sub(foo);
    foo = new Real("365.250000");
    foo2.div(foo);

    foo2.trunc();
    c = (foo2.toInteger());

    foo = new Real("365.250000");
    foo2 = new Real(c);
    foo.mul(foo2);

    foo.trunc();
    d = (foo.toInteger());

    foo = new Real("30.600100");
    foo2 = new Real(b - d);
    foo2.div(foo);

    foo2.trunc();
    e = (foo2.toInteger());

    foo = new Real("30.600100");
    foo2 = new Real(e);
    foo.mul(foo2);

    foo.trunc();
    f = (foo.toInteger());

    /* day of month including the fraction of the day */
    foo2 = new Real((b - d - f));
    foo2.add(dayfrac);

    // An e of 14 or 15 maps to month 1 or 2. Those months take year c - 4715 instead of c - 4716.
    if (e < 14)
      global.um = (e - 1);
    else
      global.um = (e - 13);

    if (global.um > 2)
      global.uy = (c - 4716);
    else
      global.uy = (c - 4715);

    foo = new Real(foo2);
    foo.trunc();
    global.ud = (foo.toInteger());
    foo = new Real(foo2);
    foo.frac();
    global.uf = new Real(foo);
  }

  /**
   * For 2451544.5 this returns "Sa 1-1-2000 0:00H". Minutes get a leading zero, but hours do not.
   */
  public static String mdy(Real cal) throws Exception {
    String ret;
    String weekday;
    Real foo = new Real();
    int dow, hour, minute;
    Real f1;
    Real dec;
    Real h;
    Real m;
    ret = new String();
    weekday = new String();
    ut(cal);

    h = new Real("24.000000");
    dec = global.uf;
    h.mul(dec);
    foo = new Real(h);
    foo.trunc();
    hour = foo.toInteger();

    m = new Real("60.000000");
    h.frac();
    m.mul(h);
    m.trunc();
    minute = m.toInteger();

    ret = "";
    ret += (global.um);
    ret += '-';

    ret += (global.ud);
    ret += '-';

    ret += (global.uy);
    ret += (' ');
    ret += (hour);
    ret += ':';
    if (minute < 10)
      ret += '0';

    ret += (minute);
    ret += 'H';

    // The weekday is recomputed from the date alone, so it ignores uf. For example, 2451544.5 +
    // 1.6 truncates to 2451546, and 2451546 % 7 = 6 selects Sa.
    f1 = new Real(jd(global.uy,
                             global.um,
                             global.ud));
    foo = new Real("1.600000");
    foo.add(f1);
    foo.trunc();
    dow = ((foo.toInteger()) % 7);

    if (dow == 0)
      weekday = "Su";
    if (dow == 1)
      weekday = "Mo";
    if (dow == 2)
      weekday = "Tu";
    if (dow == 3)
      weekday = "We";
    if (dow == 4)
      weekday = "Th";
    if (dow == 5)
      weekday = "Fr";
    if (dow == 6)
      weekday = "Sa";

    weekday += ' ';
    weekday += (ret);

    return (new String(weekday));
  }

}
