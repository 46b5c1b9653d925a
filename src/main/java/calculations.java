/**
 * Computes the Moon's geocentric and topocentric position for the instant given by calendar.jn and
 * calendar.jc, and leaves every result in fields of global instead of returning it. moon first
 * builds polynomial arguments in T. It then calls latitude's two sum methods and turns
 * global.suml, sumb and sumr into longitude, latitude, distance and parallax. Next it replaces d,
 * m, m1 and f with a second set of arguments, adds om, runs nutation.nutation_sum, and converts to
 * right ascension, declination, hour angle, azimuth and altitude for the observer in global.lo and
 * global.la. Every add, sub, mul and div call here is made on a newly constructed Real, whose
 * value is then read back as the result.
 */
public class calculations {

    /**
     * Takes no arguments and returns nothing. It reads the observer from global.lo and global.la
     * and everything else from calendar and the helper classes, and any exception they throw
     * passes straight to the caller. The global fields are written in a fixed sequence: t first,
     * then the arguments, then the sums, then the coordinates. Each helper call comes after the
     * fields written above it, so moving a block changes what those calls find in global.
     */
    public static void moon() throws Exception {
        Real julianDay = calendar.jn();
        // The day number is kept in global.jdn; nothing later in this method reads it.
        global.jdn = new Real(julianDay);
        Real julianCentury = calendar.jc();
        // global.t is the T of every polynomial below and is only read from here on.
        global.t = new Real(julianCentury);

        // Eccentricity factor of the Earth's orbit: E = 1 - 0.002516 T - 0.000007 T^2
        Real eLinearCoef = new Real("0.002516");
        // eT1, eT2 and eT3 are the same object as global.t, so each is copied before being handed
        // to mul. The result is built in the receiver, a fresh Real made from the coefficient.
        Real eT1 = global.t;
        Real eT1Copy = new Real(eT1);
        Real eLinear = new Real(eLinearCoef);
        eLinear.mul(eT1Copy);
        Real eOne = new Real(1);
        Real eLinearCopy = new Real(eLinear);
        Real eSum1 = new Real(eOne);
        eSum1.sub(eLinearCopy);
        Real eQuadCoef = new Real("0.000007");
        Real eT2 = global.t;
        Real eT2Copy = new Real(eT2);
        Real eQuadPart = new Real(eQuadCoef);
        // T^2 is formed in two steps as (0.000007 * T) * T, so no separate square is needed for
        // this term.
        eQuadPart.mul(eT2Copy);
        Real eT3 = global.t;
        Real eT3Copy = new Real(eT3);
        Real eQuad = new Real(eQuadPart);
        eQuad.mul(eT3Copy);
        Real eQuadCopy = new Real(eQuad);
        Real eSum2 = new Real(eSum1);
        eSum2.sub(eQuadCopy);
        // With T = 0.2: 0.002516 * 0.2 = 0.0005032 and 0.000007 * 0.04 = 0.00000028, so E = 1 -
        // 0.0005032 - 0.00000028 = 0.99949652. With T = 0, E is exactly 1.
        global.e = new Real(eSum2);

        // Mean elongation of the Moon
        Real dBase = new Real("297.850189");
        // D = 297.850189 + 445267.125 T - 0.00163 T^2 + T^3 / 545868 - T^4 / 113065000, kept
        // unreduced.
        Real dRate = new Real("445267.125000");
        Real dT1 = global.t;
        Real dT1Copy = new Real(dT1);
        Real dLinear = new Real(dRate);
        dLinear.mul(dT1Copy);
        Real dLinearCopy = new Real(dLinear);
        Real dSum1 = new Real(dBase);
        dSum1.add(dLinearCopy);
        Real dQuadCoef = new Real("0.001630");
        Real dT2 = global.t;
        Real dT2Copy = new Real(dT2);
        Real dQuadPart = new Real(dQuadCoef);
        dQuadPart.mul(dT2Copy);
        Real dT3 = global.t;
        Real dT3Copy = new Real(dT3);
        Real dQuad = new Real(dQuadPart);
        dQuad.mul(dT3Copy);
        Real dQuadCopy = new Real(dQuad);
        Real dSum2 = new Real(dSum1);
        dSum2.sub(dQuadCopy);
        // T^3 is rebuilt from a new T * T product rather than from the quadratic term, because
        // that term already carries its coefficient.
        Real dT4 = global.t;
        Real dT5 = global.t;
        Real dT5Copy = new Real(dT5);
        Real dSquare = new Real(dT4);
        dSquare.mul(dT5Copy);
        Real dT6 = global.t;
        Real dT6Copy = new Real(dT6);
        Real dCube = new Real(dSquare);
        dCube.mul(dT6Copy);
        Real dCubeDivisor = new Real("545868.000000");
        Real dCubeDivisorCopy = new Real(dCubeDivisor);
        Real dCubeTerm = new Real(dCube);
        dCubeTerm.div(dCubeDivisorCopy);
        Real dCubeTermCopy = new Real(dCubeTerm);
        Real dSum3 = new Real(dSum2);
        dSum3.add(dCubeTermCopy);
        // T^4 repeats the T * T * T chain from the start and multiplies by T once more.
        Real dT7 = global.t;
        Real dT8 = global.t;
        Real dT8Copy = new Real(dT8);
        Real dSquare4 = new Real(dT7);
        dSquare4.mul(dT8Copy);
        Real dT9 = global.t;
        Real dT9Copy = new Real(dT9);
        Real dCube4 = new Real(dSquare4);
        dCube4.mul(dT9Copy);
        Real dT10 = global.t;
        Real dT10Copy = new Real(dT10);
        Real dFourth = new Real(dCube4);
        dFourth.mul(dT10Copy);
        Real dFourthDivisor = new Real("113065000.000000");
        Real dFourthDivisorCopy = new Real(dFourthDivisor);
        Real dFourthTerm = new Real(dFourth);
        dFourthTerm.div(dFourthDivisorCopy);
        Real dFourthTermCopy = new Real(dFourthTerm);
        Real dSum4 = new Real(dSum3);
        dSum4.sub(dFourthTermCopy);
        // With T = 0.1: 297.850189 + 44526.7125 = 44824.562689, minus 0.0000163, plus about
        // 0.0000000018, gives 44824.5626727. This is far above 360, because D is not passed
        // through rnd360.
        global.d = new Real(dSum4);

        // Mean anomaly of the Sun
        Real mBase = new Real("357.529114");
        // M = 357.529114 + 35999.050781 T - 0.000154 T^2 + T^3 / 24490000. Unlike D, M1, F and l1,
        // it has no fourth-power term.
        Real mRate = new Real("35999.050781");
        Real mT1 = global.t;
        Real mT1Copy = new Real(mT1);
        Real mLinear = new Real(mRate);
        mLinear.mul(mT1Copy);
        Real mLinearCopy = new Real(mLinear);
        Real mSum1 = new Real(mBase);
        mSum1.add(mLinearCopy);
        Real mQuadCoef = new Real("0.000154");
        Real mT2 = global.t;
        Real mT2Copy = new Real(mT2);
        Real mQuadPart = new Real(mQuadCoef);
        mQuadPart.mul(mT2Copy);
        Real mT3 = global.t;
        Real mT3Copy = new Real(mT3);
        Real mQuad = new Real(mQuadPart);
        mQuad.mul(mT3Copy);
        Real mQuadCopy = new Real(mQuad);
        Real mSum2 = new Real(mSum1);
        mSum2.sub(mQuadCopy);
        Real mT4 = global.t;
        Real mT5 = global.t;
        Real mT5Copy = new Real(mT5);
        Real mSquare = new Real(mT4);
        mSquare.mul(mT5Copy);
        Real mT6 = global.t;
        Real mT6Copy = new Real(mT6);
        Real mCube = new Real(mSquare);
        mCube.mul(mT6Copy);
        Real mCubeDivisor = new Real("24490000.000000");
        Real mCubeDivisorCopy = new Real(mCubeDivisor);
        Real mCubeTerm = new Real(mCube);
        mCubeTerm.div(mCubeDivisorCopy);
        Real mCubeTermCopy = new Real(mCubeTerm);
        Real mSum3 = new Real(mSum2);
        mSum3.add(mCubeTermCopy);
        global.m = new Real(mSum3);

        // Mean anomaly of the Moon
        Real m1Base = new Real("134.963409");
        Real m1Rate = new Real("477198.875000");
        Real m1T1 = global.t;
        Real m1T1Copy = new Real(m1T1);
        Real m1Linear = new Real(m1Rate);
        m1Linear.mul(m1T1Copy);
        Real m1LinearCopy = new Real(m1Linear);
        Real m1Sum1 = new Real(m1Base);
        m1Sum1.add(m1LinearCopy);
        Real m1QuadCoef = new Real("0.008997");
        Real m1T2 = global.t;
        Real m1T2Copy = new Real(m1T2);
        Real m1QuadPart = new Real(m1QuadCoef);
        m1QuadPart.mul(m1T2Copy);
        Real m1T3 = global.t;
        Real m1T3Copy = new Real(m1T3);
        Real m1Quad = new Real(m1QuadPart);
        m1Quad.mul(m1T3Copy);
        Real m1QuadCopy = new Real(m1Quad);
        Real m1Sum2 = new Real(m1Sum1);
        // Here the quadratic term is added, whereas D, M, F and l1 subtract theirs.
        m1Sum2.add(m1QuadCopy);
        Real m1T4 = global.t;
        Real m1T5 = global.t;
        Real m1T5Copy = new Real(m1T5);
        Real m1Square = new Real(m1T4);
        m1Square.mul(m1T5Copy);
        Real m1T6 = global.t;
        Real m1T6Copy = new Real(m1T6);
        Real m1Cube = new Real(m1Square);
        m1Cube.mul(m1T6Copy);
        Real m1CubeDivisor = new Real("69699.000000");
        Real m1CubeDivisorCopy = new Real(m1CubeDivisor);
        Real m1CubeTerm = new Real(m1Cube);
        m1CubeTerm.div(m1CubeDivisorCopy);
        Real m1CubeTermCopy = new Real(m1CubeTerm);
        Real m1Sum3 = new Real(m1Sum2);
        m1Sum3.add(m1CubeTermCopy);
        Real m1T7 = global.t;
        Real m1T8 = global.t;
        Real m1T8Copy = new Real(m1T8);
        Real m1Square4 = new Real(m1T7);
        m1Square4.mul(m1T8Copy);
        Real m1T9 = global.t;
        Real m1T9Copy = new Real(m1T9);
        Real m1Cube4 = new Real(m1Square4);
        m1Cube4.mul(m1T9Copy);
        Real m1T10 = global.t;
        Real m1T10Copy = new Real(m1T10);
        Real m1Fourth = new Real(m1Cube4);
        m1Fourth.mul(m1T10Copy);
        Real m1FourthDivisor = new Real("14712000.000000");
        Real m1FourthDivisorCopy = new Real(m1FourthDivisor);
        Real m1FourthTerm = new Real(m1Fourth);
        m1FourthTerm.div(m1FourthDivisorCopy);
        Real m1FourthTermCopy = new Real(m1FourthTerm);
        Real m1Sum4 = new Real(m1Sum3);
        m1Sum4.sub(m1FourthTermCopy);
        // M1 = 134.963409 + 477198.875 T + 0.008997 T^2 + T^3 / 69699 - T^4 / 14712000, stored
        // unreduced.
        global.m1 = new Real(m1Sum4);

        // Argument of latitude of the Moon
        Real fBase = new Real("93.272102");
        Real fRate = new Real("483202.031250");
        Real fT1 = global.t;
        Real fT1Copy = new Real(fT1);
        Real fLinear = new Real(fRate);
        fLinear.mul(fT1Copy);
        Real fLinearCopy = new Real(fLinear);
        Real fSum1 = new Real(fBase);
        fSum1.add(fLinearCopy);
        Real fQuadCoef = new Real("0.003403");
        Real fT2 = global.t;
        Real fT2Copy = new Real(fT2);
        Real fQuadPart = new Real(fQuadCoef);
        fQuadPart.mul(fT2Copy);
        Real fT3 = global.t;
        Real fT3Copy = new Real(fT3);
        Real fQuad = new Real(fQuadPart);
        fQuad.mul(fT3Copy);
        Real fQuadCopy = new Real(fQuad);
        Real fSum2 = new Real(fSum1);
        fSum2.sub(fQuadCopy);
        Real fT4 = global.t;
        Real fT5 = global.t;
        Real fT5Copy = new Real(fT5);
        Real fSquare = new Real(fT4);
        fSquare.mul(fT5Copy);
        Real fT6 = global.t;
        Real fT6Copy = new Real(fT6);
        Real fCube = new Real(fSquare);
        fCube.mul(fT6Copy);
        Real fCubeDivisor = new Real("3526000.000000");
        Real fCubeDivisorCopy = new Real(fCubeDivisor);
        Real fCubeTerm = new Real(fCube);
        fCubeTerm.div(fCubeDivisorCopy);
        Real fCubeTermCopy = new Real(fCubeTerm);
        Real fSum3 = new Real(fSum2);
        // For F the cube term is subtracted and the fourth-power term added, the reverse of the
        // signs used for D, M1 and l1.
        fSum3.sub(fCubeTermCopy);
        Real fT7 = global.t;
        Real fT8 = global.t;
        Real fT8Copy = new Real(fT8);
        Real fSquare4 = new Real(fT7);
        fSquare4.mul(fT8Copy);
        Real fT9 = global.t;
        Real fT9Copy = new Real(fT9);
        Real fCube4 = new Real(fSquare4);
        fCube4.mul(fT9Copy);
        Real fT10 = global.t;
        Real fT10Copy = new Real(fT10);
        Real fFourth = new Real(fCube4);
        fFourth.mul(fT10Copy);
        Real fFourthDivisor = new Real("863310016.000000");
        Real fFourthDivisorCopy = new Real(fFourthDivisor);
        Real fFourthTerm = new Real(fFourth);
        fFourthTerm.div(fFourthDivisorCopy);
        Real fFourthTermCopy = new Real(fFourthTerm);
        Real fSum4 = new Real(fSum3);
        fSum4.add(fFourthTermCopy);
        // F = 93.272102 + 483202.03125 T - 0.003403 T^2 - T^3 / 3526000 + T^4 / 863310016.
        global.f = new Real(fSum4);

        // Mean longitude of the Moon, reduced to 0..360
        Real l1Base = new Real("218.316452");
        Real l1Rate = new Real("481267.875000");
        Real l1T1 = global.t;
        Real l1T1Copy = new Real(l1T1);
        Real l1Linear = new Real(l1Rate);
        l1Linear.mul(l1T1Copy);
        Real l1LinearCopy = new Real(l1Linear);
        Real l1Sum1 = new Real(l1Base);
        l1Sum1.add(l1LinearCopy);
        Real l1QuadCoef = new Real("0.001327");
        Real l1T2 = global.t;
        Real l1T2Copy = new Real(l1T2);
        Real l1QuadPart = new Real(l1QuadCoef);
        l1QuadPart.mul(l1T2Copy);
        Real l1T3 = global.t;
        Real l1T3Copy = new Real(l1T3);
        Real l1Quad = new Real(l1QuadPart);
        l1Quad.mul(l1T3Copy);
        Real l1QuadCopy = new Real(l1Quad);
        Real l1Sum2 = new Real(l1Sum1);
        l1Sum2.sub(l1QuadCopy);
        Real l1T4 = global.t;
        Real l1T5 = global.t;
        Real l1T5Copy = new Real(l1T5);
        Real l1Square = new Real(l1T4);
        l1Square.mul(l1T5Copy);
        Real l1T6 = global.t;
        Real l1T6Copy = new Real(l1T6);
        Real l1Cube = new Real(l1Square);
        l1Cube.mul(l1T6Copy);
        Real l1CubeDivisor = new Real("538841.000000");
        Real l1CubeDivisorCopy = new Real(l1CubeDivisor);
        Real l1CubeTerm = new Real(l1Cube);
        l1CubeTerm.div(l1CubeDivisorCopy);
        Real l1CubeTermCopy = new Real(l1CubeTerm);
        Real l1Sum3 = new Real(l1Sum2);
        l1Sum3.add(l1CubeTermCopy);
        Real l1T7 = global.t;
        Real l1T8 = global.t;
        Real l1T8Copy = new Real(l1T8);
        Real l1Square4 = new Real(l1T7);
        l1Square4.mul(l1T8Copy);
        Real l1T9 = global.t;
        Real l1T9Copy = new Real(l1T9);
        Real l1Cube4 = new Real(l1Square4);
        l1Cube4.mul(l1T9Copy);
        Real l1T10 = global.t;
        Real l1T10Copy = new Real(l1T10);
        Real l1Fourth = new Real(l1Cube4);
        l1Fourth.mul(l1T10Copy);
        Real l1FourthDivisor = new Real("65194000.000000");
        Real l1FourthDivisorCopy = new Real(l1FourthDivisor);
        Real l1FourthTerm = new Real(l1Fourth);
        l1FourthTerm.div(l1FourthDivisorCopy);
        Real l1FourthTermCopy = new Real(l1FourthTerm);
        Real l1Sum4 = new Real(l1Sum3);
        l1Sum4.sub(l1FourthTermCopy);
        global.l1 = new Real(l1Sum4);
        // Only l1 is passed through rnd360 in this part. With T = 0.1, l1 is about 218.316452 +
        // 48126.7875 = 48345.103952, and removing 134 * 360 = 48240 leaves about 105.103952.
        Real l1Normalized = mymath.rnd360(global.l1);
        global.l1 = new Real(l1Normalized);

        // Additional arguments A1, A2, A3
        Real a1Base = new Real("119.750000");
        Real a1Rate = new Real("131.848999");
        Real a1T = global.t;
        Real a1TCopy = new Real(a1T);
        Real a1Linear = new Real(a1Rate);
        a1Linear.mul(a1TCopy);
        Real a1LinearCopy = new Real(a1Linear);
        Real a1Sum = new Real(a1Base);
        a1Sum.add(a1LinearCopy);
        global.a1 = new Real(a1Sum);
        Real a2Base = new Real("53.090000");
        Real a2Rate = new Real("479264.281250");
        Real a2T = global.t;
        Real a2TCopy = new Real(a2T);
        Real a2Linear = new Real(a2Rate);
        a2Linear.mul(a2TCopy);
        Real a2LinearCopy = new Real(a2Linear);
        Real a2Sum = new Real(a2Base);
        a2Sum.add(a2LinearCopy);
        global.a2 = new Real(a2Sum);
        Real a3Base = new Real("313.450012");
        Real a3Rate = new Real("481266.468750");
        Real a3T = global.t;
        Real a3TCopy = new Real(a3T);
        Real a3Linear = new Real(a3Rate);
        a3Linear.mul(a3TCopy);
        Real a3LinearCopy = new Real(a3Linear);
        Real a3Sum = new Real(a3Base);
        a3Sum.add(a3LinearCopy);
        global.a3 = new Real(a3Sum);

        // These two calls come after l1, e, d, m, m1, f and a1 to a3 are stored, and before d, m,
        // m1 and f are overwritten further down. Any of those fields they read therefore hold the
        // first set of arguments. Afterward global.suml, sumb and sumr are read as their results.
        latitude.longitude_and_distance_sum();
        latitude.latitude_sum();

        // Geocentric longitude, latitude and distance of the Moon
        Real l1 = global.l1;
        Real suml = global.suml;
        Real longitudeScale = new Real("1000000.000000");
        Real longitudeScaleCopy = new Real(longitudeScale);
        Real longitudeCorrection = new Real(suml);
        // suml is scaled down by 1,000,000. For example, suml = 6288774 adds 6.288774 to l1.
        longitudeCorrection.div(longitudeScaleCopy);
        Real longitudeCorrectionCopy = new Real(longitudeCorrection);
        Real moonLongitude = new Real(l1);
        moonLongitude.add(longitudeCorrectionCopy);
        // moonl is the reduced l1 plus the correction, and it is not passed through rnd360 again.
        global.moonl = new Real(moonLongitude);
        Real sumb = global.sumb;
        Real latitudeScale = new Real("1000000.000000");
        Real latitudeScaleCopy = new Real(latitudeScale);
        // The latitude is sumb alone divided by 1,000,000, with no mean term added. For example,
        // sumb = 5128122 gives 5.128122.
        Real moonLatitude = new Real(sumb);
        moonLatitude.div(latitudeScaleCopy);
        global.moonb = new Real(moonLatitude);
        Real meanDistance = new Real("385000.562500");
        Real sumr = global.sumr;
        Real distanceScale = new Real("1000.000000");
        Real distanceScaleCopy = new Real(distanceScale);
        Real distanceCorrection = new Real(sumr);
        // sumr is divided by 1000 and added to 385000.5625. For example, sumr = -20905355 gives
        // 385000.5625 - 20905.355 = 364095.2075.
        distanceCorrection.div(distanceScaleCopy);
        Real distanceCorrectionCopy = new Real(distanceCorrection);
        Real moonDistance = new Real(meanDistance);
        moonDistance.add(distanceCorrectionCopy);
        global.moond = new Real(moonDistance);
        // paralax takes no arguments and is called only after moond, moonl and moonb have been
        // written. Its result is later subtracted from the altitude.
        Real parallax = coordinates.paralax();
        global.moonp = new Real(parallax);

        // Fundamental arguments used for the nutation
        Real nutDBase = new Real("297.850372");
        Real nutDRate = new Real("445267.125000");
        Real nutDT1 = global.t;
        Real nutDT1Copy = new Real(nutDT1);
        Real nutDLinear = new Real(nutDRate);
        nutDLinear.mul(nutDT1Copy);
        Real nutDLinearCopy = new Real(nutDLinear);
        Real nutDSum1 = new Real(nutDBase);
        nutDSum1.add(nutDLinearCopy);
        Real nutDQuadCoef = new Real("0.001914");
        Real nutDT2 = global.t;
        Real nutDT2Copy = new Real(nutDT2);
        Real nutDQuadPart = new Real(nutDQuadCoef);
        nutDQuadPart.mul(nutDT2Copy);
        Real nutDT3 = global.t;
        Real nutDT3Copy = new Real(nutDT3);
        Real nutDQuad = new Real(nutDQuadPart);
        nutDQuad.mul(nutDT3Copy);
        Real nutDQuadCopy = new Real(nutDQuad);
        Real nutDSum2 = new Real(nutDSum1);
        nutDSum2.sub(nutDQuadCopy);
        Real nutDT4 = global.t;
        Real nutDT5 = global.t;
        Real nutDT5Copy = new Real(nutDT5);
        Real nutDSquare = new Real(nutDT4);
        nutDSquare.mul(nutDT5Copy);
        Real nutDT6 = global.t;
        Real nutDT6Copy = new Real(nutDT6);
        Real nutDCube = new Real(nutDSquare);
        nutDCube.mul(nutDT6Copy);
        // This D stops at the cube term: 297.850372 + 445267.125 T - 0.001914 T^2 + T^3 / 189474.
        Real nutDCubeDivisor = new Real("189474.000000");
        Real nutDCubeDivisorCopy = new Real(nutDCubeDivisor);
        Real nutDCubeTerm = new Real(nutDCube);
        nutDCubeTerm.div(nutDCubeDivisorCopy);
        Real nutDCubeTermCopy = new Real(nutDCubeTerm);
        Real nutDSum3 = new Real(nutDSum2);
        nutDSum3.add(nutDCubeTermCopy);
        global.d = new Real(nutDSum3);
        Real nutMBase = new Real("357.527710");
        Real nutMRate = new Real("35999.050781");
        Real nutMT1 = global.t;
        Real nutMT1Copy = new Real(nutMT1);
        Real nutMLinear = new Real(nutMRate);
        nutMLinear.mul(nutMT1Copy);
        Real nutMLinearCopy = new Real(nutMLinear);
        Real nutMSum1 = new Real(nutMBase);
        nutMSum1.add(nutMLinearCopy);
        Real nutMQuadCoef = new Real("0.000160");
        Real nutMT2 = global.t;
        Real nutMT2Copy = new Real(nutMT2);
        Real nutMQuadPart = new Real(nutMQuadCoef);
        nutMQuadPart.mul(nutMT2Copy);
        Real nutMT3 = global.t;
        Real nutMT3Copy = new Real(nutMT3);
        Real nutMQuad = new Real(nutMQuadPart);
        nutMQuad.mul(nutMT3Copy);
        Real nutMQuadCopy = new Real(nutMQuad);
        Real nutMSum2 = new Real(nutMSum1);
        nutMSum2.sub(nutMQuadCopy);
        Real nutMT4 = global.t;
        Real nutMT5 = global.t;
        Real nutMT5Copy = new Real(nutMT5);
        Real nutMSquare = new Real(nutMT4);
        nutMSquare.mul(nutMT5Copy);
        Real nutMT6 = global.t;
        Real nutMT6Copy = new Real(nutMT6);
        Real nutMCube = new Real(nutMSquare);
        nutMCube.mul(nutMT6Copy);
        Real nutMCubeDivisor = new Real("300000.000000");
        Real nutMCubeDivisorCopy = new Real(nutMCubeDivisor);
        Real nutMCubeTerm = new Real(nutMCube);
        nutMCubeTerm.div(nutMCubeDivisorCopy);
        Real nutMCubeTermCopy = new Real(nutMCubeTerm);
        Real nutMSum3 = new Real(nutMSum2);
        // This M subtracts its cube term, T^3 / 300000, whereas the earlier M added its cube term.
        nutMSum3.sub(nutMCubeTermCopy);
        global.m = new Real(nutMSum3);
        Real nutM1Base = new Real("134.962982");
        Real nutM1Rate = new Real("477198.875000");
        Real nutM1T1 = global.t;
        Real nutM1T1Copy = new Real(nutM1T1);
        Real nutM1Linear = new Real(nutM1Rate);
        nutM1Linear.mul(nutM1T1Copy);
        Real nutM1LinearCopy = new Real(nutM1Linear);
        Real nutM1Sum1 = new Real(nutM1Base);
        nutM1Sum1.add(nutM1LinearCopy);
        Real nutM1QuadCoef = new Real("0.008697");
        Real nutM1T2 = global.t;
        Real nutM1T2Copy = new Real(nutM1T2);
        Real nutM1QuadPart = new Real(nutM1QuadCoef);
        nutM1QuadPart.mul(nutM1T2Copy);
        Real nutM1T3 = global.t;
        Real nutM1T3Copy = new Real(nutM1T3);
        Real nutM1Quad = new Real(nutM1QuadPart);
        nutM1Quad.mul(nutM1T3Copy);
        Real nutM1QuadCopy = new Real(nutM1Quad);
        Real nutM1Sum2 = new Real(nutM1Sum1);
        // As in the earlier M1, the quadratic term 0.008697 T^2 is added, and the cube term T^3 /
        // 56250 is added below.
        nutM1Sum2.add(nutM1QuadCopy);
        Real nutM1T4 = global.t;
        Real nutM1T5 = global.t;
        Real nutM1T5Copy = new Real(nutM1T5);
        Real nutM1Square = new Real(nutM1T4);
        nutM1Square.mul(nutM1T5Copy);
        Real nutM1T6 = global.t;
        Real nutM1T6Copy = new Real(nutM1T6);
        Real nutM1Cube = new Real(nutM1Square);
        nutM1Cube.mul(nutM1T6Copy);
        Real nutM1CubeDivisor = new Real("56250.000000");
        Real nutM1CubeDivisorCopy = new Real(nutM1CubeDivisor);
        Real nutM1CubeTerm = new Real(nutM1Cube);
        nutM1CubeTerm.div(nutM1CubeDivisorCopy);
        Real nutM1CubeTermCopy = new Real(nutM1CubeTerm);
        Real nutM1Sum3 = new Real(nutM1Sum2);
        nutM1Sum3.add(nutM1CubeTermCopy);
        global.m1 = new Real(nutM1Sum3);
        Real nutFBase = new Real("93.271912");
        Real nutFRate = new Real("483202.031250");
        Real nutFT1 = global.t;
        Real nutFT1Copy = new Real(nutFT1);
        Real nutFLinear = new Real(nutFRate);
        nutFLinear.mul(nutFT1Copy);
        Real nutFLinearCopy = new Real(nutFLinear);
        Real nutFSum1 = new Real(nutFBase);
        nutFSum1.add(nutFLinearCopy);
        Real nutFQuadCoef = new Real("0.003682");
        Real nutFT2 = global.t;
        Real nutFT2Copy = new Real(nutFT2);
        Real nutFQuadPart = new Real(nutFQuadCoef);
        nutFQuadPart.mul(nutFT2Copy);
        Real nutFT3 = global.t;
        Real nutFT3Copy = new Real(nutFT3);
        Real nutFQuad = new Real(nutFQuadPart);
        nutFQuad.mul(nutFT3Copy);
        Real nutFQuadCopy = new Real(nutFQuad);
        Real nutFSum2 = new Real(nutFSum1);
        // F = 93.271912 + 483202.03125 T - 0.003682 T^2 + T^3 / 327270. Here the cube term is
        // added, unlike the earlier F.
        nutFSum2.sub(nutFQuadCopy);
        Real nutFT4 = global.t;
        Real nutFT5 = global.t;
        Real nutFT5Copy = new Real(nutFT5);
        Real nutFSquare = new Real(nutFT4);
        nutFSquare.mul(nutFT5Copy);
        Real nutFT6 = global.t;
        Real nutFT6Copy = new Real(nutFT6);
        Real nutFCube = new Real(nutFSquare);
        nutFCube.mul(nutFT6Copy);
        Real nutFCubeDivisor = new Real("327270.000000");
        Real nutFCubeDivisorCopy = new Real(nutFCubeDivisor);
        Real nutFCubeTerm = new Real(nutFCube);
        nutFCubeTerm.div(nutFCubeDivisorCopy);
        Real nutFCubeTermCopy = new Real(nutFCubeTerm);
        Real nutFSum3 = new Real(nutFSum2);
        nutFSum3.add(nutFCubeTermCopy);
        global.f = new Real(nutFSum3);

        // Longitude of the ascending node of the Moon's mean orbit
        Real omBase = new Real("125.044518");
        Real omRate = new Real("1934.136230");
        Real omT1 = global.t;
        Real omT1Copy = new Real(omT1);
        Real omLinear = new Real(omRate);
        omLinear.mul(omT1Copy);
        Real omLinearCopy = new Real(omLinear);
        Real omSum1 = new Real(omBase);
        // The linear term is subtracted, so om falls as T grows. With T = 0.1: 125.044518 -
        // 193.413623 + 0.00002071 = -68.36908429, which stays negative because om is not reduced.
        omSum1.sub(omLinearCopy);
        Real omQuadCoef = new Real("0.002071");
        Real omT2 = global.t;
        Real omT2Copy = new Real(omT2);
        Real omQuadPart = new Real(omQuadCoef);
        omQuadPart.mul(omT2Copy);
        Real omT3 = global.t;
        Real omT3Copy = new Real(omT3);
        Real omQuad = new Real(omQuadPart);
        omQuad.mul(omT3Copy);
        Real omQuadCopy = new Real(omQuad);
        Real omSum2 = new Real(omSum1);
        omSum2.add(omQuadCopy);
        Real omT4 = global.t;
        Real omT5 = global.t;
        Real omT5Copy = new Real(omT5);
        Real omSquare = new Real(omT4);
        omSquare.mul(omT5Copy);
        Real omT6 = global.t;
        Real omT6Copy = new Real(omT6);
        Real omCube = new Real(omSquare);
        omCube.mul(omT6Copy);
        Real omCubeDivisor = new Real("450000.000000");
        Real omCubeDivisorCopy = new Real(omCubeDivisor);
        Real omCubeTerm = new Real(omCube);
        omCubeTerm.div(omCubeDivisorCopy);
        Real omCubeTermCopy = new Real(omCubeTerm);
        Real omSum3 = new Real(omSum2);
        omSum3.add(omCubeTermCopy);
        global.om = new Real(omSum3);

        // nutation_sum runs only after om and the replaced d, m, m1 and f are in global.
        nutation.nutation_sum();
        // eo is stored before ascension and declination, which receive it explicitly along with
        // moonl and moonb.
        Real meanObliquity = coordinates.meane();
        global.eo = new Real(meanObliquity);
        Real rightAscension = coordinates.ascension(global.moonl, global.moonb, global.eo);
        global.aa = new Real(rightAscension);
        // Declination is computed from the same three inputs as right ascension, and neither
        // result feeds the other.
        Real declination = coordinates.declination(global.moonl, global.moonb, global.eo);
        global.ad = new Real(declination);
        // The sidereal time takes no arguments and is stored in global.st before the local hour
        // angle is formed from it.
        Real siderealTime = coordinates.siderealtime();
        global.st = new Real(siderealTime);

        // Local sidereal time and local hour angle
        Real st = global.st;
        Real lo = global.lo;
        Real observerLongitude = new Real(lo);
        Real localSidereal = new Real(st);
        localSidereal.add(observerLongitude);
        // Observer longitude is added to sidereal time and the sum is wrapped. For example, st =
        // 350 and lo = 20 give 370, which reduces to 10.
        Real localSiderealNormalized = mymath.rnd360(localSidereal);
        global.lst = new Real(localSiderealNormalized);
        Real lst = global.lst;
        Real aa = global.aa;
        Real ascensionCopy = new Real(aa);
        Real hourAngle = new Real(lst);
        hourAngle.sub(ascensionCopy);
        // The hour angle is local sidereal time minus right ascension, then wrapped. For example,
        // lst = 10 and aa = 350 give -340, which reduces to 20.
        Real hourAngleNormalized = mymath.rnd360(hourAngle);
        global.lha = new Real(hourAngleNormalized);

        // Azimuth and altitude take the same hour angle, observer latitude global.la and
        // declination, and are computed independently of each other.
        Real azimuth = coordinates.azimuth(global.lha, global.la, global.ad);
        global.az = new Real(azimuth);
        Real altitude = coordinates.altitude(global.lha, global.la, global.ad);
        global.ah = new Real(altitude);
        // Refraction is derived from the geometric altitude ah, before parallax is applied.
        Real refraction = coordinates.refraction(global.ah);
        global.rf = new Real(refraction);

        // Apparent altitude: altitude minus parallax plus refraction
        Real ah = global.ah;
        Real moonp = global.moonp;
        Real parallaxCopy = new Real(moonp);
        Real apparentAltitude = new Real(ah);
        // al = ah - moonp + rf. For example, ah = 10, moonp = 0.95 and rf = 0.09 give 9.14.
        apparentAltitude.sub(parallaxCopy);
        Real rf = global.rf;
        Real refractionCopy = new Real(rf);
        Real correctedAltitude = new Real(apparentAltitude);
        correctedAltitude.add(refractionCopy);
        global.al = new Real(correctedAltitude);
        // At or below the horizon the uncorrected altitude is used
        if (global.al.lessEqual(new Real(0))) {
            Real uncorrectedAltitude = global.ah;
            // The fallback copies ah, so al may be a positive value even though the corrected
            // result was at or below zero.
            global.al = new Real(uncorrectedAltitude);
        }
    }
}
