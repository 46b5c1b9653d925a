/*
 * Runs the app's startup and input loop on its own thread, on a full-screen canvas that shows the
 * image I. run calls R, which shows a two-page intro and builds the entry fields for date, time,
 * zone offset, latitude and longitude. R then fills zone and location from the "location" record
 * store and date and time from the clock, adds the Main and Show commands, and hands over to
 * getentry. getentry polls FW.LC every 100 ms, validating input and then computing and drawing.
 * State is shared through static fields here and in global.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Calendar;
import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public class M extends FullCanvas implements Runnable {
	public static Random RNG;
	public static Image I;
	public static M T;
	public static Graphics G;
	public static int KC;
	/**
	 * KC keeps the last pressed key code after release, while KP holds it only until the key is
	 * released, when it goes back to 0.
	 */
	public static int KP;
	public static int[] IC;
	public M() {
	}
	public void paint(Graphics g) {
		g.drawImage(I,0,0,Graphics.TOP | Graphics.LEFT);
    }
    public void run() {
        // The host interrupts this thread once the MIDlet is destroyed. Any other exception, such
        // as one ending the input loop, is shown until dismissed, and then the MIDlet ends.
        try {R();} catch (InterruptedException e) {} catch (Exception e) {
            FW.A = new Alert("Error",e.toString(),null,AlertType.ERROR);
            Display.getDisplay(FW.fw).setCurrent(FW.A);
            FW.CD = FW.A;
            FW.A.setCommandListener(FW.fw);
            FW.LC = null;
            // FW.LC is cleared just before this, so only a command given after the alert appears
            // ends the wait.
            try {while (FW.LC==null) Thread.sleep(100);} catch (InterruptedException i) {}
            FW.fw.destroyApp(true);
        }
    }
	public void keyPressed(int i) {KP = KC = i;}
	public void keyReleased(int i) {KP = 0;}
	public static void resetcurrent() throws Exception {
		// Records 1 to 6 are read in field order: zone hours, zone minutes, latitude degrees and
		// minutes, longitude degrees and minutes.
		RecordStore store = RS.open("location");
		FS.setText(global.h2id,RS.getRecord(store,1));
		FS.setText(global.m2id,RS.getRecord(store,2));
		FS.setText(global.h3id,RS.getRecord(store,3));
		FS.setText(global.m3id,RS.getRecord(store,4));
		FS.setText(global.h4id,RS.getRecord(store,5));
		FS.setText(global.m4id,RS.getRecord(store,6));
		RS.close(store);
		global.curr=(int)((System.currentTimeMillis())/1000);
		// Calendar.getInstance uses the device's default time zone, so the fields below are local
		// time.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new java.util.Date((long)global.curr*1000));
		// Calendar.MONTH counts from 0, so January gives 0 and is stored as 1.
		global.mm=calendar.get(Calendar.MONTH)+1;
		global.dd=calendar.get(Calendar.DAY_OF_MONTH);
		global.yy=calendar.get(Calendar.YEAR);
		global.hh1=calendar.get(Calendar.HOUR_OF_DAY);
		global.mm1=calendar.get(Calendar.MINUTE);
		FS.setText(global.mmid,""+global.mm);
		FS.setText(global.ddid,""+global.dd);
		FS.setText(global.yyid,""+global.yy);
		FS.setText(global.h1id,""+global.hh1);
		FS.setText(global.m1id,""+global.mm1);
	}
	public static void getentry() throws Exception {
		// The loop never exits by itself, so getentry ends only by throwing.
		for(;;) {
			// Taking the pending command and clearing it at once means each press is handled a
			// single time.
			global.clicked=FW.LC;
			FW.LC = null;
			if (!(global.clicked==null)) {
			if (global.clicked==global.showcmd) {
				global.mm=S.parseInt(FS.getText(global.mmid));
				global.dd=S.parseInt(FS.getText(global.ddid));
				global.yy=S.parseInt(FS.getText(global.yyid));
				global.hh1=S.parseInt(FS.getText(global.h1id));
				global.mm1=S.parseInt(FS.getText(global.m1id));
				// A zero month or day is the cue to reload the stored zone and location fields and
				// refill date and time with the current clock before validating; zone and location
				// are read after that, so the result is for the fields on show.
				if (global.mm==0|global.dd==0) resetcurrent();
				global.hh2=S.parseInt(FS.getText(global.h2id));
				global.mm2=S.parseInt(FS.getText(global.m2id));
				global.hh3=S.parseInt(FS.getText(global.h3id));
				global.mm3=S.parseInt(FS.getText(global.m3id));
				global.hh4=S.parseInt(FS.getText(global.h4id));
				global.mm4=S.parseInt(FS.getText(global.m4id));
				global.s = "";
				// The checks all run, and each failure overwrites s, so only the last one is
				// reported; month 13 with hour 25 shows "Invalid time range!".
				if (global.mm>12) global.s="Invalid month range!";
				if (global.dd>31) global.s="Invalid day range!";
				if (global.yy<1600|global.yy>2400) global.s=
				"Year is out of range! Valid range is 1600 - 2400 only. ";
				// February is always limited to 29 days, and to 28 when calendar.leap gives
				// anything other than -1 for the year.
				if (global.mm==2&global.dd>29) global.s="Invalid day range!";
				if (global.mm==2&(calendar.leap(global.yy)!=-1)&global.dd>28) global.s="Invalid day range!";
				if ((global.mm==4|global.mm==6|global.mm==9|global.mm==11)&global.dd>30) global.s="Invalid day range!";
				if (global.hh1>23|global.mm1>59) global.s="Invalid time range!";
				if (global.s.compareTo("")==0) {
					global.lt=new Real(mymath.dfrac(global.hh1,global.mm1));
					global.zc=new Real(mymath.dfrac(global.hh2,global.mm2));
					// For zone hours 5 and minutes 3, the zero padding gives "5:03H".
					global.zs=""; global.zs+=global.hh2; global.zs+=':';
					if (global.mm2<10) global.zs+='0'; global.zs+=global.mm2; global.zs+='H';
					// Degrees plus minutes divided by 60, so 40 degrees 30 minutes gives 40.5.
					global.la=new Real(global.mm3);
					global.la.div(new Real("60.000000"));
					global.la.add(new Real(global.hh3));
					global.lo=new Real(global.mm4);
					global.lo.div(new Real("60.000000"));
					global.lo.add(new Real(global.hh4));
					// Choosing West of Greenwich, South or West makes that value negative, while
					// East and North leave it positive.
					if (FS.isSelected(global.tzid,global.zwid)) {global.zc=new Real(global.zc); global.zc.neg();}
					if (FS.isSelected(global.laid,global.lsid)) {global.la=new Real(global.la); global.la.neg();}
					if (FS.isSelected(global.loid,global.lwid)) {global.lo=new Real(global.lo); global.lo.neg();}
					// These calls come after every global above is set, and drawmoon comes last.
					global.jdn=new Real(calendar.jn());
					global.t=new Real(calendar.jc());
					calendar.ut(global.jdn);
					drawing.drawmoon();
				} else {
					// Invalid input shows the last message in an alert and returns to the form
					// once the alert is dismissed.
					FW.A = new Alert("Attention!",global.s,Image.createImage("/icon.png"),AlertType.ALARM);
					Display.getDisplay(FW.fw).setCurrent(FW.A);
					FW.CD = FW.A;
					FW.A.setCommandListener(FW.fw);
					// wait until the alert is dismissed
					for(;;) {
						Thread.sleep(100);
						if (FW.LC!=null) {
							FW.LC = null;
							break;
						}
					}
				}
			}
			// After any command, including an unknown one, the font goes back to medium and the
			// form is shown again.
			if (global.clicked==global.optcmd) menu.optionmenu();
			G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
			Display.getDisplay(FW.fw).setCurrent(FW.F);
			FW.CD = FW.F;
			}
			Thread.sleep(100);
		}
	}
	public static void intro() throws Exception {
		Image y = null;
		int w = 0;
		int h = 0;
		Display.getDisplay(FW.fw).setCurrent(T); FW.CD = T;
		global.sh=I.getHeight(); 
		global.sw=I.getWidth();
		global.clrscr(1);
		y = Image.createImage("/author.png");
		w = y.getWidth();
		h = y.getHeight();
		global.s = " Loading...";
		G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		global.th = G.getFont().getHeight();
		G.setColor(255,0,0);
		G.drawString(global.s,0,0,Graphics.TOP | Graphics.LEFT);
		// The picture is centred across the width and within the space below eight text rows; with
		// sh 208, th 13 and h 50, its top lands at 104 + 27 = 131.
		G.drawImage(y,(global.sw-w)/2,8*global.th+(global.sh-8*global.th-h)/2,Graphics.TOP | Graphics.LEFT);
		global.logo();
		G.setColor(0,0,0);
		G.drawString(" Moon Tracker 1.0 by Stargazer",0,global.th,Graphics.TOP | Graphics.LEFT);
		G.drawString(" Shows phases of the moon and its",0,3*global.th,Graphics.TOP | Graphics.LEFT); 
		G.drawString(" apparent location above and below",0,4*global.th,Graphics.TOP | Graphics.LEFT);
		G.drawString(" horizon as corrected by paralax,",0,5*global.th,Graphics.TOP | Graphics.LEFT);
		G.drawString(" refraction, nutation, anomalies,",0,6*global.th,Graphics.TOP | Graphics.LEFT);
		G.drawString(" perturbations, etc.",0,7*global.th,Graphics.TOP | Graphics.LEFT);
		T.repaint();
  		T.serviceRepaints();
  		Thread.sleep(2500);
  		G.setColor(255,255,255);
  		// Everything below the first two rows is erased, so " Loading..." and the title line stay
  		// on the second page.
  		G.fillRect(0,2*global.th,global.sw,global.sh-2*global.th);
		G.drawImage(y,(global.sw-w)/2,8*global.th+(global.sh-8*global.th-h)/2,Graphics.TOP | Graphics.LEFT);
		global.logo();
		G.setColor(0,0,0);
		G.drawString(" For non-commercial use only!",0,3*global.th,Graphics.TOP | Graphics.LEFT); 
		G.drawString(" Code is available for a small fee.",0,4*global.th,Graphics.TOP | Graphics.LEFT);
		G.setColor(255,0,0);
		G.drawString(" E-mail author@mail.example",0,6*global.th,Graphics.TOP | Graphics.LEFT);
		G.drawString(" Contact Phone +1-555-0100",0,7*global.th,Graphics.TOP | Graphics.LEFT);
		global.s = "Done! ";
		// Subtracting the string's width from the image width right-aligns "Done! " on the bottom
		// text row.
		G.drawString(global.s,I.getWidth()-G.getFont().stringWidth(global.s),I.getHeight()-global.th,Graphics.TOP | Graphics.LEFT);
		T.repaint();
  		T.serviceRepaints();
  		Thread.sleep(2500);
  		global.clrscr(1);
  		T.repaint();
  		T.serviceRepaints();
 	}
	/**
	 * Screen setup: intro, then form fields, then stored values, then commands, then the input
	 * loop; R calls destroyApp only if getentry returns, and run does after an exception.
	 */
	public static void R() throws Exception {
        RNG = new Random();
        IC = new int[25];
        KC = 0;
        KP = 0;
        intro();
        G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
        FW.F.setTitle("Moon Tracker 1.0");
        // Each field's returned id is kept in global, because resetcurrent and getentry read and
        // write the fields through these ids.
        global.mmid = FS.addTextField("Month: ","",2,TextField.NUMERIC);
        global.ddid = FS.addTextField("Day: ","",2,TextField.NUMERIC);
        global.yyid = FS.addTextField("Year: ","",4,TextField.NUMERIC);
        global.h1id = FS.addTextField("Hour: ","",2,TextField.NUMERIC);
        global.m1id = FS.addTextField("Minute: ","",2,TextField.NUMERIC);
        global.tzid = FS.addChoiceGroup("Time Zone",Choice.EXCLUSIVE);
        global.zeid = FS.addChoice(global.tzid," East of Greenwich");
        global.zwid = FS.addChoice(global.tzid," West of Greenwich");
        global.h2id = FS.addTextField("Hrs.: ","",2,TextField.NUMERIC);
        global.m2id = FS.addTextField("Min.: ","",2,TextField.NUMERIC);
        global.laid = FS.addChoiceGroup("Latitude",Choice.EXCLUSIVE);
        global.lnid = FS.addChoice(global.laid," North");
        global.lsid = FS.addChoice(global.laid," South");
        global.h3id = FS.addTextField("Deg.: ","",2,TextField.NUMERIC);
        global.m3id = FS.addTextField("Min.: ","",2,TextField.NUMERIC);
        global.loid = FS.addChoiceGroup("Longitude",Choice.EXCLUSIVE);
        global.leid = FS.addChoice(global.loid," East");
        global.lwid = FS.addChoice(global.loid," West");
        // Longitude degrees allow three digits, since they can exceed 99; every other number field
        // takes two, and the year takes four.
        global.h4id = FS.addTextField("Deg.: ","",3,TextField.NUMERIC);
        global.m4id = FS.addTextField("Min.: ","",2,TextField.NUMERIC);
    	// This must follow the field setup, because it writes into the fields whose ids were just
    	// stored.
    	resetcurrent();
       	Display.getDisplay(FW.fw).setCurrent(FW.F);
       	FW.CD = FW.F;
       	global.optcmd = new Command("Main",Command.ITEM,1);
       	global.showcmd = new Command("Show",Command.OK,1);
       	// FW.CD was just set to FW.F, so the commands are added only if that is not a FullCanvas.
       	if (!(FW.CD instanceof FullCanvas)) FW.CD.addCommand(global.optcmd);
       	if (!(FW.CD instanceof FullCanvas)) FW.CD.addCommand(global.showcmd);
       	T.repaint();
  		T.serviceRepaints();
       	getentry();
       	FW.fw.destroyApp(true);
    }
}
