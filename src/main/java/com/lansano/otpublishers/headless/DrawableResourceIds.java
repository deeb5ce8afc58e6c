/*
 * Holds int constants named as icon ids, grouped by letter in upper and lower case, where each
 * group has a base name plus digit-suffixed variants. Upper-case groups A to O and every
 * lower-case group run from suffix 0 to 6, while upper-case groups P to Z stop at suffix 5. There
 * are no methods or state beyond these compile-time constants, so callers read each one directly
 * by name. Across the whole class the values sort first by suffix column (base, then 0 to 6), then
 * lower case before upper case within a column, then by letter within a case, so no two values are
 * equal.
 */
package com.lansano.otpublishers.headless;

// Resource ids
public final class DrawableResourceIds {

    // Initial "A"
    public static final int iconUpperA = 2131230829;
    /**
     * Within each group the values rise with the suffix. For "A" the base is 2131230829, suffix 0
     * is 2131230921 and suffix 6 is 2131231752, and each step lands in the next suffix column's
     * range.
     */
    public static final int iconUpperA0 = 2131230921;
    public static final int iconUpperA1 = 2131231171;
    public static final int iconUpperA2 = 2131231363;
    public static final int iconUpperA3 = 2131231433;
    public static final int iconUpperA4 = 2131231575;
    public static final int iconUpperA5 = 2131231692;
    /**
     * At 2131231752 this is the smallest upper-case suffix-6 value, just above the largest
     * lower-case suffix-6 value, iconLowerZ6 at 2131231750.
     */
    public static final int iconUpperA6 = 2131231752;

    // Initial "B"
    public static final int iconUpperB = 2131230831;
    /**
     * Upper-case suffix-0 values span 2131230921 (A0) to 2131231109 (Z0) and rise with the letter,
     * so B0 at 2131230940 sits above A0 and below C0.
     */
    public static final int iconUpperB0 = 2131230940;
    public static final int iconUpperB1 = 2131231175;
    public static final int iconUpperB2 = 2131231364;
    public static final int iconUpperB3 = 2131231434;
    public static final int iconUpperB4 = 2131231577;
    public static final int iconUpperB5 = 2131231693;
    public static final int iconUpperB6 = 2131231753;


    // Initial "C"
    public static final int iconUpperC = 2131230833;
    /**
     * These are compile-time constants, so Java copies each value into the code that reads it.
     * After a number here changes, every class that uses it must be recompiled, or it keeps the
     * old value.
     */
    public static final int iconUpperC0 = 2131230941;
    public static final int iconUpperC1 = 2131231176;
    public static final int iconUpperC2 = 2131231365;
    public static final int iconUpperC3 = 2131231438;
    public static final int iconUpperC4 = 2131231579;
    public static final int iconUpperC5 = 2131231694;
    public static final int iconUpperC6 = 2131231755;

    // Initial "D"
    public static final int iconUpperD = 2131230834;
    /**
     * Upper-case suffix-1 values span 2131231171 (A1) to 2131231238 (Z1); D1 at 2131231177
     * directly follows C1 at 2131231176.
     */
    public static final int iconUpperD0 = 2131230942;
    public static final int iconUpperD1 = 2131231177;
    public static final int iconUpperD2 = 2131231366;
    public static final int iconUpperD3 = 2131231439;
    public static final int iconUpperD4 = 2131231583;
    public static final int iconUpperD5 = 2131231695;
    public static final int iconUpperD6 = 2131231756;

    // Initial "E"
    public static final int iconUpperE = 2131230835;
    /**
     * Upper-case suffix-2 values span 2131231363 (A2) to 2131231392 (Z2), a spread of only 29, and
     * neighbouring letters differ by one or two.
     */
    public static final int iconUpperE0 = 2131230943;
    public static final int iconUpperE1 = 2131231178;
    public static final int iconUpperE2 = 2131231367;
    public static final int iconUpperE3 = 2131231440;
    public static final int iconUpperE4 = 2131231585;
    public static final int iconUpperE5 = 2131231696;
    public static final int iconUpperE6 = 2131231757;


    // Initial "F"
    public static final int iconUpperF = 2131230836;
    /**
     * Upper-case suffix-3 values span 2131231433 (A3) to 2131231495 (Z3); F3 at 2131231441 sits
     * between E3 at 2131231440 and G3 at 2131231447.
     */
    public static final int iconUpperF0 = 2131230944;
    public static final int iconUpperF1 = 2131231179;
    public static final int iconUpperF2 = 2131231369;
    public static final int iconUpperF3 = 2131231441;
    public static final int iconUpperF4 = 2131231612;
    public static final int iconUpperF5 = 2131231697;
    public static final int iconUpperF6 = 2131231758;

    // Initial "G"
    public static final int iconUpperG = 2131230837;
    /**
     * Upper-case suffix-4 values span 2131231575 (A4) to 2131231660 (Z4), with uneven gaps such as
     * 27 from E4 at 2131231585 to F4 at 2131231612.
     */
    public static final int iconUpperG0 = 2131230945;
    public static final int iconUpperG1 = 2131231180;
    public static final int iconUpperG2 = 2131231371;
    public static final int iconUpperG3 = 2131231447;
    public static final int iconUpperG4 = 2131231623;
    public static final int iconUpperG5 = 2131231698;
    public static final int iconUpperG6 = 2131231759;

    // Initial "H"
    public static final int iconUpperH = 2131230838;
    /**
     * Upper-case suffix-5 values span 2131231692 (A5) to 2131231718 (Z5); A5 through X5 rise by
     * exactly one per letter, then Y5 skips to 2131231717.
     */
    public static final int iconUpperH0 = 2131230946;
    public static final int iconUpperH1 = 2131231181;
    public static final int iconUpperH2 = 2131231372;
    public static final int iconUpperH3 = 2131231448;
    public static final int iconUpperH4 = 2131231624;
    public static final int iconUpperH5 = 2131231699;
    /**
     * Upper-case suffix-6 values exist only for A to O. They span 2131231752 (A6) to 2131231776
     * (O6), and O6 is the largest value in the class.
     */
    public static final int iconUpperH6 = 2131231760;

    // Initial "I"
    public static final int iconUpperI = 2131230851;
    /**
     * Spacing between base values is uneven: iconUpperH is 2131230838 and iconUpperI is
     * 2131230851, 13 apart, while earlier letters differ by one or two, so no value can be worked
     * out from a neighbour.
     */
    public static final int iconUpperI0 = 2131231058;
    public static final int iconUpperI1 = 2131231182;
    public static final int iconUpperI2 = 2131231373;
    public static final int iconUpperI3 = 2131231453;
    public static final int iconUpperI4 = 2131231625;
    public static final int iconUpperI5 = 2131231700;
    public static final int iconUpperI6 = 2131231761;

    // Initial "J"
    public static final int iconUpperJ = 2131230852;
    /**
     * J0 at 2131231059 is one above I0 at 2131231058, yet the suffix-0 column jumps by 112 between
     * H0 at 2131230946 and I0.
     */
    public static final int iconUpperJ0 = 2131231059;
    public static final int iconUpperJ1 = 2131231183;
    public static final int iconUpperJ2 = 2131231375;
    public static final int iconUpperJ3 = 2131231454;
    public static final int iconUpperJ4 = 2131231643;
    public static final int iconUpperJ5 = 2131231701;
    public static final int iconUpperJ6 = 2131231762;

    // Initial "K"
    public static final int iconUpperK = 2131230853;
    /**
     * Because each field is static, final and initialised with a literal, it is a constant
     * expression that callers may use as a switch case label; dropping final or the literal
     * initialiser would stop that from compiling.
     */
    public static final int iconUpperK0 = 2131231060;
    public static final int iconUpperK1 = 2131231184;
    public static final int iconUpperK2 = 2131231376;
    public static final int iconUpperK3 = 2131231455;
    public static final int iconUpperK4 = 2131231644;
    public static final int iconUpperK5 = 2131231702;
    public static final int iconUpperK6 = 2131231763;

    // Initial "L"
    public static final int iconUpperL = 2131230854;
    /**
     * Every value fits in a 32-bit int: the largest, 2131231776, is below Integer.MAX_VALUE
     * (2147483647), so none of them overflows.
     */
    public static final int iconUpperL0 = 2131231061;
    public static final int iconUpperL1 = 2131231185;
    public static final int iconUpperL2 = 2131231377;
    public static final int iconUpperL3 = 2131231456;
    public static final int iconUpperL4 = 2131231645;
    public static final int iconUpperL5 = 2131231703;
    public static final int iconUpperL6 = 2131231764;

    // Initial "M"
    public static final int iconUpperM = 2131230855;
    /**
     * M1 at 2131231194 is 9 above L1, and X1 later sits 24 above W1, so the gaps inside a single
     * column vary from letter to letter.
     */
    public static final int iconUpperM0 = 2131231062;
    public static final int iconUpperM1 = 2131231194;
    public static final int iconUpperM2 = 2131231378;
    public static final int iconUpperM3 = 2131231457;
    public static final int iconUpperM4 = 2131231646;
    public static final int iconUpperM5 = 2131231704;
    public static final int iconUpperM6 = 2131231766;

    // Initial "N"
    public static final int iconUpperN = 2131230856;
    public static final int iconUpperN0 = 2131231063;
    public static final int iconUpperN1 = 2131231196;
    public static final int iconUpperN2 = 2131231379;
    public static final int iconUpperN3 = 2131231458;
    public static final int iconUpperN4 = 2131231647;
    public static final int iconUpperN5 = 2131231705;
    /**
     * N6 at 2131231775 is 9 above M6 at 2131231766, the widest step in the upper-case suffix-6
     * column.
     */
    public static final int iconUpperN6 = 2131231775;

    // Initial "O"
    public static final int iconUpperO = 2131230857;
    public static final int iconUpperO0 = 2131231064;
    public static final int iconUpperO1 = 2131231198;
    public static final int iconUpperO2 = 2131231380;
    public static final int iconUpperO3 = 2131231459;
    public static final int iconUpperO4 = 2131231648;
    public static final int iconUpperO5 = 2131231706;
    /**
     * O6 is the last upper-case suffix-6 constant, so any name built with suffix 6 has
     * counterparts for A to O but none for P to Z.
     */
    public static final int iconUpperO6 = 2131231776;

    // Initial "P"
    public static final int iconUpperP = 2131230858;
    /**
     * From P onward each upper-case group has only seven constants, the base plus suffixes 0 to 5,
     * so a reference to iconUpperP6 or any later upper-case suffix-6 name does not compile.
     */
    public static final int iconUpperP0 = 2131231065;
    public static final int iconUpperP1 = 2131231199;
    public static final int iconUpperP2 = 2131231381;
    public static final int iconUpperP3 = 2131231460;
    public static final int iconUpperP4 = 2131231649;
    public static final int iconUpperP5 = 2131231707;

    // Initial "Q"
    public static final int iconUpperQ = 2131230859;
    /**
     * Q3 at 2131231475 is 15 above P3 at 2131231460, one of the wider steps in the upper-case
     * suffix-3 column.
     */
    public static final int iconUpperQ0 = 2131231066;
    public static final int iconUpperQ1 = 2131231200;
    public static final int iconUpperQ2 = 2131231382;
    public static final int iconUpperQ3 = 2131231475;
    public static final int iconUpperQ4 = 2131231650;
    public static final int iconUpperQ5 = 2131231708;

    // Initial "R"
    public static final int iconUpperR = 2131230860;
    /**
     * R2 at 2131231384 is two above Q2 at 2131231382, one of the few places where the upper-case
     * suffix-2 column skips a number.
     */
    public static final int iconUpperR0 = 2131231067;
    public static final int iconUpperR1 = 2131231201;
    public static final int iconUpperR2 = 2131231384;
    public static final int iconUpperR3 = 2131231476;
    public static final int iconUpperR4 = 2131231651;
    public static final int iconUpperR5 = 2131231709;

    // Initial "S"
    public static final int iconUpperS = 2131230861;
    /**
     * The S group runs 2131230861, 2131231068, 2131231202, 2131231385, 2131231477, 2131231652,
     * 2131231710, and each value falls inside the upper-case range for its suffix.
     */
    public static final int iconUpperS0 = 2131231068;
    public static final int iconUpperS1 = 2131231202;
    public static final int iconUpperS2 = 2131231385;
    public static final int iconUpperS3 = 2131231477;
    public static final int iconUpperS4 = 2131231652;
    public static final int iconUpperS5 = 2131231710;

    // Initial "T"
    public static final int iconUpperT = 2131230862;
    /**
     * T0 at 2131231076 is 8 above S0 at 2131231068, while T3 at 2131231489 is 12 above S3 at
     * 2131231477.
     */
    public static final int iconUpperT0 = 2131231076;
    public static final int iconUpperT1 = 2131231203;
    public static final int iconUpperT2 = 2131231386;
    public static final int iconUpperT3 = 2131231489;
    public static final int iconUpperT4 = 2131231653;
    public static final int iconUpperT5 = 2131231711;

    // Initial "U"
    public static final int iconUpperU = 2131230863;
    /**
     * U1 at 2131231209 is 6 above T1 at 2131231203.
     */
    public static final int iconUpperU0 = 2131231077;
    public static final int iconUpperU1 = 2131231209;
    public static final int iconUpperU2 = 2131231387;
    public static final int iconUpperU3 = 2131231490;
    public static final int iconUpperU4 = 2131231654;
    public static final int iconUpperU5 = 2131231712;

    // Initial "V"
    public static final int iconUpperV = 2131230865;
    /**
     * The V base, 2131230865, skips 2131230864 after the U base at 2131230863.
     */
    public static final int iconUpperV0 = 2131231078;
    public static final int iconUpperV1 = 2131231210;
    public static final int iconUpperV2 = 2131231388;
    public static final int iconUpperV3 = 2131231491;
    public static final int iconUpperV4 = 2131231655;
    public static final int iconUpperV5 = 2131231713;

    // Initial "W"
    public static final int iconUpperW = 2131230866;
    /**
     * W1 at 2131231212 is two above V1 at 2131231210, and W4 at 2131231656 is one above V4.
     */
    public static final int iconUpperW0 = 2131231079;
    public static final int iconUpperW1 = 2131231212;
    public static final int iconUpperW2 = 2131231389;
    public static final int iconUpperW3 = 2131231492;
    public static final int iconUpperW4 = 2131231656;
    public static final int iconUpperW5 = 2131231714;

    // Initial "X"
    public static final int iconUpperX = 2131230868;
    /**
     * The X base, 2131230868, is two above the W base at 2131230866.
     */
    public static final int iconUpperX0 = 2131231080;
    public static final int iconUpperX1 = 2131231236;
    public static final int iconUpperX2 = 2131231390;
    public static final int iconUpperX3 = 2131231493;
    public static final int iconUpperX4 = 2131231657;
    public static final int iconUpperX5 = 2131231715;

    // Initial "Y"
    public static final int iconUpperY = 2131230869;
    /**
     * Y0 at 2131231097 is 17 above X0 at 2131231080.
     */
    public static final int iconUpperY0 = 2131231097;
    public static final int iconUpperY1 = 2131231237;
    public static final int iconUpperY2 = 2131231391;
    public static final int iconUpperY3 = 2131231494;
    public static final int iconUpperY4 = 2131231658;
    public static final int iconUpperY5 = 2131231717;

    // Initial "Z"
    public static final int iconUpperZ = 2131230870;
    /**
     * The Z group holds the top value of every upper-case column it appears in, from the base at
     * 2131230870 to Z5 at 2131231718.
     */
    public static final int iconUpperZ0 = 2131231109;
    public static final int iconUpperZ1 = 2131231238;
    public static final int iconUpperZ2 = 2131231392;
    public static final int iconUpperZ3 = 2131231495;
    public static final int iconUpperZ4 = 2131231660;
    /**
     * At 2131231718 Z5 is still below the lowest lower-case suffix-6 value, iconLowerA6 at
     * 2131231724.
     */
    public static final int iconUpperZ5 = 2131231718;

    // Initial "a"
    public static final int iconLowerA = 2131230734;
    /**
     * Unlike upper-case P to Z, every lower-case group has eight constants, the base plus suffixes
     * 0 to 6. Lower-case bases run from 2131230734 (a) to 2131230828 (z), all below the lowest
     * upper-case base, 2131230829.
     */
    public static final int iconLowerA0 = 2131230871;
    public static final int iconLowerA1 = 2131231110;
    public static final int iconLowerA2 = 2131231239;
    public static final int iconLowerA3 = 2131231393;
    public static final int iconLowerA4 = 2131231497;
    public static final int iconLowerA5 = 2131231661;
    /**
     * At 2131231724 a6 is the lowest lower-case suffix-6 value, 6 above iconUpperZ5.
     */
    public static final int iconLowerA6 = 2131231724;

    // Initial "b"
    public static final int iconLowerB = 2131230735;
    /**
     * Lower-case suffix-0 values span 2131230871 (a0) to 2131230920 (z0): a0 is one above
     * iconUpperZ at 2131230870, and z0 is one below iconUpperA0 at 2131230921.
     */
    public static final int iconLowerB0 = 2131230872;
    public static final int iconLowerB1 = 2131231111;
    public static final int iconLowerB2 = 2131231249;
    public static final int iconLowerB3 = 2131231394;
    public static final int iconLowerB4 = 2131231499;
    public static final int iconLowerB5 = 2131231662;
    public static final int iconLowerB6 = 2131231725;


    // Initial "c"
    public static final int iconLowerC = 2131230736;
    /**
     * Lower-case suffix-1 values span 2131231110 (a1) to 2131231170 (z1), fitting between
     * iconUpperZ0 at 2131231109 and iconUpperA1 at 2131231171.
     */
    public static final int iconLowerC0 = 2131230878;
    public static final int iconLowerC1 = 2131231112;
    public static final int iconLowerC2 = 2131231251;
    public static final int iconLowerC3 = 2131231395;
    public static final int iconLowerC4 = 2131231501;
    public static final int iconLowerC5 = 2131231663;
    public static final int iconLowerC6 = 2131231726;

    // Initial "d"
    public static final int iconLowerD = 2131230737;
    /**
     * Lower-case suffix-2 values span 2131231239 (a2) to 2131231362 (z2), which is wider than any
     * other lower-case column.
     */
    public static final int iconLowerD0 = 2131230892;
    public static final int iconLowerD1 = 2131231113;
    public static final int iconLowerD2 = 2131231252;
    public static final int iconLowerD3 = 2131231396;
    public static final int iconLowerD4 = 2131231502;
    public static final int iconLowerD5 = 2131231664;
    public static final int iconLowerD6 = 2131231727;

    // Initial "e"
    public static final int iconLowerE = 2131230738;
    /**
     * Lower-case suffix-3 values span 2131231393 (a3) to 2131231430 (z3); a3 is one above
     * iconUpperZ2 at 2131231392.
     */
    public static final int iconLowerE0 = 2131230893;
    public static final int iconLowerE1 = 2131231114;
    public static final int iconLowerE2 = 2131231253;
    public static final int iconLowerE3 = 2131231398;
    public static final int iconLowerE4 = 2131231503;
    public static final int iconLowerE5 = 2131231665;
    public static final int iconLowerE6 = 2131231728;


    // Initial "f"
    public static final int iconLowerF = 2131230739;
    /**
     * Lower-case suffix-4 values span 2131231497 (a4) to 2131231549 (z4), and z4 is 26 below
     * iconUpperA4 at 2131231575.
     */
    public static final int iconLowerF0 = 2131230894;
    public static final int iconLowerF1 = 2131231115;
    public static final int iconLowerF2 = 2131231254;
    public static final int iconLowerF3 = 2131231399;
    public static final int iconLowerF4 = 2131231504;
    public static final int iconLowerF5 = 2131231666;
    public static final int iconLowerF6 = 2131231729;

    // Initial "g"
    public static final int iconLowerG = 2131230740;
    /**
     * Lower-case suffix-5 values span 2131231661 (a5) to 2131231691 (z5): a5 is one above
     * iconUpperZ4, and z5 is one below iconUpperA5.
     */
    public static final int iconLowerG0 = 2131230895;
    public static final int iconLowerG1 = 2131231116;
    public static final int iconLowerG2 = 2131231261;
    public static final int iconLowerG3 = 2131231400;
    public static final int iconLowerG4 = 2131231505;
    public static final int iconLowerG5 = 2131231667;
    public static final int iconLowerG6 = 2131231730;

    // Initial "h"
    public static final int iconLowerH = 2131230741;
    /**
     * Lower-case suffix-6 values span 2131231724 (a6) to 2131231750 (z6), all below the upper-case
     * suffix-6 column.
     */
    public static final int iconLowerH0 = 2131230896;
    public static final int iconLowerH1 = 2131231117;
    public static final int iconLowerH2 = 2131231262;
    public static final int iconLowerH3 = 2131231401;
    public static final int iconLowerH4 = 2131231506;
    public static final int iconLowerH5 = 2131231668;
    public static final int iconLowerH6 = 2131231731;

    // Initial "i"
    public static final int iconLowerI = 2131230742;
    /**
     * Lower-case bases from a to t rise by exactly one, from 2131230734 to 2131230753, and then u
     * jumps to 2131230819.
     */
    public static final int iconLowerI0 = 2131230897;
    public static final int iconLowerI1 = 2131231118;
    public static final int iconLowerI2 = 2131231263;
    public static final int iconLowerI3 = 2131231403;
    public static final int iconLowerI4 = 2131231507;
    public static final int iconLowerI5 = 2131231669;
    public static final int iconLowerI6 = 2131231732;

    // Initial "j"
    public static final int iconLowerJ = 2131230743;
    /**
     * Since each column occupies its own range, a bare value can be placed by comparing it with
     * these ranges; for example, 2131231404 falls in the lower-case suffix-3 band and is
     * iconLowerJ3.
     */
    public static final int iconLowerJ0 = 2131230898;
    public static final int iconLowerJ1 = 2131231119;
    public static final int iconLowerJ2 = 2131231264;
    public static final int iconLowerJ3 = 2131231404;
    public static final int iconLowerJ4 = 2131231508;
    public static final int iconLowerJ5 = 2131231670;
    public static final int iconLowerJ6 = 2131231733;

    // Initial "k"
    public static final int iconLowerK = 2131230744;
    /**
     * k2 at 2131231265 and l2 at 2131231266 are consecutive, as are k3 and l3 at 2131231405 and
     * 2131231406.
     */
    public static final int iconLowerK0 = 2131230899;
    public static final int iconLowerK1 = 2131231120;
    public static final int iconLowerK2 = 2131231265;
    public static final int iconLowerK3 = 2131231405;
    public static final int iconLowerK4 = 2131231509;
    public static final int iconLowerK5 = 2131231671;
    public static final int iconLowerK6 = 2131231734;

    // Initial "l"
    public static final int iconLowerL = 2131230745;
    public static final int iconLowerL0 = 2131230900;
    public static final int iconLowerL1 = 2131231121;
    public static final int iconLowerL2 = 2131231266;
    public static final int iconLowerL3 = 2131231406;
    public static final int iconLowerL4 = 2131231510;
    public static final int iconLowerL5 = 2131231672;
    public static final int iconLowerL6 = 2131231735;


    // Initial "m"
    public static final int iconLowerM = 2131230746;
    /**
     * m2 at 2131231267 is three below n2 at 2131231270.
     */
    public static final int iconLowerM0 = 2131230901;
    public static final int iconLowerM1 = 2131231122;
    public static final int iconLowerM2 = 2131231267;
    public static final int iconLowerM3 = 2131231407;
    public static final int iconLowerM4 = 2131231511;
    public static final int iconLowerM5 = 2131231673;
    public static final int iconLowerM6 = 2131231736;

    // Initial "n"
    public static final int iconLowerN = 2131230747;
    public static final int iconLowerN0 = 2131230902;
    public static final int iconLowerN1 = 2131231123;
    public static final int iconLowerN2 = 2131231270;
    public static final int iconLowerN3 = 2131231409;
    public static final int iconLowerN4 = 2131231513;
    public static final int iconLowerN5 = 2131231674;
    public static final int iconLowerN6 = 2131231737;

    // Initial "o"
    public static final int iconLowerO = 2131230748;
    /**
     * o4 at 2131231516 is three above n4 at 2131231513.
     */
    public static final int iconLowerO0 = 2131230903;
    public static final int iconLowerO1 = 2131231124;
    public static final int iconLowerO2 = 2131231271;
    public static final int iconLowerO3 = 2131231410;
    public static final int iconLowerO4 = 2131231516;
    public static final int iconLowerO5 = 2131231675;
    public static final int iconLowerO6 = 2131231738;

    // Initial "p"
    public static final int iconLowerP = 2131230749;
    /**
     * p1 at 2131231126 is two above o1 at 2131231124, and p4 at 2131231523 is seven above o4.
     */
    public static final int iconLowerP0 = 2131230904;
    public static final int iconLowerP1 = 2131231126;
    public static final int iconLowerP2 = 2131231272;
    public static final int iconLowerP3 = 2131231411;
    public static final int iconLowerP4 = 2131231523;
    public static final int iconLowerP5 = 2131231676;
    public static final int iconLowerP6 = 2131231739;

    // Initial "q"
    public static final int iconLowerQ = 2131230750;
    /**
     * q0 at 2131230906 is two above p0 at 2131230904.
     */
    public static final int iconLowerQ0 = 2131230906;
    public static final int iconLowerQ1 = 2131231129;
    public static final int iconLowerQ2 = 2131231273;
    public static final int iconLowerQ3 = 2131231412;
    public static final int iconLowerQ4 = 2131231525;
    public static final int iconLowerQ5 = 2131231677;
    public static final int iconLowerQ6 = 2131231740;

    // Initial "r"
    public static final int iconLowerR = 2131230751;
    /**
     * r1 at 2131231139 is 10 above q1 at 2131231129, and r2 at 2131231331 is 58 above q2 at
     * 2131231273, the widest lower-case step.
     */
    public static final int iconLowerR0 = 2131230907;
    public static final int iconLowerR1 = 2131231139;
    public static final int iconLowerR2 = 2131231331;
    public static final int iconLowerR3 = 2131231413;
    public static final int iconLowerR4 = 2131231529;
    public static final int iconLowerR5 = 2131231678;
    public static final int iconLowerR6 = 2131231741;

    // Initial "s"
    public static final int iconLowerS = 2131230752;
    /**
     * s2 at 2131231333 is two above r2 at 2131231331.
     */
    public static final int iconLowerS0 = 2131230908;
    public static final int iconLowerS1 = 2131231140;
    public static final int iconLowerS2 = 2131231333;
    public static final int iconLowerS3 = 2131231414;
    public static final int iconLowerS4 = 2131231530;
    public static final int iconLowerS5 = 2131231679;
    public static final int iconLowerS6 = 2131231742;

    // Initial "t"
    public static final int iconLowerT = 2131230753;
    /**
     * t2 at 2131231353 is 20 above s2, and t4 at 2131231538 is 8 above s4 at 2131231530.
     */
    public static final int iconLowerT0 = 2131230909;
    public static final int iconLowerT1 = 2131231141;
    public static final int iconLowerT2 = 2131231353;
    public static final int iconLowerT3 = 2131231416;
    public static final int iconLowerT4 = 2131231538;
    public static final int iconLowerT5 = 2131231680;
    public static final int iconLowerT6 = 2131231743;

    // Initial "u"
    public static final int iconLowerU = 2131230819;
    /**
     * u3 at 2131231425 is 9 above t3 at 2131231416.
     */
    public static final int iconLowerU0 = 2131230910;
    public static final int iconLowerU1 = 2131231142;
    public static final int iconLowerU2 = 2131231355;
    public static final int iconLowerU3 = 2131231425;
    public static final int iconLowerU4 = 2131231539;
    public static final int iconLowerU5 = 2131231682;
    public static final int iconLowerU6 = 2131231744;

    // Initial "v"
    public static final int iconLowerV = 2131230820;
    /**
     * v1 at 2131231162 is 20 above u1 at 2131231142.
     */
    public static final int iconLowerV0 = 2131230915;
    public static final int iconLowerV1 = 2131231162;
    public static final int iconLowerV2 = 2131231357;
    public static final int iconLowerV3 = 2131231426;
    public static final int iconLowerV4 = 2131231541;
    public static final int iconLowerV5 = 2131231684;
    public static final int iconLowerV6 = 2131231745;

    // Initial "w"
    public static final int iconLowerW = 2131230821;
    /**
     * w4 at 2131231545 is four above v4 at 2131231541.
     */
    public static final int iconLowerW0 = 2131230916;
    public static final int iconLowerW1 = 2131231163;
    public static final int iconLowerW2 = 2131231358;
    public static final int iconLowerW3 = 2131231427;
    public static final int iconLowerW4 = 2131231545;
    public static final int iconLowerW5 = 2131231687;
    public static final int iconLowerW6 = 2131231746;

    // Initial "x"
    public static final int iconLowerX = 2131230822;
    /**
     * x5 at 2131231689 is two above w5 at 2131231687.
     */
    public static final int iconLowerX0 = 2131230917;
    public static final int iconLowerX1 = 2131231164;
    public static final int iconLowerX2 = 2131231359;
    public static final int iconLowerX3 = 2131231428;
    public static final int iconLowerX4 = 2131231546;
    public static final int iconLowerX5 = 2131231689;
    public static final int iconLowerX6 = 2131231747;

    // Initial "y"
    public static final int iconLowerY = 2131230824;
    /**
     * The y base, 2131230824, is two above the x base at 2131230822.
     */
    public static final int iconLowerY0 = 2131230918;
    public static final int iconLowerY1 = 2131231165;
    public static final int iconLowerY2 = 2131231361;
    public static final int iconLowerY3 = 2131231429;
    public static final int iconLowerY4 = 2131231547;
    public static final int iconLowerY5 = 2131231690;
    public static final int iconLowerY6 = 2131231748;

    // Initial "z"
    public static final int iconLowerZ = 2131230828;
    /**
     * The z base, 2131230828, is the highest lower-case base and sits one below iconUpperA at
     * 2131230829.
     */
    public static final int iconLowerZ0 = 2131230920;
    public static final int iconLowerZ1 = 2131231170;
    public static final int iconLowerZ2 = 2131231362;
    public static final int iconLowerZ3 = 2131231430;
    public static final int iconLowerZ4 = 2131231549;
    public static final int iconLowerZ5 = 2131231691;
    /**
     * At 2131231750 this is the largest lower-case value; the largest value in the class is
     * iconUpperO6.
     */
    public static final int iconLowerZ6 = 2131231750;
}
