/**
 * Stand-in for the phone floating-point library's Real, which no registry serves. Only the
 * members the program calls; each operation changes the object it is called on, and the work is
 * handed on to double and java.lang.Math.
 */
public class Real {
	public static final Real PI = new Real(Math.PI);
	private double v;
	private Real(double d) {v = d;}
	public Real() {}
	public Real(int i) {v = i;}
	public Real(String s) {v = Double.parseDouble(s);}
	public Real(Real r) {v = r.v;}
	public void add(Real r) {v += r.v;}
	public void sub(Real r) {v -= r.v;}
	public void mul(Real r) {v *= r.v;}
	public void div(Real r) {v /= r.v;}
	public void mul(int i) {v *= i;}
	public void div(int i) {v /= i;}
	public void neg() {v = -v;}
	public void abs() {v = Math.abs(v);}
	public void trunc() {v = (v < 0) ? Math.ceil(v) : Math.floor(v);}
	public void frac() {v -= (v < 0) ? Math.ceil(v) : Math.floor(v);}
	public void sqrt() {v = Math.sqrt(v);}
	public void sin() {v = Math.sin(v);}
	public void cos() {v = Math.cos(v);}
	public void tan() {v = Math.tan(v);}
	public void asin() {v = Math.asin(v);}
	/** The angle of the point (x, this). */
	public void atan2(Real x) {v = Math.atan2(v, x.v);}
	public int toInteger() {return (int)v;}
	public boolean lessThan(Real r) {return v < r.v;}
	public boolean lessEqual(Real r) {return v <= r.v;}
	public boolean greaterThan(Real r) {return v > r.v;}
	public boolean greaterEqual(Real r) {return v >= r.v;}
	public boolean equalTo(Real r) {return v == r.v;}
	public boolean notEqualTo(Real r) {return v != r.v;}
}
