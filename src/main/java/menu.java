/*
 * Builds the app's option list and the screens behind each entry: help text, saving the time zone
 * and location, a year's table of moon phases, and two about screens. Each screen is made current
 * on the display, and FW.CD is set to the same object. The method then blocks, polling a shared
 * field every 100 ms until a non-null command arrives, or a nonzero M.KC for the drawn about
 * screen. Each poll clears the field it reads. optionmenu reads the year from the text for
 * global.yyid, and lunarsubmenu reads it again, so the catalog label and the table use the text
 * current at each call.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

public class menu {
   /**
    * Draws the about text straight onto M.G instead of using an Alert, then returns on the first
    * nonzero M.KC.
    */
   public static void aboutsubmenu() throws Exception {
      int         i;
      int         a_px;

      String      message = new String();

      Display.getDisplay(FW.fw).setCurrent( M.T );
      FW.CD = M.T;
      // Paints the whole global.sw by global.sh area white and forces a repaint, so nothing from
      // the previous screen shows under the text.
      M.G.setColor( 0xffffff );
      M.G.fillRect( 0, 0, global.sw, global.sh );
      M.T.repaint();
      M.T.serviceRepaints();

      M.G.setColor( 0xff0000 );
      message = "Moon Tracker v.: 1.0";
      M.G.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD,
                                 Font.SIZE_LARGE ) );
      // a_px, the height of the large bold font, becomes the y of the first small line, so that
      // line starts just below the title.
      a_px    = M.G.getFont().getHeight();
      // (2, y) is the top-left corner of the text.
      M.G.drawString( message, 2, 0, Graphics.TOP | Graphics.LEFT );
      M.G.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                                 Font.SIZE_SMALL ) );
      // The small font height is written to global.th, not a local. Rows are then placed at a_px +
      // n * global.th. Skipping n = 2, 4 and 9 leaves blank rows; for example, with a_px 20 and th
      // 12 the disclaimer heading lands at y 56.
      global.th  = M.G.getFont().getHeight();
      M.G.setColor( 0x000000 );
      M.G.drawString( "By Stargazer", 2, a_px, Graphics.TOP | Graphics.LEFT );
      M.G.drawString( "Based on J. Meeus' algorithms", 2, a_px
                      + global.th, Graphics.TOP | Graphics.LEFT );

      M.G.setColor( 0xff0000 );
      M.G.drawString( "Disclaimer:", 2, a_px + 3 * global.th, Graphics.TOP | Graphics.LEFT );
      M.G.setColor( 0x000000 );
      M.G.drawString( "Use NASA and US Navy data for", 2,
                      a_px + 5 * global.th, Graphics.TOP | Graphics.LEFT );
      M.G.drawString( "critical info. This app yields 7-10", 2,
                      a_px + 6 * global.th, Graphics.TOP | Graphics.LEFT );
      M.G.drawString( "mins. error near 1600 CE and", 2,
                      a_px + 7 * global.th, Graphics.TOP | Graphics.LEFT );
      M.G.drawString( "2400 CE.", 2, a_px + 8 * global.th, Graphics.TOP | Graphics.LEFT );
      M.G.drawString( "Software cannot and should not", 2,
                      a_px + 10 * global.th, Graphics.TOP | Graphics.LEFT );
      M.G.drawString( "be used to predict sighting of", 2,
                      a_px + 11 * global.th, Graphics.TOP | Graphics.LEFT );
      M.G.drawString( "1st young crescent!", 2,
                      a_px + 12 * global.th, Graphics.TOP | Graphics.LEFT );
      // global.logo() runs after all the text and before the final repaint, so whatever it draws
      // is painted along with the text.
      global.logo();
      M.T.repaint();
      M.T.serviceRepaints();

      // wait for a key press, clearing the key code each time
      while ( true ) {
         // Unlike the command loops, the key code is read before the first sleep, so a key that is
         // already pending returns at once. Zeroing M.KC stops the same press from being seen
         // again.
         i         = M.KC;
         M.KC         = 0;
         if ( i != 0 ) {
            return;
         }
         Thread.sleep( 100 );
      }
   }
   /**
    * Shows the help text in an Alert and returns only after a non-null command appears in FW.LC.
    */
   public static void helpsubmenu() throws Exception {
      // local defs
      String      a_str = new String();

      Command     lc;

      // message
      Image       im = Image.createImage("/icon.png");

      // code section
      a_str    = "";
      a_str += "Enter month, day, year, hour and minute to get moon ";
      a_str += "phase and location; ";

      a_str += "hour must be in 24-hour format, e.g. 0 for midnight, 12 for ";
      a_str += "noon, 13 for 1 in the afternoon. ";

      a_str += "You can also optionally save time zone, latitude and longitude data.";
      a_str += "\n";
      a_str += "\n";
      a_str += "To input \'current\' date and time, leave month or day blank; ";
      a_str += "make sure to have ";
      a_str += "the proper time zone set unless GMT is desired.";
      a_str += "\n";
      a_str += "\n";
      a_str += "Legends: ";
      a_str += "\n";
      a_str += "\n";
      a_str += "Q1 and Q2 stands for first and last quarters respectively ";
      a_str += "while NM stands for new ";
      a_str += "moon and FM stands for full moon; age is moon\'s age ";
      a_str += "since last dark moon. ";
      a_str += "Unless time zone is specified, results are in universal (Greenwich) time. ";
      a_str += "\n";
      a_str += "\n";
      a_str += "Right ascension and declination are already corrected from nutation ";

      a_str += "while altitude is already corrected from paralax and refraction; ";
      a_str += "all other corrections like perturbations, elongations and anomalies ";
      a_str += "are also applied. ";
      a_str += "\n";
      a_str += "\n";
      a_str += "Have fun! ";
      a_str += "\n";
      a_str += "\n";
      a_str += "by Stargazer";

      // The Alert is kept in FW.A and also stored in FW.CD, so both refer to the screen now shown.
      FW.A  = new Alert( "Help", a_str,
                         im,
                         AlertType.INFO );
      Display.getDisplay(FW.fw).setCurrent(FW.A);
      FW.CD    = FW.A;

      FW.A.setCommandListener(FW.fw);
      // wait for any command
      do {
         // Sleeps first, then reads and clears FW.LC. A non-null value ends the wait, and clearing
         // it means one command ends only one wait loop.
         Thread.sleep( 100 );
         lc = FW.LC;
         FW.LC = null;
      }
      while ( lc == null );

      // done!
      return;
   }
   /**
    * Same pattern as the help screen: the contact text goes in an Alert, and the method polls
    * FW.LC until a command arrives.
    */
   public static void contactsubmenu() throws Exception {
      // local defs
      String      a_str = new String();

      Command     lc;

      // message
      Image       im = Image.createImage("/icon.png");

      // code section
      a_str    = "";
      a_str       += "John Q. Sample ";
      a_str       += "\n";
      a_str       += "stargazer@mail.example ";
      a_str       += "\n";
      a_str       += "Tel.: +00-0000000000 ";
      a_str       += "\n";
      a_str       += "\n";
      a_str       += "Services Offered: ";
      a_str       += "\n";
      a_str       += "\n";
      a_str       += " * Payroll System ";
      a_str       += "\n";
      a_str       += " * Accounting ";
      a_str       += "\n";
      a_str       += " * Sales/Inventory ";
      a_str       += "\n";
      a_str       += " * Warehousing ";
      a_str       += "\n";
      a_str       += " * Financing ";
      a_str       += "\n";
      a_str       += " * Hacienda ";
      a_str       += "\n";
      a_str       += " * etc. ";

      FW.A  = new Alert( "About Me", a_str,
                         im,
                         AlertType.INFO );
      Display.getDisplay(FW.fw).setCurrent(FW.A);
      FW.CD    = FW.A;

      FW.A.setCommandListener(FW.fw);
      // wait for any command
      do {
         Thread.sleep( 100 );
         lc = FW.LC;
         FW.LC = null;
      }
      while ( lc == null );

      // done!
      return;
   }
   /**
    * Lists the phases of 13 consecutive lunations starting near the entered year, one NM, 1Q, FM,
    * 2Q group per lunation, and shows them in an Alert. For a year outside 1600 to 2400, a warning
    * Alert comes first.
    */
   public static void lunarsubmenu() throws Exception {
      Command     lc;

      String      a_str = new String();

      // lunar phases for the year
      String      mp;
      Real        a_nm;
      Real        b_fq;
      Real        c_fm;
      Real        d_lq;
      int         x;
      Real        yrs2000;
      Real        k;
      Real        kx;

      // year alert
      global.yy   =
         S.parseInt( FS.getText(global.yyid) );
      // An out-of-range year only adds a warning. After it is dismissed, FW.F is made current and
      // the table is still built for that same year.
      if (! (global.yy >= 1600)
          | ! (global.yy <= 2400) ) {
         a_str    = "";
         a_str    += "Errors accuumulate up to 10 minutes 400 years away from 2000 CE! ";
         a_str    += "Useful range is 0 (= 1 BCE) to 4000 CE with results that ";
         a_str    += "are accurate within 4 hours on 1 BCE; ";
         a_str    += "results beyond 4000 CE are not very reliable and those ";
         a_str    += "near 2000 CE are very accurate! ";
         a_str    += "\n";
         a_str    += "\n";
         a_str    += "N.B.: All dates before October 5, 1582 are based on the Julian calendar.";

         Image       im = Image.createImage("/icon.png");
         FW.A  = new Alert( "Attention!", a_str,
                            im,
                            AlertType.INFO );
         Display.getDisplay(FW.fw).setCurrent(FW.A);
         FW.CD    = FW.A;

         FW.A.setCommandListener(FW.fw);
         // wait for any command
         do {
            Thread.sleep( 100 );
            lc = FW.LC;
            FW.LC = null;
         }
         while ( lc == null );
         Display.getDisplay(FW.fw).setCurrent(FW.F);
         FW.CD    = FW.F;
      } // alert

      // k counts lunations from 2000 at 12.3685 per year, truncated. For example, 2024 gives 24 *
      // 12.3685 = 296.844, which becomes 296.
      Real n  = new Real("12.368500");
      yrs2000     = new Real(global.yy - 2000);
      k   = new Real(n);
      k.mul(yrs2000);
      k.trunc();
      x    = k.toInteger();
      k   = new Real(x);
      // Truncation moves toward zero, so negative counts are stepped down one. For example, 1999
      // gives -12.3685, which truncates to -12 and then becomes -13.
      if ( k.lessThan(new Real(0)) )
         k.sub(new Real(1));
      mp  = "";
      // Thirteen passes, i = 0 to 12, use kx = k .. k + 12. For each, phase.jde is called with
      // selectors 0 to 3, and the results are formatted by calendar.mdy under the labels NM, 1Q,
      // FM and 2Q.
      for ( int i = 0; 12 >= i; i++ ) {
         x = i;
         kx = new Real(k);
         kx.add(new Real(x));
         a_nm = phase.jde(kx, 0);
         b_fq  = phase.jde(kx, 1);
         c_fm  = phase.jde(kx, 2);
         d_lq  = phase.jde(kx, 3);
         mp += "NM ";
         mp += calendar.mdy(a_nm) + " ";
         mp += "\n";
         mp += "1Q ";
         mp += calendar.mdy(b_fq) + " ";
         mp += "\n";
         mp += "FM ";
         mp += calendar.mdy(c_fm) + " ";
         mp += "\n";
         mp += "2Q ";
         mp += calendar.mdy(d_lq) + " ";
         mp += "\n";
         // The "---" separator goes between groups only, so none follows the 13th.
         if ( ! (i == 12) ) {
            mp += "--- ";
            mp += "\n";
         }
      } // months

      Image       im = Image.createImage("/icon.png");
      FW.A  = new Alert("Lunar Phase " + global.yy, mp,
                        im,
                        AlertType.INFO);
      Display.getDisplay(FW.fw).setCurrent(FW.A);
      FW.CD    = FW.A;

      FW.A.setCommandListener(FW.fw);
      // wait for any command
      do {
         Thread.sleep( 100 );
         lc = FW.LC;
         FW.LC = null;
      }
      while ( lc == null );

      // done!
      return;
   }
   /**
    * Rewrites the "location" record store with six values read through FS.getText, then shows a
    * confirmation Alert and waits for a command.
    */
   public static void savesubmenu() throws Exception {
      Command     lc;

      // message
      Image       im = Image.createImage("/icon.png");

      String      a_str = new String();

      // code section
      a_str    = "Time zone and location saved!";

      // save location - hour and minute for timezone; hour and minutes for
      // location
      String      a_value = new String();
      // The old store is deleted first, so the six values below become records 1 to 6.
      RS.delete( "location" );
      // The order of the adds fixes which record holds which value: h2 and m2 go first (the time
      // zone, per the comment above), then h3, m3, h4 and m4. Anything that reads the records back
      // depends on this order.
      RecordStore a_rs = RS.open( "location" );
      a_value  = FS.getText(global.h2id);
      RS.addRecord(a_rs, a_value);
      a_value  = FS.getText(global.m2id);
      RS.addRecord(a_rs, a_value);
      a_value  = FS.getText(global.h3id);
      RS.addRecord(a_rs, a_value);
      a_value  = FS.getText(global.m3id);
      RS.addRecord(a_rs, a_value);
      a_value  = FS.getText(global.h4id);
      RS.addRecord(a_rs, a_value);
      a_value  = FS.getText(global.m4id);
      RS.addRecord(a_rs, a_value);
      RS.close(a_rs);

      FW.A  = new Alert( "Save Location", a_str,
                         im,
                         AlertType.INFO );
      Display.getDisplay(FW.fw).setCurrent(FW.A);
      FW.CD    = FW.A;

      FW.A.setCommandListener(FW.fw);
      // wait for any command
      do {
         Thread.sleep( 100 );
         lc = FW.LC;
         FW.LC = null;
      }
      while ( lc == null );

      return;
   }
   public static void optionmenu() throws Exception {
      // commands for a screen
      Command     oc = new Command( "", Command.SCREEN, 1 );
      Command     cc = new Command( "", Command.SCREEN, 1 );

      int         help, save, catalog, about, author, quit;
      global.yy   =
         S.parseInt( FS.getText(global.yyid) );
      // The year is parsed before the list is built, so the catalog label shows the year that
      // lunarsubmenu will read again.
      FW.L  = new List( "Select", List.IMPLICIT );
      Display.getDisplay( FW.fw ).setCurrent( FW.L );
      FW.CD    = FW.L;
      FW.L.setCommandListener( FW.fw );
      // append returns each entry's index. Keeping the indices lets the dispatch below compare the
      // selection against them instead of fixed numbers.
      help        = FW.L.append( "Help", null );
      save        = FW.L.append( "Save Location", null );
      catalog     = FW.L.append( "Catalog " + global.yy, null );
      about       = FW.L.append( "About Moon Phase", null );
      author      = FW.L.append( "About the Author", null );
      quit        = FW.L.append( "Exit", null );

      String      a_str = "Back";
      cc = new Command( a_str, Command.BACK, 1 );
      a_str = "Ok";
      oc = new Command( a_str, Command.OK, 1 );

      // Back and Ok are attached to whatever FW.CD holds, unless it is a FullCanvas.
      if ( ! ( FW.CD instanceof FullCanvas ) ) {
         FW.CD.addCommand( cc );
      }
      if ( ! ( FW.CD instanceof FullCanvas ) ) {
         FW.CD.addCommand( oc );
      }

      M.T.repaint();
      M.T.serviceRepaints();

      // wait for any command
      do {
         Thread.sleep( 100 );
         // The received command is kept in global.clicked, not a local, and FW.LC is cleared on
         // every read.
         global.clicked = FW.LC;
         FW.LC    = null;
      }
      while ( ( global.clicked == null ) );
      // Any command other than cc (Back), including Ok, runs the action for the selected entry;
      // Back returns without doing anything. Each test rereads getSelectedIndex, and only one
      // stored index can match.
      if ( ! ( global.clicked == cc ) ) {
         if ( ( FW.L.getSelectedIndex() == help ) ) {
            helpsubmenu();
         }
         if ( ( FW.L.getSelectedIndex() == save ) ) {
            savesubmenu();
         }
         if ( ( FW.L.getSelectedIndex() == catalog ) ) {
            lunarsubmenu();
         }
         if ( ( FW.L.getSelectedIndex() == about ) ) {
            aboutsubmenu();
         }
         if ( ( FW.L.getSelectedIndex() == author ) ) {
            contactsubmenu();
         }
         if ( ( FW.L.getSelectedIndex() == quit ) ) {
            // Exit switches to M.T, clears it with global.clrscr(0x00) and draws the farewell in
            // white. The 500 ms sleep keeps the message on screen before destroyApp(true) is
            // called.
            Display.getDisplay(FW.fw).setCurrent( M.T );
            FW.CD = M.T;
            global.clrscr( 0x00 );
            M.G.setColor( 0xffffff );
            M.G.drawString( "Bye! from Stargazer", 0, 0, Graphics.TOP | Graphics.LEFT );
            M.T.repaint();
            M.T.serviceRepaints();
            Thread.sleep( 500 );
            FW.fw.destroyApp( true );
            Thread.currentThread().join();

            Thread.sleep( 1000 ); // wait a while before exit
         }
      }
   }
}
