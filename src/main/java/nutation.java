/**********************************************************************

     Function(s): table_21a, nutation_sum
 
 Prerequisite(s): T must be set prior to calling nutation_sum.
 
**************************************************************************/

public class nutation {
/********************************* table_21a ***************************
 
 Description:
     This function gives the 1980 IAU theory of nutation as in table 
     21.A of Meeus. The arguments to this function are 
     multiplicative values of the five Delaunay arguments which 
     define the major terms of nutation and the coefficients of 
     sin and cos which compute the longitude and obliquity 
     components of nutation. Adds the sin term to the sum for
     nutation in longitude and the cos term to the sum for obliquity.
***************************************************************************/
  public static void table_21a(final  int d, final  int m,
    final  int m1, final  int f, final  int om,
                        final Real sin_coeff, final Real cos_coeff) throws Exception
{
  Real ads, ae, y, term,
          num  = new Real(0); // Initialise the multiplication sum
  // Zero multipliers are skipped, so the argument is only the sum of the non-zero multiplier times
  // Delaunay-argument products. For row (-2,0,0,2,2) this is -2*d + 2*f + 2*om.
  if(d != 0) {
    term = new Real(d);
    term.mul(global.d);
    num.add(term);
  }
  if(m != 0) {
    term = new Real(m);
    term.mul(global.m);
    num.add(term);
  }
  if(m1 != 0) {
    term = new Real(m1);
    term.mul(global.m1);
    num.add(term);
  }
  if(f != 0) {
    term = new Real(f);
    term.mul(global.f);
    num.add(term);
  }
  if(om != 0) {
    term = new Real(om);
    term.mul(global.om);
    num.add(term);
  }
  // Convert the argument from degrees to radians
  y = new Real(num);
  // The Delaunay arguments in global are taken to be in degrees. Dividing by 180 and then
  // multiplying by PI gives radians, which sin and cos need. For example, an argument of 90
  // becomes PI/2.
  y.div(180);
  y.mul(Real.PI);

  term = new Real(y);
  term.sin();
  ads = new Real(sin_coeff);
  ads.mul(term);
  term = new Real(y);
  term.cos();
  ae  = new Real(cos_coeff);
  ae.mul(term);

  // Only a non-zero coefficient changes a sum, so rows with a zero cos coefficient leave
  // global.sume untouched.
  if(sin_coeff.notEqualTo(new Real(0))) {
    // The sum is replaced by a fresh copy before add, which mutates in place. The object that
    // global.sump held before the call is therefore never changed.
    global.sump = new Real(global.sump);
    global.sump.add(ads);
  }
  if(cos_coeff.notEqualTo(new Real(0))) {
    global.sume = new Real(global.sume);
    global.sume.add(ae);
  }
} /* table_21a */

/* Returns constant + rate * T */
private static Real plusT(final int constant, final String rate) throws Exception
{
  // rate is parsed from a decimal string and scaled by global.t. plusT(92025, "8.900000") with t =
  // 0.1 gives 92025 + 0.89 = 92025.89.
  Real rt = new Real(rate);
  rt.mul(global.t);
  Real sum = new Real(constant);
  sum.add(rt);
  return sum;
}

/* Returns constant - rate * T */
private static Real minusT(final int constant, final String rate) throws Exception
{
  // minusT(-171996, "174.199997") with t = 0.1 gives -171996 - 17.42 = -172013.42, so the
  // magnitude grows with positive t.
  Real rt = new Real(rate);
  rt.mul(global.t);
  Real diff = new Real(constant);
  diff.sub(rt);
  return diff;
}

/********************************* nutation_sum ***************************
 
 Description:
    This function records the sums from function "table_21a" which helps
    compute the nutation in ecliptic longitude (dp) and obliquity (de) which
    are passed as global variables. 
    
****************************************************************************/
public static void nutation_sum() throws Exception
{
  // Both sums must be reset before the table is walked, because table_21a only adds to them.
  // Calling nutation_sum twice without this reset would double every term.
  global.sump = new Real(0); // Initialise the sin sum in numerator
  global.sume = new Real(0); // Initialise the cos sum in numerator

  // Terms of Table 21.A from Meeus, coefficients in units of 0.0001"
  table_21a(0,0,0,0,1,   minusT(-171996, "174.199997"), plusT(92025, "8.900000"));
  table_21a(-2,0,0,2,2,  minusT(-13187, "1.600000"),    minusT(5736, "3.100000"));
  table_21a(0,0,0,2,2,   minusT(-2274, "0.200000"),     minusT(977, "0.500000"));
  table_21a(0,0,0,0,2,   plusT(2062, "0.200000"),       plusT(-895, "0.500000"));
  table_21a(0,1,0,0,0,   minusT(1426, "3.400000"),      minusT(54, "0.100000"));
  // Constant coefficients are passed as plain Reals because they have no T term.
  table_21a(0,0,1,0,0,   plusT(712, "0.100000"),        new Real(-7));
  table_21a(-2,1,0,2,2,  plusT(-517, "1.200000"),       minusT(224, "0.600000"));
  table_21a(0,0,0,2,1,   minusT(-386, "0.400000"),      new Real(200));
  table_21a(0,0,1,2,2,   new Real(-301),                minusT(129, "0.100000"));
  table_21a(-2,-1,0,2,2, minusT(217, "0.500000"),       plusT(-95, "0.300000"));
  // A cos coefficient of 0 means the row adds to the longitude sum only.
  table_21a(-2,0,1,0,0,  new Real(-158),                new Real(0));
  table_21a(-2,0,0,2,1,  plusT(129, "0.100000"),        new Real(-70));
  table_21a(0,0,-1,2,2,  new Real(123),                 new Real(-53));
  table_21a(2,0,0,0,0,   new Real(63),                  new Real(0));
  table_21a(0,0,1,0,1,   plusT(63, "0.100000"),         new Real(-33));
  table_21a(2,0,-1,2,2,  new Real(-59),                 new Real(26));
  table_21a(0,0,-1,0,1,  minusT(-58, "0.100000"),       new Real(32));
  table_21a(0,0,1,2,1,   new Real(-51),                 new Real(27));
  table_21a(-2,0,2,0,0,  new Real(48),                  new Real(0));
  table_21a(0,0,-2,2,1,  new Real(46),                  new Real(-24));
  table_21a(2,0,0,2,2,   new Real(-38),                 new Real(16));
  table_21a(0,0,2,2,2,   new Real(-31),                 new Real(13));
  table_21a(0,0,2,0,0,   new Real(29),                  new Real(0));
  table_21a(-2,0,1,2,2,  new Real(29),                  new Real(-12));
  table_21a(0,0,0,2,0,   new Real(26),                  new Real(0));
  table_21a(-2,0,0,2,0,  new Real(-22),                 new Real(0));
  table_21a(0,0,-1,2,1,  new Real(21),                  new Real(-10));
  table_21a(0,2,0,0,0,   minusT(17, "0.100000"),        new Real(0));
  table_21a(2,0,-1,0,1,  new Real(16),                  new Real(-8));
  table_21a(-2,2,0,2,2,  plusT(-16, "0.100000"),        new Real(7));
  table_21a(0,1,0,0,1,   new Real(-15),                 new Real(9));
  table_21a(-2,0,1,0,1,  new Real(-13),                 new Real(7));
  table_21a(0,-1,0,0,1,  new Real(-12),                 new Real(6));
  table_21a(0,0,2,-2,0,  new Real(11),                  new Real(0));
  table_21a(2,0,-1,2,1,  new Real(-10),                 new Real(5));
  table_21a(2,0,1,2,2,   new Real(-8),                  new Real(3));
  table_21a(0,1,0,2,2,   new Real(7),                   new Real(-3));
  table_21a(-2,1,1,0,0,  new Real(-7),                  new Real(0));
  table_21a(0,-1,0,2,2,  new Real(-7),                  new Real(3));
  table_21a(2,0,0,2,1,   new Real(-7),                  new Real(3));
  table_21a(2,0,1,0,0,   new Real(6),                   new Real(0));
  table_21a(-2,0,2,2,2,  new Real(6),                   new Real(-3));
  table_21a(-2,0,1,2,1,  new Real(6),                   new Real(-3));
  table_21a(2,0,-2,0,1,  new Real(-6),                  new Real(3));
  table_21a(2,0,0,0,1,   new Real(-6),                  new Real(3));
  table_21a(0,-1,1,0,0,  new Real(5),                   new Real(0));
  table_21a(-2,-1,0,2,1, new Real(-5),                  new Real(3));
  table_21a(-2,0,0,0,1,  new Real(-5),                  new Real(3));
  table_21a(0,0,2,2,1,   new Real(-5),                  new Real(3));
  table_21a(-2,0,2,0,1,  new Real(4),                   new Real(0));
  table_21a(-2,1,0,2,1,  new Real(4),                   new Real(0));
  table_21a(0,0,1,-2,0,  new Real(4),                   new Real(0));
  table_21a(-1,0,1,0,0,  new Real(-4),                  new Real(0));
  table_21a(-2,1,0,0,0,  new Real(-4),                  new Real(0));
  table_21a(1,0,0,0,0,   new Real(-4),                  new Real(0));
  table_21a(0,0,1,2,0,   new Real(3),                   new Real(0));
  table_21a(0,0,-2,2,2,  new Real(-3),                  new Real(0));
  table_21a(-1,-1,1,0,0, new Real(-3),                  new Real(0));
  table_21a(0,1,1,0,0,   new Real(-3),                  new Real(0));
  table_21a(0,-1,1,2,2,  new Real(-3),                  new Real(0));
  table_21a(2,-1,-1,2,2, new Real(-3),                  new Real(0));
  table_21a(0,0,3,2,2,   new Real(-3),                  new Real(0));
  table_21a(2,-1,0,2,2,  new Real(-3),                  new Real(0));

  // Here we compute the nutation in ecliptic longitude and obliquity
  global.dp = new Real("0.000100");
  global.dp.mul(global.sump);
  global.de = new Real("0.000100");
  global.de.mul(global.sume);

} /* nutation_sum */

}
