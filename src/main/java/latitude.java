/**
 * Accumulates periodic sums into static fields of global. table_45a and table_45b each add one
 * term whose angle is an integer combination of global.d, global.m, global.m1 and global.f, read
 * as degrees. longitude_and_distance_sum resets global.suml and global.sumr, feeds 60 fixed rows
 * through table_45a, then adds three extra sine terms to suml. latitude_sum does the same for
 * global.sumb with 60 rows through table_45b and six extra terms. Every input comes from global
 * fields, so they must hold current values before either driver runs, and results are left in
 * global rather than returned.
 */
public class latitude
{
  
    // Adds one periodic term of the lunar longitude (suml) and distance (sumr) series
    public static void table_45a(int multD, int multM, int multM1, int multF, Real coefl, Real coefr)
         throws Exception         
    {
            Real argument = new Real();
            Real tempArg = new Real();
            Real product = new Real();
            Real sine = new Real();
            // The angle starts at zero and only nonzero multipliers add to it, so a row whose
            // multipliers are all zero would give angle 0, a sine of 0 and a cosine of 1.
            Real c = new Real("0.000000");
	    argument = new Real(c);
            boolean hasD = multD!=0;
            if(hasD)
            {
	      // The int multiplier becomes a new Real that mul then scales by the shared field, so
	      // global.d itself is never the receiver of an arithmetic call.
	      product=new Real(multD); product.mul(global.d);
	      argument=new Real(argument); argument.add(product);
            }       
            boolean hasM = multM!=0;
            if(hasM)
            {
	      product=new Real(multM); product.mul(global.m);
	      argument=new Real(argument); argument.add(product);
            }
            boolean hasM1 = multM1!=0;
            if(hasM1)
            {
	      product=new Real(multM1); product.mul(global.m1);
	      argument=new Real(argument); argument.add(product);
            }
            boolean hasF = multF!=0;
            if(hasF)
            {
	      product=new Real(multF); product.mul(global.f);
	      argument=new Real(argument); argument.add(product);
            }     
	    // The combined angle is in degrees and is turned into radians before sin and cos. For
	    // example 90 becomes 90/180 = 0.5, then 0.5·PI, whose sine is 1.
	    argument=new Real(argument); argument.div(180);
	    argument=new Real(argument); argument.mul(Real.PI);
            argument=new Real(argument);
            // Terms depending on M are scaled by the eccentricity factor E (or E squared)
            Real factor = new Real("1.000000");  
            // The factor depends only on the magnitude of multM: ±1 gives global.e, ±2 gives
            // global.e squared, and 0 or any larger value gives 1. For example row (2,-1,-1,0)
            // uses global.e, while (2,-2,0,0) uses its square.
            boolean singleM=Math.abs(multM)==1;
            if(singleM)
            {
	      // A copy is taken, so later in-place work on factor cannot change the shared global.e.
	      tempArg=global.e; factor=new Real(tempArg);
            }else
            {                
                boolean doubleM=(Math.abs(multM)==2);
                if(doubleM)
                {
	          factor=new Real(global.e); factor.mul(global.e);
                }else
                {
		  factor=new Real("1.000000");
                }
            }                        
            // The longitude contribution is factor·coefl·sin(angle). The distance contribution
            // below uses the same factor and angle, but with coefr and the cosine.
            tempArg=new Real(factor); tempArg.mul(coefl);
            sine=new Real(argument); sine.sin();
            Real lterm=new Real(tempArg); lterm.mul(sine);
	    tempArg=new Real(coefr);
	    product=new Real(factor); product.mul(tempArg);
            Real cosine=new Real(argument); cosine.cos();
            Real rterm=new Real(product); rterm.mul(cosine);
            // A zero coefficient adds nothing to its sum. Rows with coefr 0 feed only suml, and a
            // row with coefl 0 feeds only sumr.
            boolean hasL = coefl.notEqualTo(new Real(0));
            boolean hasR = coefr.notEqualTo(new Real(0));
            if(hasL)
            {
              // The running total is rebuilt as a new Real and stored back, so global.suml gains
              // one term per call. It must be reset before the first row, as the driver does.
              tempArg=new Real(global.suml); tempArg.add(lterm);
              global.suml=new Real(tempArg);
            }
            if(hasR)
            {
              tempArg=new Real(global.sumr); tempArg.add(rterm);
              global.sumr=new Real(tempArg);
            }
    }    
    
    // Adds one periodic term of the lunar latitude series (sumb)
    public static void table_45b(int multD, int multM, int multM1, int multF, Real coefb)        
         throws Exception         
    {
            // Follows the same angle and factor steps as table_45a but produces only a sine term,
            // which it adds to global.sumb with no zero check.
            Real argument = new Real();
            Real tempArg = new Real();
            Real product = new Real();
            Real sine = new Real();
            Real c = new Real("0.000000");
            argument=(new Real(c));
            boolean hasD = multD!=0;
            if(hasD)
            {
	      product=new Real(multD); product.mul(global.d);
	      argument=new Real(argument); argument.add(product);
            }      
            boolean hasM = multM!=0;
            if(hasM)
            {
	      product=new Real(multM); product.mul(global.m);
	      argument=new Real(argument); argument.add(product);
            }      
            boolean hasM1 = multM1!=0;
            if(hasM1)
            {
	      product=new Real(multM1); product.mul(global.m1);
	      argument=new Real(argument); argument.add(product);
            }      
            boolean hasF = multF!=0;
            if(hasF)
            {
	      product=new Real(multF); product.mul(global.f);
	      argument=new Real(argument); argument.add(product);
            }                     
	    // Converts the degree angle to radians, as in table_45a.
	    argument=new Real(argument); argument.div(180);
	    argument=new Real(argument); argument.mul(Real.PI);
            argument=new Real(argument);
            // Terms depending on M are scaled by the eccentricity factor E (or E squared)
            Real factor = new Real("1.000000");  
            // Same factor rule as table_45a. For example row (2,-1,0,-1) is scaled by global.e,
            // and row (2,-2,0,1) by global.e squared.
            boolean singleM=Math.abs(multM)==1;
            if(singleM)
            {                
	      tempArg=global.e; factor=new Real(tempArg);
            }else
            {                
                boolean doubleM=(Math.abs(multM)==2);
                if(doubleM)                
                {
		  factor=new Real(global.e); factor.mul(global.e);
                }else
                {
		  factor=new Real("1.000000");
                }
            }                        
            // The term is factor·coefb·sin(angle). For example, with an angle of 90 degrees and a
            // factor of 1, row 5128122 adds exactly 5128122.
            tempArg=(new Real(coefb));
            product=new Real(factor); product.mul(tempArg);
            sine=new Real(argument); sine.sin();
            tempArg=new Real(product); tempArg.mul(sine);
            // The result accumulates into global.sumb, so latitude_sum has to zero it before the
            // first row.
            product=new Real(global.sumb); product.add(tempArg);
            global.sumb=new Real(product);
    }    
    
    /**
     * Recomputes global.suml and global.sumr from scratch. It needs global.d, m, m1, f, e, a1, a2
     * and l1 already set, and it overwrites any earlier values of both sums.
     */
    public static void longitude_and_distance_sum()
    throws Exception
    {
        // Zeroing first matters: table_45a only adds, so a second call without this reset would
        // double every term.
        Real c=new Real("0.000000");
        global.suml=new Real(c);
        global.sumr=new Real(c);
        // Each row lists the multipliers of d, m, m1 and f, then the sine coefficient for suml and
        // the cosine coefficient for sumr. Row order changes the totals only through rounding.
        table_45a(0,0,1,0,(new Real(6288774)),(new Real(-20905355)));
        table_45a(2,0,-1,0,(new Real(1274027)),(new Real(-3699111)));
        table_45a(2,0,0,0,(new Real(658314)),(new Real(-2955968)));
        table_45a(0,0,2,0,(new Real(213618)),(new Real(-569925)));
        table_45a(0,1,0,0,(new Real(-185116)),(new Real(48888)));
        table_45a(0,0,0,2,(new Real(-114332)),(new Real(-3149)));
        table_45a(2,0,-2,0,(new Real(58793)),(new Real(246158)));
        table_45a(2,-1,-1,0,(new Real(57066)),(new Real(-152138)));
        table_45a(2,0,1,0,(new Real(53322)),(new Real(-170733)));
        table_45a(2,-1,0,0,(new Real(45758)),(new Real(-204586)));
        table_45a(0,1,-1,0,(new Real(-40923)),(new Real(-129620)));
        table_45a(1,0,0,0,(new Real(-34720)),(new Real(108743)));
        table_45a(0,1,1,0,(new Real(-30383)),(new Real(104755)));
        table_45a(2,0,0,-2,(new Real(15327)),(new Real(10321)));
        table_45a(0,0,1,2,(new Real(-12528)),(new Real(0)));
        table_45a(0,0,1,-2,(new Real(10980)),(new Real(79661)));
        table_45a(4,0,-1,0,(new Real(10675)),(new Real(-34782)));
        table_45a(0,0,3,0,(new Real(10034)),(new Real(-23210)));
        table_45a(4,0,-2,0,(new Real(8548)),(new Real(-21636)));
        table_45a(2,1,-1,0,(new Real(-7888)),(new Real(24208)));
        table_45a(2,1,0,0,(new Real(-6766)),(new Real(30824)));
        table_45a(1,0,-1,0,(new Real(-5163)),(new Real(-8379)));
        table_45a(1,1,0,0,(new Real(4987)),(new Real(-16675)));
        table_45a(2,-1,1,0,(new Real(4036)),(new Real(-12831)));
        table_45a(2,0,2,0,(new Real(3994)),(new Real(-10445)));
        table_45a(4,0,0,0,(new Real(3861)),(new Real(-11650)));
        table_45a(2,0,-3,0,(new Real(3665)),(new Real(14403)));
        table_45a(0,1,-2,0,(new Real(-2689)),(new Real(-7003)));
        table_45a(2,0,-1,2,(new Real(-2602)),(new Real(0)));
        table_45a(2,-1,-2,0,(new Real(2390)),(new Real(10056)));
        table_45a(1,0,1,0,(new Real(-2348)),(new Real(6322)));
        table_45a(2,-2,0,0,(new Real(2236)),(new Real(-9884)));
        table_45a(0,1,2,0,(new Real(-2120)),(new Real(5751)));
        table_45a(0,2,0,0,(new Real(-2069)),(new Real(0)));
        table_45a(2,-2,-1,0,(new Real(2048)),(new Real(-4950)));
        table_45a(2,0,1,-2,(new Real(-1773)),(new Real(4130)));
        table_45a(2,0,0,2,(new Real(-1595)),(new Real(0)));
        table_45a(4,-1,-1,0,(new Real(1215)),(new Real(-3958)));
        table_45a(0,0,2,2,(new Real(-1110)),(new Real(0)));
        table_45a(3,0,-1,0,(new Real(-892)),(new Real(3258)));
        table_45a(2,1,1,0,(new Real(-810)),(new Real(2616)));
        table_45a(4,-1,-2,0,(new Real(759)),(new Real(-1897)));
        table_45a(0,2,-1,0,(new Real(-713)),(new Real(-2117)));
        table_45a(2,2,-1,0,(new Real(-700)),(new Real(2354)));
        table_45a(2,1,-2,0,(new Real(691)),(new Real(0)));
        table_45a(2,-1,0,-2,(new Real(596)),(new Real(0)));
        table_45a(4,0,1,0,(new Real(549)),(new Real(-1423)));
        table_45a(0,0,4,0,(new Real(537)),(new Real(-1117)));
        table_45a(4,-1,0,0,(new Real(520)),(new Real(-1571)));
        table_45a(1,0,-2,0,(new Real(-487)),(new Real(-1739)));
        table_45a(2,1,0,-2,(new Real(-399)),(new Real(0)));
        table_45a(0,0,2,-2,(new Real(-381)),(new Real(-4421)));
        table_45a(1,1,1,0,(new Real(351)),(new Real(0)));
        table_45a(3,0,-2,0,(new Real(-340)),(new Real(0)));
        table_45a(4,0,-3,0,(new Real(330)),(new Real(0)));
        table_45a(2,-1,2,0,(new Real(327)),(new Real(0)));
        table_45a(0,2,1,0,(new Real(-323)),(new Real(1165)));
        table_45a(1,1,-1,0,(new Real(299)),(new Real(0)));
        table_45a(2,0,3,0,(new Real(294)),(new Real(0)));
        // This last row has a zero sine coefficient, so it changes only sumr.
        table_45a(2,0,-1,-2,(new Real(0)),(new Real(8752)));    	           
        // Additive corrections to the longitude sum
        c=new Real("0.000000");
        Real sum=new Real(c);
        Real tempsum=new Real();
        Real temp=new Real();
        // temp is copied before div and sin, because operating on the alias would alter global.a1
        // itself.
        tempsum=global.a1;temp=tempsum;
	temp=new Real(temp);temp.div(180);
	temp=new Real(temp);temp.mul(Real.PI);temp=new Real(temp);
	// sin runs on tempsum, which aliases the fresh copy in temp, so the shared field stays
	// untouched. The sine is then copied back into temp.
	tempsum=temp;tempsum.sin();temp=new Real(tempsum);
        Real term=new Real(3958);
        temp=new Real(temp);temp.mul(term);temp=new Real(temp);
	sum=new Real(sum);sum.add(temp);sum=new Real(sum);
        // Subtracting global.f from a copy of global.l1 forms the second angle, l1 − f.
        tempsum=global.l1;temp=tempsum;
	temp=new Real(temp);temp.sub(global.f);temp=new Real(temp);
        temp=new Real(temp);temp.div(180);
	temp=new Real(temp);temp.mul(Real.PI);temp=new Real(temp);
	tempsum=temp;tempsum.sin();temp=new Real(tempsum);        
        term=(new Real(1962));
        temp=new Real(temp);temp.mul(term);temp=new Real(temp);
        sum=new Real(sum);sum.add(temp);sum=new Real(sum);
        // Third term: 318·sin(a2).
        tempsum=global.a2;temp=tempsum;
	temp=new Real(temp);temp.div(180);
	temp=new Real(temp);temp.mul(Real.PI);temp=new Real(temp);
	tempsum=temp;tempsum.sin();temp=new Real(tempsum);
        term=(new Real(318));
        temp=new Real(temp);temp.mul(term);temp=new Real(temp);        
        sum=new Real(sum);sum.add(temp);sum=new Real(sum);
        // The three-term correction is added to a copy of the current suml, and the result
        // replaces global.suml.
        tempsum=global.suml;temp=tempsum;tempsum=(new Real(sum));
        temp=new Real(temp);temp.add(tempsum);temp=new Real(temp);
        global.suml=temp;	
    }
           
    /**
     * Recomputes global.sumb from scratch. It needs global.d, m, m1, f, e, a1, a3 and l1 already
     * set.
     */
    public static void latitude_sum()
    throws Exception
    {
        Real c=new Real("0.000000");
        // The reset is required because table_45b only accumulates into sumb.
        global.sumb=new Real(c);
	// Each row gives the multipliers of d, m, m1 and f, then the sine coefficient. Here the angle
	// is just f, with no eccentricity factor since multM is 0.
	table_45b(0,0,0,1,(new Real(5128122)));              
	table_45b(0,0,1,1,(new Real(280602)));              
	table_45b(0,0,1,-1,(new Real(277693)));              
	table_45b(2,0,0,-1,(new Real(173237)));              
	table_45b(2,0,-1,1,(new Real(55413)));              
	table_45b(2,0,-1,-1,(new Real(46271)));              
	table_45b(2,0,0,1,(new Real(32573)));              
	table_45b(0,0,2,1,(new Real(17198)));              
	table_45b(2,0,1,-1,(new Real(9266)));              
	table_45b(0,0,2,-1,(new Real(8822)));              
	// Because multM is −1, this coefficient is scaled by global.e before it is added.
	table_45b(2,-1,0,-1,(new Real(8216)));              
	table_45b(2,0,-2,-1,(new Real(4324)));              
	table_45b(2,0,1,1,(new Real(4200)));              
	table_45b(2,1,0,-1,(new Real(-3359)));              
	table_45b(2,-1,-1,1,(new Real(2463)));              
	table_45b(2,-1,0,1,(new Real(2211)));              
	table_45b(2,-1,-1,-1,(new Real(2065)));              
	table_45b(0,1,-1,-1,(new Real(-1870)));              
	table_45b(4,0,-1,-1,(new Real(1828)));              
	table_45b(0,1,0,1,(new Real(-1794)));              
	table_45b(0,0,0,3,(new Real(-1749)));              
	table_45b(0,1,-1,1,(new Real(-1565)));              
	table_45b(1,0,0,1,(new Real(-1491)));              
	table_45b(0,1,1,1,(new Real(-1475)));              
	table_45b(0,1,1,-1,(new Real(-1410)));              
	table_45b(0,1,0,-1,(new Real(-1344)));              
	table_45b(1,0,0,-1,(new Real(-1335)));              
	table_45b(0,0,3,1,(new Real(1107)));              
	table_45b(4,0,0,-1,(new Real(1021)));              
	table_45b(4,0,-1,1,(new Real(833)));              
	table_45b(0,0,1,-3,(new Real(777)));              
	table_45b(4,0,-2,1,(new Real(671)));              
	table_45b(2,0,0,-3,(new Real(607)));              
	table_45b(2,0,2,-1,(new Real(596)));              
	table_45b(2,-1,1,-1,(new Real(491)));              
	table_45b(2,0,-2,1,(new Real(-451)));              
	table_45b(0,0,3,-1,(new Real(439)));              
	table_45b(2,0,2,1,(new Real(422)));              
	table_45b(2,0,-3,-1,(new Real(421)));              
	table_45b(2,1,-1,1,(new Real(-366)));              
	table_45b(2,1,0,1,(new Real(-351)));              
	table_45b(4,0,0,1,(new Real(331)));              
	table_45b(2,-1,1,1,(new Real(315)));              
	// With multM = −2, this row is scaled by global.e squared.
	table_45b(2,-2,0,-1,(new Real(302)));              
	table_45b(0,0,1,3,(new Real(-283)));              
	table_45b(2,1,1,-1,(new Real(-229)));              
	table_45b(1,1,0,-1,(new Real(223)));              
	table_45b(1,1,0,1,(new Real(223)));              
	table_45b(0,1,-2,-1,(new Real(-220)));              
	table_45b(2,1,-1,-1,(new Real(-220)));              
	table_45b(1,0,1,1,(new Real(-185)));              
	table_45b(2,-1,-2,-1,(new Real(181)));              
	table_45b(0,1,2,1,(new Real(-177)));              
	table_45b(4,0,-2,-1,(new Real(176)));              
	table_45b(4,-1,-1,-1,(new Real(166)));              
	table_45b(1,0,1,-1,(new Real(-164)));              
	table_45b(4,0,1,-1,(new Real(132)));              
	table_45b(1,0,-1,-1,(new Real(-119)));              
	table_45b(4,-1,0,-1,(new Real(115)));              
	table_45b(2,-2,0,1,(new Real(107)));           
        // Additive corrections to the latitude sum
        c=new Real("0.000000");
        Real sum=new Real(c);
        Real tempsum=new Real();
        Real temp=new Real();
        Real param=new Real();
	// The first term copies global.l1 before converting it, so the shared value is not changed in
	// place.
	tempsum=global.l1;temp=tempsum;
	temp=new Real(temp);temp.div(180);
	temp=new Real(temp);temp.mul(Real.PI);temp=new Real(temp);
	tempsum=temp;tempsum.sin();temp=new Real(tempsum);
	param=(new Real(2235));
        temp=new Real(temp);temp.mul(param);temp=new Real(temp);
        // sub rather than add gives this term its negative sign.
        sum=new Real(sum);sum.sub(temp);sum=new Real(sum);
	tempsum=global.a3;temp=tempsum;
	temp=new Real(temp);temp.div(180);
	temp=new Real(temp);temp.mul(Real.PI);temp=new Real(temp);
	tempsum=temp;tempsum.sin();temp=new Real(tempsum);
        param=(new Real(382));
        temp=new Real(temp);temp.mul(param);temp=new Real(temp);
        sum=new Real(sum);sum.add(temp);sum=new Real(sum);
	// a1 − f and a1 + f both carry the same coefficient, 175. The two terms are computed
	// separately, each from a new copy of global.a1.
	tempsum=global.a1;temp=tempsum;        
	temp=new Real(temp);temp.sub(global.f);temp=new Real(temp);
	temp=new Real(temp);temp.div(180);
	temp=new Real(temp);temp.mul(Real.PI);temp=new Real(temp);
	tempsum=temp;tempsum.sin();temp=new Real(tempsum);
        param=(new Real(175));
        temp=new Real(temp);temp.mul(param);temp=new Real(temp);
        sum=new Real(sum);sum.add(temp);sum=new Real(sum);
	tempsum=global.a1;temp=tempsum;        
	temp=new Real(temp);temp.add(global.f);temp=new Real(temp);
	temp=new Real(temp);temp.div(180);
	temp=new Real(temp);temp.mul(Real.PI);temp=new Real(temp);
	tempsum=temp;tempsum.sin();temp=new Real(tempsum);
        param=(new Real(175));
        temp=new Real(temp);temp.mul(param);temp=new Real(temp);
        sum=new Real(sum);sum.add(temp);sum=new Real(sum);
	// This angle is l1 − m1, weighted by 127.
	tempsum=global.l1;temp=tempsum;
	temp=new Real(temp);temp.sub(global.m1);temp=new Real(temp);
	temp=new Real(temp);temp.div(180);
	temp=new Real(temp);temp.mul(Real.PI);temp=new Real(temp);
	tempsum=temp;tempsum.sin();temp=new Real(tempsum);
        param=(new Real(127));
        temp=new Real(temp);temp.mul(param);temp=new Real(temp);
        sum=new Real(sum);sum.add(temp);sum=new Real(sum);
	// This angle is l1 + m1, and the term is subtracted at the end of this block.
	tempsum=global.l1;temp=tempsum;
	temp=new Real(temp);temp.add(global.m1);temp=new Real(temp);
	temp=new Real(temp);temp.div(180);
	temp=new Real(temp);temp.mul(Real.PI);temp=new Real(temp);
	tempsum=temp;tempsum.sin();temp=new Real(tempsum);
        param=(new Real(115));
        temp=new Real(temp);temp.mul(param);temp=new Real(temp);
        sum=new Real(sum);sum.sub(temp);sum=new Real(sum);       
        // Adds the six-term correction to a copy of the table sum and stores it as the final
        // global.sumb.
        tempsum=global.sumb;temp=tempsum;tempsum=(new Real(sum));
        temp=new Real(temp);temp.add(tempsum);temp=new Real(temp);
        global.sumb=temp;        
    }
           
}
