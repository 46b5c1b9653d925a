/**
 * Angle formulas that take and return degrees. Each converts its inputs to radians by dividing by
 * 180 and multiplying by Real.PI, applies trigonometric Real methods that change the receiver,
 * then converts back. ascension and declination both start by adding global.de / 3600 to omega and
 * global.dp / 3600 to eta. siderealtime calls calendar.ut, so it overwrites global.uy, global.um,
 * global.ud and global.uf. meane reads global.t, and paralax reads global.moond.
 */
public class coordinates {

  public static Real ascension(Real eta,
                          Real en,
                          Real omega) throws Exception {
    Real ascension;
    Real foo;
    Real foo2;
    Real foo3;
    Real foo4;

    foo2 = new Real("3600.000000");
    foo = new Real(global.de);
    foo.div(foo2);

    foo2 = new Real(omega);
    foo2.add(foo);
    omega = new Real(foo2);

    foo2 = new Real("3600.000000");
    foo = new Real(global.dp);
    foo.div(foo2);

    foo2 = new Real(eta);
    foo2.add(foo);
    eta = new Real(foo2);

    foo = new Real(eta);
    foo.div(180);
    foo.mul(Real.PI);
    foo3 = new Real(foo);

    foo = new Real(en);
    foo.div(180);
    foo.mul(Real.PI);
    foo4 = new Real(foo);

    foo = new Real(omega);
    foo.div(180);
    foo.mul(Real.PI);
    foo2 = new Real(foo);

    /* sin(eta) * cos(omega) - tan(en) * sin(omega) */
    foo = new Real(foo3);
    foo.sin();
    // The cosine of omega is taken from a fresh Real before foo2.sin() overwrites foo2 in place.
    // Reversing these two steps would take the cosine of a sine.
    eta = new Real(foo2);
    eta.cos();
    foo.mul(eta);

    foo4.tan();
    foo2.sin();
    foo4.mul(foo2);
    foo.sub(foo4);

    foo3.cos();
    // foo holds the first argument and foo3 the second. The result is then reduced through rnd360.
    foo.atan2(foo3);

    foo.mul(180);
    foo.div(Real.PI);

    foo2 = new Real(foo);
    ascension = mymath.rnd360(foo2);
    return (new Real(ascension));
  }

  public static Real declination(Real eta,
                            Real en,
                            Real omega) throws Exception {
    Real declination;
    Real foo;
    Real foo2;
    Real foo3;

    foo = new Real("3600.000000");
    foo3 = new Real(global.de);
    foo3.div(foo);

    foo = new Real(omega);
    foo.add(foo3);
    omega = new Real(foo);

    foo = new Real("3600.000000");
    foo3 = new Real(global.dp);
    foo3.div(foo);

    foo = new Real(eta);
    foo.add(foo3);
    eta = new Real(foo);

    foo3 = new Real(eta);
    foo3.div(180);
    foo3.mul(Real.PI);
    eta = new Real(foo3);
    foo3 = new Real(en);
    foo3.div(180);
    foo3.mul(Real.PI);
    en = new Real(foo3);
    foo3 = new Real(omega);
    foo3.div(180);
    foo3.mul(Real.PI);
    omega = new Real(foo3);

    /* sin(en) * cos(omega) */
    foo3 = new Real(en);
    foo3.sin();
    foo = new Real(omega);
    foo.cos();
    foo3.mul(foo);

    /* cos(en) * sin(omega) * sin(eta) */
    foo2 = new Real(en);
    foo2.cos();
    foo = new Real(omega);
    foo.sin();
    foo2.mul(foo);
    foo = new Real(eta);
    foo.sin();
    foo2.mul(foo);

    foo3.add(foo2);
    // The result is not passed through rnd360, so it stays the degree value of the asin.
    foo3.asin();
    foo3.mul(180);
    foo3.div(Real.PI);

    declination = new Real(foo3);
    return (new Real(declination));
  }

  public static Real siderealtime() throws Exception {
    Real foo;
    Real foo2;
    Real foo3;
    Real foo4;

    // The sidereal angle is built from midnight of the ut date plus the day fraction global.uf.
    calendar.ut(calendar.jn());

    foo = new Real(calendar.jd(global.uy,
                                     global.um,
                                     global.ud));
    foo3 = new Real("2451545.000000");
    foo.sub(foo3);

    foo3 = new Real("36525.000000");
    foo.div(foo3);
    foo2 = new Real(foo);

    foo3 = new Real("100.460617");
    foo = new Real("36000.770054");
    foo.mul(foo2);
    foo3.add(foo);

    foo4 = new Real("0.000388");
    foo4.mul(foo2);
    foo4.mul(foo2);
    foo3.add(foo4);

    foo4 = new Real(foo2);
    foo4.mul(foo2);
    foo4.mul(foo2);
    foo = new Real("38710000.000000");
    foo4.div(foo);
    foo3.sub(foo4);

    // The day fraction adds 1.002738 * 360 * uf degrees, so uf = 0.5 adds 180.49284. For T = 0 the
    // polynomial alone gives 100.460617.
    foo2 = new Real("1.002738");
    foo = new Real("360.000000");
    foo2.mul(foo);
    foo4 = global.uf;
    foo2.mul(foo4);
    foo3.add(foo2);

    foo2 = mymath.rnd360(new Real(foo3));
    return (new Real(foo2));
  }

  /**
   * Returns 23.439291 degrees (23°26′21.448″) plus the correction in arcseconds, divided by
   * 3600, as a polynomial in global.t. At t = 0 the result is 23.439291.
   */
  public static Real meane() throws Exception {
    Real u;
    Real foo = new Real();
    Real foo2 = new Real();
    Real foo3 = new Real();

    foo3 = new Real("23.439291");

    // For t = 1 the correction is -46.814999 - 0.00059 + 0.001813 = -46.813776. Divided by 3600
    // that is -0.0130038, giving 23.4262872.
    foo2 = new Real("46.814999");
    foo2.neg();
    foo = global.t;
    foo2.mul(foo);

    foo = new Real("0.000590");
    foo.mul(global.t);
    foo.mul(global.t);
    foo2.sub(foo);

    foo = new Real("0.001813");
    foo.mul(global.t);
    foo.mul(global.t);
    foo.mul(global.t);
    foo2.add(foo);

    foo = new Real("3600.000000");
    foo2.div(foo);
    foo3.add(foo2);
    u = new Real(foo3);
    return (new Real(u));
  }

  public static Real azimuth(Real s,
                        Real en,
                        Real e) throws Exception {
    Real azimuth;
    Real foo;
    Real foo2;
    Real foo3;
    Real foo4;

    foo = new Real(s);
    foo.div(180);
    foo.mul(Real.PI);
    foo3 = new Real(foo);

    foo = new Real(en);
    foo.div(180);
    foo.mul(Real.PI);
    foo4 = new Real(foo);

    foo = new Real(e);
    foo.div(180);
    foo.mul(Real.PI);
    foo2 = new Real(foo);

    // The sine of s is copied out before foo3.cos() overwrites it, and it becomes the first atan2
    // argument.
    foo = new Real(foo3);
    foo.sin();

    /* cos(s) * sin(en) - tan(e) * cos(en) */
    foo3.cos();
    s = new Real(foo4);
    s.sin();
    foo3.mul(s);

    foo2.tan();
    foo4.cos();
    foo2.mul(foo4);
    foo3.sub(foo2);

    // Unlike ascension, this result is not passed through rnd360, so it keeps whatever sign atan2
    // returns.
    foo.atan2(foo3);

    foo.mul(180);
    foo.div(Real.PI);

    azimuth = new Real(foo);
    return (new Real(azimuth));
  }

  public static Real altitude(Real s,
                         Real en,
                         Real e) throws Exception {
    Real altitude;
    Real foo;
    Real foo2;
    Real foo3;

    foo = new Real(s);
    foo.div(180);
    foo.mul(Real.PI);
    foo3 = new Real(foo);

    foo = new Real(en);
    foo.div(180);
    foo.mul(Real.PI);
    foo2 = new Real(foo);

    foo = new Real(e);
    foo.div(180);
    foo.mul(Real.PI);
    e = new Real(foo);

    /* sin(en) * sin(e) */
    foo = new Real(foo2);
    foo.sin();
    // en is reused to hold sin(e), so the original en survives only in foo2. For s = 0 and en = e
    // = 45, the sum is 0.5 + 0.5 = 1, and the result is 90.
    en = new Real(e);
    en.sin();
    foo.mul(en);

    /* cos(en) * cos(e) * cos(s) */
    foo2.cos();
    e.cos();
    foo2.mul(e);
    foo3.cos();
    foo2.mul(foo3);

    foo.add(foo2);
    foo.asin();

    foo.mul(180);
    foo.div(Real.PI);

    altitude = new Real(foo);
    return (new Real(altitude));
  }

  public static Real paralax() throws Exception {
    Real foo = new Real();
    Real foo2 = new Real();

    // global.moond must exceed 6378.140137 for the ratio to stay within the asin domain. For
    // example, 385000 gives a ratio of 0.0165666 and a result of about 0.9492 degrees.
    foo = new Real("6378.140137");
    foo2 = global.moond;
    foo.div(foo2);
    foo.asin();

    foo.mul(180);
    foo.div(Real.PI);

    return (new Real(foo));
  }

  public static Real refraction(Real altitude) throws Exception {
    Real y;
    Real foo;
    Real foo2;
    Real foo3;

    // An altitude of exactly -5.11 makes this divisor zero. For an altitude of 45, the shifted
    // angle is 45.2056 degrees and its tangent about 1.0072. Then 1.02 / 1.0072 = 1.0127, which
    // divided by 60 returns 0.016878.
    foo2 = new Real("10.300000");

    foo = new Real("5.110000");
    foo3 = new Real(altitude);
    foo3.add(foo);
    foo2.div(foo3);

    foo = new Real(altitude);
    foo.add(foo2);

    foo2 = new Real("1.020000");
    foo.div(180);
    foo.mul(Real.PI);
    foo.tan();
    foo2.div(foo);

    foo = new Real("60.000000");
    foo2.div(foo);

    y = new Real(foo2);
    return (new Real(y));
  }

}
