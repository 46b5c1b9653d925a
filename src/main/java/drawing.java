/*
 * Draws the moon screens onto the shared off-screen Graphics M.G and shows them on canvas M.T.
 * drawmoon first runs phase.phases, names the phase from the global phase dates, lists them and
 * waits for a key in M.KC. It then runs calculations.moon and draws a starfield, a shaded disc
 * built from plotarc columns, and coordinate readouts, and waits for a second key. Real operations
 * such as div and mul change the value they are called on, so inputs are copied with new Real(...)
 * before being changed.
 */
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class drawing {

	//horizontal half-width a*sqrt(1-(y/r)^2) of an ellipse with semi-axes a and r at height y
	public static int arc(Real y,Real r,Real a)throws Exception
	{
		int t = 0;
		Real x = new Real(y);
		x.div(r);
		x.mul(new Real(x));
		
		Real w = new Real(1);
		w.sub(x);

		
		w.sqrt();
	    Real h = new Real(a);
	    h.mul(w);
	    // Worked example: y=3, r=5, a=5 gives (3/5)^2=0.36, then 1-0.36=0.64, sqrt 0.8, times 5 is
	    // 4.0, truncated to 4. At y=±r the width is 0.
	    h.trunc();
	    t = h.toInteger();
	    return t;
	}
	
	/**
	 * Plots one pixel per row from y-r to y+r at x + d*arc(row, r, y1), tracing an ellipse half
	 * with horizontal semi-axis y1. d=1 bends it right and d=-1 left, and a negative y1 puts it on
	 * the opposite side. Example r=4, y1=2, centre row y2=0: the pixel lands at x+2*d.
	 */
	public static void plotarc(int x,int y,int r,int y1,int d)throws Exception
	{
		int h1 = 0;
		int h2 = 0;
		for (int y2 = -r; r >= y2; y2++) {
			h1 = d*arc(new Real(y2), new Real(r), new Real(y1));
			M.G.fillRect(x + h1, y - y2, 1, 1);
		}
	}
	
	/**
	 * Splits decimal hours into whole hours and whole minutes, truncating both; 5.75 gives trunc 5
	 * and frac 0.75*60=45, so "5h45m".
	 */
	public static String hm(Real d)throws Exception
	{
		String d1 = new String();
		Real d2 = new Real();
		int h = 0;
		int m = 0;
		
		d2 = new Real(d);
		d2.trunc();
		h = d2.toInteger();
		d2 = new Real(d);
		d2.frac();
		d = new Real(60);
		d2.mul(d);
		d2.trunc();
		m = d2.toInteger();
		d1 = "";
		d1 += h;
		d1 += 'h';
		d1 += m;
		d1 += 'm';
		
		return new String(d1);
	}
	
	public static void drawmoon()throws Exception
	{
		int x = 0;
		int y = 0;
		int r = 0;
		int x2 = 0;
		int y2 = 0;
		int r2 = 0;
		int x1 = 0;
		int y1 = 0;
		int c = 0;
		String mes = new String();
		String m = new String();
		
		
		int i = 0;
		int p = 0;
		int d = 0;
	    
		
		// Makes M.T the visible screen and records it in FW.CD before clearing and drawing.
		Display.getDisplay(FW.fw).setCurrent(M.T);
		FW.CD = M.T;
		global.clrscr(0);
		M.T.repaint();
		
		//flush pending repaints
		M.T.serviceRepaints();
		
		phase.phases();
		global.v = new Real(phase.ifrac());
		// Waxing while the current date n0 is before the full-moon date n3. d also picks the side
		// on which the disc is lit.
		if (global.n0.lessThan(global.n3)) {
			d = 1;
			m = "Waxing ";
		}
		else {
			d = -1;
			m = "Waning ";
		}
		
		
		// v is shown below as a percentage (100*v), so under one half the phase is named crescent.
		if (global.v.lessThan(new Real("0.500000"))) {
			m += "Crescent";
		}
		else {
			m += "Gibbous";
		}
		
		
		// Each check below overrides the name when n0 is less than 1 apart from that phase date,
		// so a later match (n5 last) wins over an earlier one.
		Real gap = new Real(global.n1);
		gap.sub(global.n0);
		gap.abs();
		if (gap.lessThan(new Real(1))) {
			m = "New Moon";
		}
		
		
		gap = new Real(global.n2);
		gap.sub(global.n0);
		gap.abs();
		if (gap.lessThan(new Real(1))) {
			m = "First Quarter";
		}
		
		
		gap = new Real(global.n3);
		gap.sub(global.n0);
		gap.abs();
		if (gap.lessThan(new Real(1))) {
			m = "Full Moon";
		}
		
		
		gap = new Real(global.n4);
		gap.sub(global.n0);
		gap.abs();
		if (gap.lessThan(new Real(1))) {
			m = "Last Quarter";
		}
		
		
		gap = new Real(global.n5);
		gap.sub(global.n0);
		gap.abs();
		if (gap.lessThan(new Real(1))) {
			m = "New Moon";
		}
		
		
		global.s = "Moon Phase (GMT";
		// The sign of zc and the text zs are added only for a non-zero offset; with zc equal to 0
		// the header stays "Moon Phase (GMT)".
		if (global.zc.notEqualTo(new Real(0))) {
			if (global.zc.greaterThan(new Real(0))) {
				global.s += '+';
			}
			else {
				global.s += '-';
			}
			
			
			global.s += global.zs;
		}
		global.s += ')';
		
	
		M.G.setColor(0,255,0);
		M.G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
		
		// The medium font height is the row pitch, so row k of the table sits at k*th.
		global.th = M.G.getFont().getHeight();
		
		M.G.drawString(global.s,2,0,Graphics.TOP | Graphics.LEFT);
		M.G.setColor(255,0,0);
		
		M.G.drawString("NM",2,(1*global.th),Graphics.TOP | Graphics.LEFT);
		
		M.G.drawString("1Q",2,(2*global.th),Graphics.TOP | Graphics.LEFT);
		
		M.G.drawString("FM",2,(3*global.th),Graphics.TOP | Graphics.LEFT);
		
		M.G.drawString("2Q",2,(4*global.th),Graphics.TOP | Graphics.LEFT);
		
		M.G.setColor(255,255,255);
		
		M.G.drawString(calendar.mdy(global.n1),(global.sw/5),(1*global.th),Graphics.TOP | Graphics.LEFT);
		
		M.G.drawString(calendar.mdy(global.n2),(global.sw/5),(2*global.th),Graphics.TOP | Graphics.LEFT);
		
		M.G.drawString(calendar.mdy(global.n3),(global.sw/5),(3*global.th),Graphics.TOP | Graphics.LEFT);
		
		M.G.drawString(calendar.mdy(global.n4),(global.sw/5),(4*global.th),Graphics.TOP | Graphics.LEFT);
		
		M.G.setColor(255,255,128);
		
		M.G.drawString("Age",2,(6*global.th),Graphics.TOP | Graphics.LEFT);
		
		M.G.drawString("Date",2,(7*global.th),Graphics.TOP | Graphics.LEFT);
		
		M.G.drawString("NM",2,((8)*global.th),Graphics.TOP | Graphics.LEFT);
		
		
		M.G.drawString(calendar.dhm(global.age),(global.sw/5),(6*global.th),Graphics.TOP | Graphics.LEFT);
		// The current date is the day number from jd plus the hour and minute as a day fraction
		// from dfrac.
		Real date = new Real(calendar.jd(global.yy,global.mm,global.dd));
		date.add(mymath.dfrac(global.hh1,global.mm1));
		M.G.drawString(calendar.mdy(date),(global.sw/5),(7*global.th),Graphics.TOP | Graphics.LEFT);
		
		M.G.drawString(calendar.mdy(global.n5),(global.sw/5),(8*global.th),Graphics.TOP | Graphics.LEFT);
		
		
		
		Real pct = new Real(100);
		pct.mul(global.v);
		M.G.drawString((m+' '+global.realtostring(pct))+'%',2,(10*global.th),Graphics.TOP | Graphics.LEFT);
		
		// Blinks a ">> " prompt at the bottom right, black and white every 250 ms, until M.KC
		// becomes non-zero.
		x1 = global.sw-M.G.getFont().stringWidth(">> ");
		y = global.sh-global.th;
		while (M.KC == 0) {
			M.G.setColor(0,0,0);
			
			M.G.drawString(">> ",x1,y,Graphics.TOP | Graphics.LEFT);
			M.T.repaint();
			
			//flush pending repaints
			M.T.serviceRepaints();
			
			Thread.sleep(250);
			M.G.setColor(255,255,255);
			
			M.G.drawString(">> ",x1,y,Graphics.TOP | Graphics.LEFT);
			M.T.repaint();
			
			//flush pending repaints
			M.T.serviceRepaints();
			
			Thread.sleep(250);
		}
		// Clearing the key code keeps the next wait loop from ending at once.
		M.KC = 0;
		mes = "     Calculating     ";
		x = M.G.getFont().stringWidth(mes);
		x1 = (global.sw-x)/2;
		// Centres a three-row box and flushes it to the screen before the calculations.moon call
		// that follows.
		y1 = (global.sh-(3*global.th))/2;
		M.G.setColor(255,255,255);
		M.G.fillRect(x1,y1,x,(3*global.th));
		M.G.setColor(255,0,0);
		M.G.drawRect(x1,y1,x,(3*global.th));
		M.G.setColor(0,0,0);
		M.G.drawString(mes,x1,(y1+global.th),Graphics.TOP | Graphics.LEFT);
		M.T.repaint();
		
		//flush pending repaints
		M.T.serviceRepaints();
		
		calculations.moon();
		global.clrscr(0);
		M.G.setColor(0,255,0);
		
		M.G.drawString(global.s,2,0,Graphics.TOP | Graphics.LEFT);
		M.G.setColor(255,255,255);
		
		Real date2 = new Real(calendar.jd(global.yy,global.mm,global.dd));
		date2.add(mymath.dfrac(global.hh1,global.mm1));
		M.G.drawString(calendar.mdy(date2),2,global.th,Graphics.TOP | Graphics.LEFT);
		
		Real dist = new Real(global.moond);
		dist.trunc();
		M.G.drawString((("Age: "+calendar.dhm(global.age))+' ')+dist.toInteger()+"km",2,(global.sh-(2*global.th)),Graphics.TOP | Graphics.LEFT);
		
		// The disc radius is a quarter of the smaller screen dimension, so the diameter is half of
		// it.
		if (global.sw>global.sh) {
			r = (global.sh/4);
		}
		else {
			r = (global.sw/4);
		}
		
		
		x = global.sw/2;
		y = global.sh/2;
		Real pct2 = new Real(100);
		pct2.mul(global.v);
		M.G.drawString((m+' ')+global.realtostring(pct2)+'%',2,(global.sh-global.th),Graphics.TOP | Graphics.LEFT);
		M.RNG = new Random();
		for (i = 1; 100 >= i; ++i) {
			 // Masking with Integer.MAX_VALUE clears the sign bit so % yields a non-negative coordinate;
			 // stars stay between the two divider lines.
			 x2 = (M.RNG.nextInt() & Integer.MAX_VALUE)%global.sw;
			 y2 = (2*global.th)+(M.RNG.nextInt() & Integer.MAX_VALUE)%(global.sh-(4*global.th));
			
			M.G.setColor((M.RNG.nextInt() & Integer.MAX_VALUE)%256,(M.RNG.nextInt() & Integer.MAX_VALUE)%256,(M.RNG.nextInt() & Integer.MAX_VALUE)%256);
			M.G.fillRect(x2,y2,1,1);
		}
		M.G.setColor(255,255,255);
		// The two lines frame the middle band between the header rows and the two status rows at
		// the bottom.
		M.G.drawLine(0,(2*global.th),global.sw,(2*global.th));
		M.G.drawLine(0,(global.sh-(2*global.th)),global.sw,(global.sh-(2*global.th)));
		M.G.setColor(31,31,31);
		// Arcs with semi-axis stepping from r to -r sweep across the whole disc, filling it in
		// dark grey before the lit part is drawn on top.
		for (y1 = r; -r <= y1; y1--) {
			plotarc(x,y,r,y1,d);
		}
		M.G.setColor(255,255,128);
		//lit part ends at r*(1-2*v)
		Real lit = new Real(2);
		lit.mul(global.v);
		Real edge = new Real(1);
		edge.sub(lit);
		Real rr = new Real(r);
		rr.mul(edge);
		c = mymath.round(rr);
		// Example r=40: v=0.25 gives c=20, so arcs 40 down to 20 are lit, a crescent on side d.
		// v=0.75 gives c=-20, and the lit arcs cross the centre, a gibbous. v=0 gives c=40, and
		// nothing is lit.
		if (r>c) {
			for (y1 = r; c <= y1; y1--) {
				plotarc(x,y,r,y1,d);
			}
		}
		
		M.G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		
		global.ts = M.G.getFont().getHeight();
		M.G.setColor(0,0,255);
		// Y0 starts a quarter row below the top divider. Yn ends a quarter row above the upper
		// bottom row, with labels at sw/8 and values at 3*sw/4.
		int Y0 = (2*global.th)+(global.th/4);
		int Yn = (global.sh-(3*global.th))-(global.th/4);
		M.G.drawString("Longitude",(global.sw/8),Y0,Graphics.TOP | Graphics.LEFT);
		
		M.G.drawString("Latitude",(global.sw/8),(Y0+global.ts),Graphics.TOP | Graphics.LEFT);
		
		M.G.drawString("Paralax",(global.sw/8),(Y0+((2)*global.ts)),Graphics.TOP | Graphics.LEFT);
		
		M.G.drawString("Refr.",(global.sw/8),(Y0+((3)*global.ts)),Graphics.TOP | Graphics.LEFT);
		
		M.G.drawString("Right Ascension",(global.sw/8),(Yn-global.ts),Graphics.TOP | Graphics.LEFT);
		
		M.G.drawString("Declination",(global.sw/8),Yn,Graphics.TOP | Graphics.LEFT);
		M.G.setColor(255,255,255);
		
		M.G.drawString(global.realtostring(global.moonl),((3*global.sw)/4),Y0,Graphics.TOP | Graphics.LEFT);
		M.G.drawString(global.realtostring(global.moonb),((3*global.sw)/4),(Y0+global.ts),Graphics.TOP | Graphics.LEFT);
		M.G.drawString(global.realtostring(global.moonp),((3*global.sw)/4),(Y0+((2)*global.ts)),Graphics.TOP | Graphics.LEFT);
		M.G.drawString(global.realtostring(global.rf),((3*global.sw)/4),(Y0+((3)*global.ts)),Graphics.TOP | Graphics.LEFT);
		Real ra = new Real(global.aa);
		// Divides by 15 to turn degrees into hours (360/24), so aa=90 prints as "6h0m".
		ra.div(new Real("15.000000"));
		M.G.drawString(hm(ra),((3*global.sw)/4),(Yn-global.ts),Graphics.TOP | Graphics.LEFT);
		M.G.drawString(global.realtostring(global.ad),((3*global.sw)/4),Yn,Graphics.TOP | Graphics.LEFT);
		M.G.setColor(0,255,0);
		y = global.sh/2;
		x = (4*global.sw)/5;
		p = y+global.ts;
		
		// Azimuth label and value are right-aligned to sw/5 by subtracting their string widths.
		// Altitude is left-aligned at 4*sw/5.
		M.G.drawString("Azim.",((global.sw/5)-M.G.getFont().stringWidth("Azim.")),y,Graphics.TOP | Graphics.LEFT);
		
		M.G.drawString("Alt.",x,y,Graphics.TOP | Graphics.LEFT);
		M.G.setColor(255,255,255);
		M.G.drawString(global.realtostring(global.az),((global.sw/5)-M.G.getFont().stringWidth(global.realtostring(global.az))),p,Graphics.TOP | Graphics.LEFT);
		// Altitude at or below zero, the moon on or under the horizon, is drawn in red.
		if (global.al.lessEqual(new Real(0))) {
			M.G.setColor(255,0,0);
		}
		M.G.drawString(global.realtostring(global.al),x,p,Graphics.TOP | Graphics.LEFT);
		M.T.repaint();
		
		//flush pending repaints
		M.T.serviceRepaints();
		// Waits for a key, then clears the key code and the screen so the next display starts
		// blank.
		while (M.KC == 0) {
			Thread.sleep(100);
		}
		M.KC = 0;
		global.clrscr(0);
		M.T.repaint();
		
		//flush pending repaints
		M.T.serviceRepaints();
    }
}
