/**
 * Provides small helpers on Real values: a three-way sign, rounding half away from zero to an int
 * built on that sign, the fraction of a day from an hour and minute, and reducing an angle into 0
 * to 360.
 */
public class mymath {
  // math
  public static int sign(Real x) throws Exception {
    int         a_sign = 0;

    if ( x.equalTo(new Real(0)) ) {
      a_sign = 0;
    }
    else if ( x.greaterThan(new Real(0)) ) {
      a_sign = 1;
    }
    else {
      a_sign = -1;
    }
    return a_sign;
  }
  public static int round(Real x) throws Exception {
    int         a_x = 0;

    Real        a_r = new Real();
    int         a_i = 0;

    // Works on |x| so halves round the same way on both sides. For example, 2.5 has integer part 2
    // and doubled fraction 1.0 >= 1, giving 3; for -2.5 that 3 is multiplied by sign -1, giving
    // -3.
    a_r      = new Real(x);
    a_r.abs();
    Real        a_t = new Real(a_r);
    a_t.trunc();
    a_i   = a_t.toInteger();
    Real        a_f = new Real(a_r);
    a_f.frac();
    a_f.mul(new Real(2));
    if ( a_f.greaterEqual(new Real(1)) ) {
      a_i += 1;
    }

    a_x   = sign(x) * a_i;

    return a_x;
  }
  public static Real dfrac(int hour, int minute) throws Exception {
    Real        a_frac = new Real();

    // (hour + minute / 60) / 24
    Real        a_min = new Real(minute);
    // Neither argument is range-checked. For example, 18:30 gives 18.5 / 24 ≈ 0.770833, and minute
    // 90 just adds 1.5 hours.
    a_min.div(new Real("60.000000"));
    a_frac   = new Real(hour);
    a_frac.add(a_min);
    a_frac.div(new Real("24.000000"));
    return new Real(a_frac);
  }
  public static Real rnd360(Real x) throws Exception {
    Real        a_deg = new Real();
    Real        a_frac = new Real();

    a_deg     = new Real(x);
    a_deg.abs();
    a_deg.div(new Real("360.000000"));
    a_deg.frac();
    a_deg.mul(new Real("360.000000"));
    // Negative input is reduced by its magnitude, then mirrored. For example, -30 gives 30 and
    // then 360 - 30 = 330, while 400 gives 40. A negative exact multiple such as -360 returns 360,
    // not 0.
    if ( x.lessThan(new Real(0)) ) {
      a_frac    = new Real(360);
      a_frac.sub(a_deg);
      a_deg         = new Real(a_frac);
    }
    a_frac  = new Real(a_deg);
    return a_frac;
  }
}
