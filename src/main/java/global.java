/*
 * Holds the program's shared state as static fields, plus three drawing and formatting helpers.
 * The static block gives each int field 0, each Real field its own new instance, and each String
 * and Command field a new object, so none is null when first read. clrscr and logo paint areas
 * sized by sw, sh and th, so those must be set before either call draws anything visible.
 * realtostring turns a Real into text with a sign, an integer part and up to two decimals.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

public class global
    { public static int curr;
      /**
       * sw and sh are the width and height of the area clrscr fills; th is the height of the logo
       * strip drawn along the bottom edge.
       */
      public static int ts,sh,sw,sx,th,
                        mmid,ddid,yyid,h1id,m1id,h2id,m2id,h3id,m3id,h4id,
                        m4id,h5id,m5id,tzid,zeid,zwid,lnid,lsid,leid,lwid,
                        laid,loid,lad,lam,las,lod,lom,los,east,west,south,
                        north,uy,um,ud,mm,dd,yy,hh1,mm1,hh2,mm2,hh3,mm3,
                        hh4,mm4,subval,addval;
      public static String s, zs;
      public static Real uf,la,lo,t,st,lst,rf,al,
             suml,sumb,sumd,sump,sume,sumr,e,dp,de,eo,lha,k,
             n0,n1,n2,n3,n4,n5,v,age,moonl,moonb,moond,moonp,
             earthl,earthb,earthd,aa0,ad0,aa,ad,az,ah,aa2,b,r,
             l,l1,d,m,m1,f,om,m2,jdn,a1,a2,a3,dy,tz,zc,lt;
      public static Command clicked, optcmd, showcmd;  
    static 
      { curr = 0;
        ts = 0;
        sw = 0;
        sh = 0;
        sx = 0;
        th = 0;
        mmid = 0;
        ddid = 0;
        yyid = 0;
        h1id = 0;
        m1id = 0;
        h2id = 0;
        m2id = 0;
        h3id = 0;
        m3id = 0;
        h4id = 0;
        m4id = 0;
        h5id = 0;
        m5id = 0;
        tzid = 0;
        zeid = 0;
        zwid = 0;
        lnid = 0;
        lsid = 0;
        leid = 0;
        lwid = 0;
        laid = 0;
        loid = 0;
        lad = 0;
        lam = 0;
        las = 0;
        lod = 0;
        lom = 0;
        los = 0;
        east = 0;
        west = 0;
        south = 0;
        north = 0;
        uf = new Real();
        la = new Real();
        lo = new Real();
        t = new Real();
        st = new Real();
        lst = new Real();
        rf = new Real();
        al = new Real();
        // All three Commands get an empty label, SCREEN type and priority 1.
        optcmd = new Command(new String(), Command.SCREEN, 1);
        showcmd = new Command(new String(), Command.SCREEN, 1);
        clicked = new Command(new String(), Command.SCREEN, 1);
        uy = 0;
        um = 0;
        ud = 0;
        yy = 0;
        mm = 0;
        dd = 0;
        mm4 = 0;
        mm3 = 0;
        mm2 = 0;
        mm1 = 0;
        hh4 = 0;
        hh3 = 0;
        hh2 = 0;
        hh1 = 0;
        suml = new Real();
        sumb = new Real();
        sumd = new Real();
        sump = new Real();
        sume = new Real();
        sumr = new Real();
        e = new Real();
        dp = new Real();
        de = new Real();
        eo = new Real();
        lha = new Real();
        k = new Real();
        n0 = new Real();
        n1 = new Real();
        n2 = new Real();
        n3 = new Real();
        n4 = new Real();
        n5 = new Real();
        v = new Real();
        age = new Real();
        moonl = new Real();
        moonb = new Real();
        moond = new Real();
        moonp = new Real();
        earthl = new Real();
        earthb = new Real();
        earthd = new Real();
        aa0 = new Real();
        ad0 = new Real();
        aa = new Real();
        ad = new Real();
        az = new Real();
        ah = new Real();
        aa2 = new Real();
        b = new Real();
        r = new Real();
        l = new Real();
        l1 = new Real();
        d = new Real();
        m = new Real();
        m1 = new Real();
        f = new Real();
        om = new Real();
        m2 = new Real();
        jdn = new Real();
        a1 = new Real();
        a2 = new Real();
        a3 = new Real();
        subval = 0;
        addval = 0;
        dy = new Real();
        tz = new Real();
        zc = new Real();
        lt = new Real();
        zs = new String();
        s = new String();
      }
    public static void clrscr(int white)
      throws Exception
      { if (white==0)
          M.G.setColor(0,0,0);
        else
          M.G.setColor(255,255,255);
        M.G.fillRect(0,0,sw,sh);
      }
    // Formats the value with up to two decimal places
    public static String realtostring(Real v1)
      throws Exception
      { String s;
        Real v,vx,v2,v3;
        int iv,iv1,i;
        String v0,sv;
        // The digits are built from the absolute value, and the sign is added at the end from the
        // original v1.
        v = new Real(v1);
        v.abs();
        vx = new Real(v);
        v2 = new Real(vx);
        v2.trunc();
        iv = v2.toInteger();
        v3 = new Real(vx);
        v3.frac();
        v2 = new Real(100);
        v2.mul(v3);
        // iv1 is the fraction as hundredths, for example 0.25 gives 25.
        iv1 = mymath.round(v2);
        // When the hundredths round up to 100, the carry moves into the integer part, so iv 2 with
        // iv1 100 becomes 3 with 0.
        if (iv1==100)
          { iv = iv+1;
            iv1 = 0;
          }
        v0 = new StringBuffer().append(iv).toString();
        sv = new String(new StringBuffer().append(v0).append('.').toString());
        s = new String(sv);
        // Zero hundredths print as a single 0, so 5 formats as "5.0", not "5.00".
        if (iv1==0)
          { sv = new String(new StringBuffer().append(s).append('0').toString());
            s = new String(sv);
          }
        else
          { i = iv1;
            // Pads to two digits: iv1 5 loops once and gives ".05", while iv1 50 skips the loop
            // and gives ".50", keeping the trailing zero.
            while (i<10)
              { sv = new String(new StringBuffer().append(s).append('0').toString());
                s = new String(sv);
                i = i*10;
              }
            v0 = new StringBuffer().append(iv1).toString();
            sv = new String(new StringBuffer().append(s).append(v0).toString());
            s = new String(sv);
          }
        // The test uses v1, not the rounded text, so a negative value whose digits round to zero
        // still gets a leading '-'.
        if (v1.lessThan(new Real(0)))
          { v0 = String.valueOf('-');
            sv = new String(new StringBuffer().append(v0).append(s).toString());
            s = new String(sv);
          }
        return new String(s);
      }
    /**
     * Draws two labels side by side in the strip of height th at the bottom. Each label sits on a
     * background as wide as its text in the current font. The labels use different colours. The
     * call overwrites the shared field global.s.
     */
    public static void logo()
      throws Exception
      { int i,x;
        global.s = "  MIDlet";
        i = M.G.getFont().stringWidth(global.s);
        M.G.setColor(255,128,0);
        M.G.fillRect(0,sh-th,i,th);
        M.G.setColor(255,255,255);
        // The text's top-left corner sits at the strip's corner.
        M.G.drawString(global.s,0,sh-th,Graphics.TOP | Graphics.LEFT);
        // The second label starts where the first one's background ends.
        x = i;
        global.s = "Pascal  ";
        i = M.G.getFont().stringWidth(global.s);
        M.G.setColor(0,0,255);
        M.G.fillRect(x,sh-th,i,th);
        M.G.setColor(255,255,255);
        M.G.drawString(global.s,x,sh-th,Graphics.TOP | Graphics.LEFT);
      }
  }
