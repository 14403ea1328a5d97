/*
 * Holds a table of fixed integers: named int constants with small values, and named int arrays
 * whose contents are built once in a static initializer. The constants are set from literals, so
 * code that reads them gets the number copied in at its own compile time and never touches this
 * class at run time. The arrays are blank finals; the first read of any of them triggers class
 * initialization, which fills every array in one pass before any is visible. Nothing in the class
 * links a constant to an array, so pairing them is left to the code that reads both.
 */
package app.resources.ids;

/**
 * Declares no constructor, so Java supplies a public no-argument one; every member is static, so
 * an instance carries no state and all readers share the same fields.
 */
public final class ResourceIds {
    /**
     * Each attrId field is a static final int initialised from a literal, which makes it a
     * constant variable: callers compile the value into their own bytecode. Editing a value here
     * only reaches callers after they are rebuilt, and reading one does not run the static
     * initializer below.
     */
    public static final int attrIdA0 = 13;
    public static final int attrIdA1 = 5;
    /**
     * Values repeat across names: attrIdA3 here and attrIdB2 below are both 1, and many other
     * fields are 0 or 1. A value alone cannot be mapped back to a single name, and a switch using
     * several of these as case labels would not compile, because Java requires its case labels to
     * differ.
     */
    public static final int attrIdA3 = 1;
    public static final int attrIdA4 = 24;
    public static final int attrIdA5 = 34;
    public static final int attrIdB0 = 14;
    public static final int attrIdB1 = 6;
    public static final int attrIdB2 = 1;
    public static final int attrIdB3 = 2;
    public static final int attrIdB5 = 35;
    public static final int attrIdC0 = 15;
    public static final int attrIdC1 = 7;
    public static final int attrIdC2 = 2;
    public static final int attrIdC3 = 3;
    /**
     * Within the names ending in 4, values climb from 0 here by one per letter up to attrIdM4 =
     * 10. They then jump to attrIdN4 = 12 and attrIdO4 = 14 and restart at attrIdQ4 = 0 and
     * attrIdS4 = 0, so the group is not one unbroken sequence.
     */
    public static final int attrIdC4 = 0;
    public static final int attrIdC5 = 36;
    /**
     * Names with no digit suffix form short runs that each start at 0: attrIdD to attrIdJ give 0
     * to 6, attrIdM to attrIdX give 0 to 11, and attrIdZ, attrIdLl and attrIdLv each start again
     * at 0.
     */
    public static final int attrIdD = 0;
    public static final int attrIdD0 = 16;
    public static final int attrIdD1 = 8;
    public static final int attrIdD2 = 3;
    public static final int attrIdD3 = 4;
    public static final int attrIdD4 = 1;
    public static final int attrIdD5 = 37;
    public static final int attrIdE = 1;
    public static final int attrIdE0 = 17;
    public static final int attrIdE1 = 9;
    public static final int attrIdE2 = 4;
    public static final int attrIdE3 = 5;
    public static final int attrIdE4 = 2;
    public static final int attrIdE5 = 38;
    public static final int attrIdF = 2;
    public static final int attrIdF0 = 18;
    public static final int attrIdF1 = 10;
    public static final int attrIdF2 = 5;
    public static final int attrIdF3 = 6;
    public static final int attrIdF4 = 3;
    public static final int attrIdF5 = 39;
    public static final int attrIdG = 3;
    public static final int attrIdG0 = 19;
    public static final int attrIdG1 = 11;
    public static final int attrIdG2 = 6;
    public static final int attrIdG3 = 7;
    public static final int attrIdG4 = 4;
    public static final int attrIdG5 = 40;
    public static final int attrIdH = 4;
    public static final int attrIdH0 = 20;
    public static final int attrIdH1 = 12;
    public static final int attrIdH2 = 7;
    public static final int attrIdH3 = 8;
    public static final int attrIdH4 = 5;
    public static final int attrIdH5 = 41;
    public static final int attrIdI = 5;
    public static final int attrIdI0 = 21;
    /**
     * attrIdI1 = 15 follows attrIdH1 = 12, so no name in this run holds 13 or 14; a loop stepping
     * through this run by value would hit numbers that have no name here.
     */
    public static final int attrIdI1 = 15;
    public static final int attrIdI2 = 8;
    public static final int attrIdI3 = 9;
    public static final int attrIdI4 = 6;
    public static final int attrIdI5 = 42;
    public static final int attrIdJ = 6;
    public static final int attrIdJ0 = 22;
    public static final int attrIdJ1 = 16;
    public static final int attrIdJ4 = 7;
    public static final int attrIdJ5 = 43;
    public static final int attrIdK0 = 23;
    public static final int attrIdK2 = 0;
    public static final int attrIdK4 = 8;
    public static final int attrIdK5 = 44;
    public static final int attrIdL0 = 24;
    /**
     * attrIdL1 and attrIdN1 are both 0 and attrIdO1 is 1, so the suffix-1 names restart more than
     * once, while attrIdLa1 further down is 40.
     */
    public static final int attrIdL1 = 0;
    public static final int attrIdL2 = 1;
    public static final int attrIdL4 = 9;
    public static final int attrIdL5 = 45;
    public static final int attrIdM = 0;
    public static final int attrIdM0 = 25;
    public static final int attrIdM2 = 2;
    public static final int attrIdM4 = 10;
    public static final int attrIdM5 = 46;
    public static final int attrIdN = 1;
    public static final int attrIdN0 = 26;
    public static final int attrIdN1 = 0;
    public static final int attrIdN2 = 3;
    public static final int attrIdN3 = 0;
    public static final int attrIdN4 = 12;
    public static final int attrIdN5 = 47;
    public static final int attrIdO = 2;
    public static final int attrIdO0 = 27;
    public static final int attrIdO1 = 1;
    public static final int attrIdO2 = 4;
    public static final int attrIdO3 = 1;
    public static final int attrIdO4 = 14;
    public static final int attrIdO5 = 48;
    public static final int attrIdP = 3;
    public static final int attrIdP0 = 28;
    public static final int attrIdP2 = 5;
    public static final int attrIdP3 = 2;
    public static final int attrIdP5 = 49;
    public static final int attrIdQ = 4;
    public static final int attrIdQ0 = 29;
    public static final int attrIdQ2 = 6;
    public static final int attrIdQ3 = 3;
    public static final int attrIdQ4 = 0;
    public static final int attrIdQ5 = 50;
    public static final int attrIdR = 5;
    public static final int attrIdR0 = 30;
    public static final int attrIdR2 = 7;
    public static final int attrIdR3 = 4;
    public static final int attrIdR5 = 51;
    public static final int attrIdS = 6;
    public static final int attrIdS0 = 31;
    public static final int attrIdS1 = 0;
    public static final int attrIdS2 = 8;
    public static final int attrIdS3 = 5;
    public static final int attrIdS4 = 0;
    /**
     * attrIdS5 = 54 comes straight after attrIdR5 = 51. From attrIdLa5 = 8 the suffix-5 values run
     * one apart through attrIdLz5 = 33 and attrIdA5 = 34 up to 51, so no name here holds 52 or 53.
     * The run then continues to attrIdZ5 = 61, the largest value among all these constants.
     */
    public static final int attrIdS5 = 54;
    public static final int attrIdT = 7;
    public static final int attrIdT0 = 32;
    public static final int attrIdT1 = 1;
    public static final int attrIdT2 = 9;
    public static final int attrIdT3 = 6;
    public static final int attrIdT4 = 1;
    public static final int attrIdT5 = 55;
    public static final int attrIdU = 8;
    public static final int attrIdU0 = 33;
    public static final int attrIdU1 = 2;
    public static final int attrIdU3 = 7;
    public static final int attrIdU4 = 2;
    public static final int attrIdU5 = 56;
    public static final int attrIdV = 9;
    public static final int attrIdV0 = 34;
    public static final int attrIdV4 = 3;
    public static final int attrIdV5 = 57;
    public static final int attrIdW = 10;
    public static final int attrIdW0 = 35;
    public static final int attrIdW2 = 0;
    public static final int attrIdW4 = 4;
    public static final int attrIdW5 = 58;
    public static final int attrIdX = 11;
    public static final int attrIdX0 = 36;
    public static final int attrIdX2 = 1;
    public static final int attrIdX4 = 5;
    public static final int attrIdX5 = 59;
    /**
     * attrIdY0 = 38 follows attrIdX0 = 36, so the suffix-0 run that began at attrIdA0 = 13 has no
     * name holding 37.
     */
    public static final int attrIdY0 = 38;
    public static final int attrIdY4 = 6;
    public static final int attrIdY5 = 60;
    public static final int attrIdZ = 0;
    public static final int attrIdZ0 = 39;
    public static final int attrIdZ2 = 0;
    public static final int attrIdZ4 = 7;
    public static final int attrIdZ5 = 61;
    /**
     * The names made of L plus a second letter reuse the same digit suffixes with their own
     * numbering. attrIdLa0 to attrIdLk0 hold 1 to 11, and attrIdLo0 = 0 with attrIdLp0 = 2 starts
     * another run that reaches 12 at attrIdLz0, so 2 to 11 each occur twice among the suffix-0
     * names.
     */
    public static final int attrIdLa0 = 1;
    /**
     * attrIdLa1 = 40 stands far above the other L-prefixed suffix-1 values. Those restart at 0 at
     * attrIdLc1, attrIdLs1 and attrIdLv1 and never exceed 6.
     */
    public static final int attrIdLa1 = 40;
    public static final int attrIdLa3 = 1;
    public static final int attrIdLa5 = 8;
    public static final int attrIdLb0 = 2;
    public static final int attrIdLb5 = 9;
    /**
     * Only three names end in 6, attrIdLb6 to attrIdLd6, holding 0, 1 and 2.
     */
    public static final int attrIdLb6 = 0;
    public static final int attrIdLc0 = 3;
    public static final int attrIdLc1 = 0;
    public static final int attrIdLc3 = 0;
    public static final int attrIdLc4 = 0;
    public static final int attrIdLc5 = 10;
    public static final int attrIdLc6 = 1;
    public static final int attrIdLd0 = 4;
    public static final int attrIdLd1 = 1;
    public static final int attrIdLd3 = 1;
    public static final int attrIdLd4 = 1;
    public static final int attrIdLd5 = 11;
    public static final int attrIdLd6 = 2;
    public static final int attrIdLe0 = 5;
    public static final int attrIdLe1 = 2;
    public static final int attrIdLe2 = 0;
    public static final int attrIdLe4 = 2;
    public static final int attrIdLe5 = 12;
    public static final int attrIdLf0 = 6;
    public static final int attrIdLf1 = 3;
    public static final int attrIdLf3 = 0;
    public static final int attrIdLf4 = 3;
    public static final int attrIdLf5 = 13;
    public static final int attrIdLg0 = 7;
    public static final int attrIdLg1 = 4;
    public static final int attrIdLg2 = 0;
    public static final int attrIdLg3 = 1;
    public static final int attrIdLg4 = 4;
    public static final int attrIdLg5 = 14;
    public static final int attrIdLh0 = 8;
    public static final int attrIdLh1 = 5;
    public static final int attrIdLh2 = 1;
    public static final int attrIdLh4 = 5;
    public static final int attrIdLh5 = 15;
    public static final int attrIdLi0 = 9;
    public static final int attrIdLi1 = 6;
    public static final int attrIdLi2 = 2;
    public static final int attrIdLi3 = 0;
    public static final int attrIdLi4 = 6;
    public static final int attrIdLi5 = 16;
    public static final int attrIdLj0 = 10;
    public static final int attrIdLj2 = 3;
    public static final int attrIdLj3 = 1;
    public static final int attrIdLj4 = 7;
    public static final int attrIdLj5 = 17;
    public static final int attrIdLk0 = 11;
    public static final int attrIdLk2 = 4;
    public static final int attrIdLk3 = 2;
    public static final int attrIdLk4 = 8;
    public static final int attrIdLk5 = 18;
    public static final int attrIdLl = 0;
    public static final int attrIdLl2 = 5;
    public static final int attrIdLl4 = 9;
    public static final int attrIdLl5 = 19;
    public static final int attrIdLm = 1;
    public static final int attrIdLm2 = 6;
    public static final int attrIdLm4 = 10;
    public static final int attrIdLm5 = 20;
    public static final int attrIdLn = 2;
    public static final int attrIdLn2 = 7;
    public static final int attrIdLn4 = 11;
    public static final int attrIdLn5 = 21;
    public static final int attrIdLo = 3;
    public static final int attrIdLo0 = 0;
    public static final int attrIdLo2 = 8;
    public static final int attrIdLo4 = 12;
    public static final int attrIdLo5 = 22;
    public static final int attrIdLp = 4;
    public static final int attrIdLp0 = 2;
    public static final int attrIdLp2 = 9;
    public static final int attrIdLp4 = 13;
    public static final int attrIdLp5 = 23;
    public static final int attrIdLq = 5;
    public static final int attrIdLq0 = 3;
    public static final int attrIdLq2 = 10;
    public static final int attrIdLq4 = 14;
    public static final int attrIdLq5 = 24;
    public static final int attrIdLr = 6;
    public static final int attrIdLr0 = 4;
    public static final int attrIdLr2 = 11;
    public static final int attrIdLr4 = 15;
    public static final int attrIdLr5 = 25;
    public static final int attrIdLs = 7;
    public static final int attrIdLs0 = 5;
    public static final int attrIdLs1 = 0;
    public static final int attrIdLs2 = 12;
    public static final int attrIdLs4 = 16;
    public static final int attrIdLs5 = 26;
    public static final int attrIdLt0 = 6;
    public static final int attrIdLt1 = 1;
    public static final int attrIdLt2 = 13;
    public static final int attrIdLt4 = 17;
    public static final int attrIdLt5 = 27;
    public static final int attrIdLu0 = 7;
    public static final int attrIdLu2 = 14;
    public static final int attrIdLu4 = 18;
    public static final int attrIdLu5 = 28;
    public static final int attrIdLv = 0;
    public static final int attrIdLv0 = 8;
    public static final int attrIdLv1 = 0;
    public static final int attrIdLv2 = 15;
    public static final int attrIdLv4 = 19;
    public static final int attrIdLv5 = 29;
    public static final int attrIdLw = 1;
    public static final int attrIdLw0 = 9;
    public static final int attrIdLw1 = 1;
    public static final int attrIdLw2 = 16;
    public static final int attrIdLw3 = 0;
    public static final int attrIdLw4 = 20;
    public static final int attrIdLw5 = 30;
    public static final int attrIdLx0 = 10;
    public static final int attrIdLx1 = 2;
    /**
     * attrIdLx2 = 19 follows attrIdLw2 = 16, so this run, counting up from attrIdLg2 = 0, has no
     * names for 17 or 18.
     */
    public static final int attrIdLx2 = 19;
    public static final int attrIdLx4 = 21;
    public static final int attrIdLx5 = 31;
    public static final int attrIdLy0 = 11;
    public static final int attrIdLy1 = 3;
    public static final int attrIdLy2 = 20;
    public static final int attrIdLy4 = 22;
    public static final int attrIdLy5 = 32;
    public static final int attrIdLz0 = 12;
    public static final int attrIdLz1 = 4;
    public static final int attrIdLz3 = 0;
    public static final int attrIdLz4 = 23;
    public static final int attrIdLz5 = 33;
    /**
     * These array fields are blank finals: Java requires each to be assigned exactly once before
     * class initialization finishes, which the static block does. final fixes only the reference.
     * The elements stay writable, and every reader shares the same array object, so a write
     * through any field is seen by all code that uses it.
     */
    public static final int[] styleableA;
    public static final int[] styleableB;
    public static final int[] styleableC;
    public static final int[] styleableD;
    public static final int[] styleableE;
    public static final int[] styleableF;
    public static final int[] styleableG;
    public static final int[] styleableH;
    public static final int[] styleableI;
    public static final int[] styleableJ;
    public static final int[] styleableK;
    public static final int[] styleableT;
    public static final int[] styleableU;
    public static final int[] styleableX;
    public static final int[] styleableY;
    public static final int[] styleableZ;
    public static final int[] styleableAttrsA;
    public static final int[] styleableAttrsB;
    public static final int[] styleableAttrsC;
    public static final int[] styleableAttrsK;
    public static final int[] styleableAttrsL;
    public static final int[] styleableAttrsY;
    public static final int[] styleableL0;
    public static final int[] styleableM0;
    public static final int[] styleableN0;
    public static final int[] styleableB1;
    public static final int[] styleableJ1;
    public static final int[] styleableK1;
    public static final int[] styleableL1;
    public static final int[] styleableM1;
    public static final int[] styleableN1;
    public static final int[] styleableO1;
    public static final int[] styleableP1;
    public static final int[] styleableQ1;
    public static final int[] styleableR1;
    public static final int[] styleableU1;
    public static final int[] styleableK1b;
    public static final int[] styleableM1b;
    public static final int[] styleableP1b;
    public static final int[] styleableQ1b;
    public static final int[] styleableR1b;
    public static final int[] styleableV1;
    public static final int[] styleableW1;
    public static final int[] styleableX1;
    public static final int[] styleableY1;
    public static final int[] styleableZ1;
    public static final int[] styleableA2;
    public static final int[] styleableB2;
    public static final int[] styleableC2;
    public static final int[] styleableD2;
    public static final int[] styleableF2;
    public static final int[] styleableZ2;
    public static final int[] styleableA2b;
    public static final int[] styleableJ2;
    public static final int[] styleableU2;
    public static final int[] styleableV2;
    public static final int[] styleableY2;
    public static final int[] styleableB3;
    public static final int[] styleableE3;
    public static final int[] styleableH3;
    public static final int[] styleableL3;
    public static final int[] styleableM3;
    public static final int[] styleableN3;
    public static final int[] styleableO3;
    public static final int[] styleableP3;
    public static final int[] styleableQ3;
    public static final int[] styleableR3;
    public static final int[] styleableS3;
    public static final int[] styleableT3;
    public static final int[] styleableU3;
    public static final int[] styleableV3;
    public static final int[] styleableX3;
    public static final int[] styleableY3;
    public static final int[] styleableJ3;
    public static final int[] styleableK3;
    public static final int[] styleableL3b;
    public static final int[] styleableM3b;
    public static final int[] styleableV3b;
    public static final int[] styleableW3;
    public static final int[] styleableX3b;
    public static final int[] styleableY3b;
    public static final int[] styleableZ3;
    public static final int[] styleableA4;
    public static final int[] styleableB4;
    public static final int[] styleableB4b;
    public static final int[] styleableP4;
    public static final int[] styleableR4;
    public static final int[] styleableA6;
    public static final int[] styleableE6;
    public static final int[] styleableF6;
    public static final int[] styleableG6;
    public static final int[] styleableH6;
    public static final int[] styleableI6;
    public static final int[] styleableJ6;

    static {
        // The static initializer runs once, on the first read of any array field or other first
        // active use of the class. It assigns the arrays in textual order, and no line reads
        // another field, so reordering the lines does not change any result. styleableA gets 29
        // elements, valid indices 0 to 28.
        styleableA = new int[]{2130968643, 2130968650, 2130968651, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968859, 2130968876, 2130968877, 2130968904, 2130968991, 2130968997, 2130969003, 2130969004, 2130969007, 2130969025, 2130969038, 2130969169, 2130969234, 2130969281, 2130969288, 2130969289, 2130969394, 2130969397, 2130969497, 2130969507};
        // A single-element array, so only index 0 is valid; its value also begins styleableO1 and
        // styleableZ1 further down.
        styleableB = new int[]{16842931};
        styleableC = new int[]{16843071};
        // styleableD is empty: its length is 0, a loop over it runs no times, and any index, even
        // 0, throws ArrayIndexOutOfBoundsException.
        styleableD = new int[0];
        styleableE = new int[]{2130968643, 2130968650, 2130968780, 2130968991, 2130969397, 2130969507};
        styleableF = new int[]{2130968924, 2130969026};
        // Every element in these arrays lies in one of two bands, 16842752 to 16844359 or
        // 2130968578 to 2130969575. Both bands stay below Integer.MAX_VALUE (2147483647), so the
        // literals fit an int. In every array the elements increase strictly from first to last,
        // so an array mixing the bands, like this one, lists the lower band first. Keeping that
        // order when editing lets Arrays.binarySearch locate an element.
        styleableG = new int[]{16842994, 2130968700, 2130968701, 2130969157, 2130969158, 2130969231, 2130969353, 2130969355};
        // styleableW3 further down holds the same six values in the same order. Each new int[]
        // expression creates a separate array, so the two compare unequal with == and equal with
        // Arrays.equals, and a write to one leaves the other unchanged.
        styleableH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        styleableI = new int[]{16842960, 16843161};
        styleableJ = new int[]{16843161, 16843849, 16843850, 16843851};
        styleableK = new int[]{16842964, 16843919, 16844096, 2130968904, 2130968925, 2130969148, 2130969149, 2130969388};
        styleableT = new int[]{2130969382, 2130969383, 2130969385, 2130969386};
        styleableU = new int[]{2130969144, 2130969145};
        styleableX = new int[]{16843033, 2130969373, 2130969495, 2130969496};
        styleableY = new int[]{16843074, 2130969492, 2130969493, 2130969494};
        styleableZ = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        styleableAttrsA = new int[]{16842804, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968888, 2130968889, 2130968890, 2130968891, 2130968893, 2130968894, 2130968895, 2130968896, 2130968907, 2130968947, 2130968971, 2130968980, 2130969061, 2130969151, 2130969436, 2130969470};
        // At 127 elements, styleableAttrsB is the longest array here, with indices from 0 to 126.
        styleableAttrsB = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968636, 2130968676, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968703, 2130968704, 2130968736, 2130968743, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968799, 2130968800, 2130968807, 2130968831, 2130968873, 2130968874, 2130968875, 2130968881, 2130968883, 2130968898, 2130968899, 2130968901, 2130968902, 2130968903, 2130969003, 2130969020, 2130969153, 2130969154, 2130969155, 2130969156, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969256, 2130969257, 2130969258, 2130969280, 2130969282, 2130969296, 2130969298, 2130969299, 2130969300, 2130969333, 2130969334, 2130969335, 2130969336, 2130969365, 2130969366, 2130969404, 2130969447, 2130969449, 2130969450, 2130969451, 2130969453, 2130969454, 2130969455, 2130969456, 2130969464, 2130969465, 2130969509, 2130969510, 2130969511, 2130969512, 2130969549, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572};
        styleableAttrsC = new int[]{2130968644, 2130968654, 2130968656, 2130969005, 2130969195, 2130969238, 2130969548};
        styleableAttrsK = new int[]{2130968652, 2130968904, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968998, 2130969250, 2130969252, 2130969253};
        styleableAttrsL = new int[]{2130968652, 2130968904, 2130969030, 2130969033, 2130969035, 2130969036, 2130969039, 2130969051, 2130969052, 2130969053, 2130969060, 2130969203};
        styleableAttrsY = new int[]{16843840, 2130968652, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968669, 2130968670, 2130968671, 2130968985, 2130969339, 2130969342};
        styleableL0 = new int[]{2130968621};
        styleableM0 = new int[]{16843071, 16843072, 2130968714, 2130968715, 2130968716, 2130968718, 2130968719, 2130968720, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828};
        styleableN0 = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968739, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968759, 2130968760, 2130968761, 2130968763, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968916, 2130968996, 2130969008, 2130969012, 2130969311, 2130969339, 2130969342, 2130969350, 2130969466, 2130969475};
        styleableB1 = new int[]{2130968738, 2130968755, 2130968756, 2130968757, 2130969337, 2130969356, 2130969357};
        styleableJ1 = new int[]{2130968783, 2130968784, 2130968829, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130969199, 2130969328, 2130969330, 2130969389, 2130969497, 2130969498, 2130969508};
        styleableK1 = new int[]{2130969074, 2130969075};
        styleableL1 = new int[]{16843173, 16843551, 16844359, 2130968622, 2130969057};
        styleableM1 = new int[]{16843015, 2130968698, 2130968705, 2130968706};
        styleableN1 = new int[]{2130969056, 2130969387};
        styleableO1 = new int[]{16842931, 2130969071, 2130969072, 2130969073, 2130969122, 2130969135, 2130969136};
        styleableP1 = new int[]{2130968632, 2130968633, 2130968657, 2130968785, 2130968892, 2130968984, 2130969364, 2130969482};
        styleableQ1 = new int[]{2130968904, 2130968933, 2130968996, 2130969350, 2130969354};
        styleableR1 = new int[]{2130968661, 2130968662};
        styleableU1 = new int[]{16842766, 2130968652, 2130968653, 2130968675, 2130968904, 2130968916, 2130968940, 2130968941, 2130968996, 2130969006, 2130969197, 2130969287, 2130969311, 2130969339, 2130969342, 2130969350, 2130969544};
        // styleableK1b holds only the first element of styleableR1 above. Index 0 reads the same
        // value from both arrays, while index 1 exists only in styleableR1.
        styleableK1b = new int[]{2130968661};
        styleableM1b = new int[]{2130969047, 2130969152};
        styleableP1b = new int[]{2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978};
        styleableQ1b = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968970, 2130968979, 2130968980, 2130968981, 2130969534};
        styleableR1b = new int[]{16843017, 16843264, 2130968982};
        styleableV1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        styleableW1 = new int[]{16843173, 16844052};
        // styleableX1 repeats, in order, the last three elements of the 11-element
        // styleableAttrsK, so index 0 here matches index 8 there.
        styleableX1 = new int[]{2130969250, 2130969252, 2130969253};
        styleableY1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968877, 2130968882, 2130969202, 2130969349};
        styleableZ1 = new int[]{16842931, 16842996, 16842997, 16843137};
        styleableA2 = new int[]{16843436, 16843437};
        styleableB2 = new int[]{2130968645, 2130968646, 2130968647, 2130968648};
        styleableC2 = new int[]{2130969172, 2130969173, 2130969174, 2130969175, 2130969176};
        styleableD2 = new int[]{16843296};
        styleableF2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652, 2130968653, 2130968838, 2130968904, 2130969007, 2130969009, 2130969010, 2130969011, 2130969013, 2130969014, 2130969311, 2130969339, 2130969342, 2130969390, 2130969391};
        styleableZ2 = new int[]{2130968737, 2130969337, 2130969357};
        styleableA2b = new int[]{16843277, 2130968863, 2130968864, 2130968865, 2130968866, 2130969297, 2130969573, 2130969574, 2130969575};
        styleableJ2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969031, 2130969040, 2130969041, 2130969048, 2130969049, 2130969053};
        styleableU2 = new int[]{16843237, 2130968717, 2130968739, 2130968741, 2130969311, 2130969339, 2130969342, 2130969384, 2130969390, 2130969391};
        styleableV2 = new int[]{2130968705, 2130969545};
        // styleableV2 and styleableY2 hold the same two values as separate arrays, the same
        // pattern as styleableH and styleableW3.
        styleableY2 = new int[]{2130968705, 2130969545};
        // styleableB3 is exactly the pair 2130969339, 2130969342. The same pair appears side by
        // side inside styleableN0, styleableU1, styleableF2, styleableU2, styleableJ3, styleableR4
        // and styleableAttrsY, at a different index in each.
        styleableB3 = new int[]{2130969339, 2130969342};
        styleableE3 = new int[]{16844159, 2130969151};
        styleableH3 = new int[]{16842804, 16844159, 2130969151};
        styleableL3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        styleableM3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968623, 2130968817, 2130969013, 2130969014, 2130969239, 2130969345, 2130969514};
        styleableN3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969286, 2130969392};
        styleableO3 = new int[]{16842964, 16842973, 16843039, 2130968904, 2130968990, 2130969030, 2130969032, 2130969034, 2130969035, 2130969036, 2130969037, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969050, 2130969053, 2130969203};
        styleableP3 = new int[]{16843126, 16843465, 2130969247};
        styleableQ3 = new int[]{2130969381};
        styleableR3 = new int[]{2130969547};
        styleableS3 = new int[]{2130969249, 2130969255};
        styleableT3 = new int[]{16842948, 16842987, 16842993, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130969069, 2130969310, 2130969363, 2130969374};
        styleableU3 = new int[]{2130969027};
        styleableV3 = new int[]{2130968668};
        styleableX3 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968773, 2130968808, 2130968868, 2130968986, 2130969015, 2130969066, 2130969293, 2130969294, 2130969331, 2130969332, 2130969393, 2130969401, 2130969555};
        styleableY3 = new int[]{2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843};
        styleableJ3 = new int[]{2130969339, 2130969342, 2130969390, 2130969391};
        styleableK3 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130968988, 2130968989, 2130969058, 2130969059, 2130969483, 2130969484, 2130969485, 2130969489, 2130969490, 2130969491, 2130969519, 2130969520, 2130969521, 2130969522};
        styleableL3b = new int[]{2130969360, 2130969361, 2130969362};
        styleableM3b = new int[]{16843039, 2130968612, 2130968628, 2130968649, 2130968652, 2130968653, 2130968904, 2130969193};
        styleableV3b = new int[]{16842930, 16843126, 16843131, 16843362, 2130969281};
        styleableW3 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        styleableX3b = new int[]{16843161};
        styleableY3b = new int[]{16843044, 16843045, 16843074, 2130969352, 2130969367, 2130969402, 2130969403, 2130969405, 2130969486, 2130969487, 2130969488, 2130969518, 2130969523, 2130969524};
        styleableZ3 = new int[]{2130969545};
        styleableA4 = new int[]{16842754, 16842994, 16843087};
        // The 25 elements here rise by one, except for a step of two from 2130969427 to
        // 2130969429. An element's position therefore cannot be computed by subtracting the first
        // value: 2130969429 sits at index 22, not 23.
        styleableB4 = new int[]{2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969429, 2130969430, 2130969431};
        styleableB4b = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968971, 2130968980, 2130969436, 2130969470};
        styleableP4 = new int[]{2130969468};
        // styleableR4 has 62 elements, indices 0 to 61. The highest int constant above, attrIdZ5,
        // is also 61, so every constant in this class is in range for this array. For a shorter
        // array such as styleableA (29 elements), any value from 29 upward is not.
        styleableR4 = new int[]{16842766, 16842906, 16843088, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968992, 2130968993, 2130968994, 2130968995, 2130968999, 2130969000, 2130969001, 2130969002, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969272, 2130969273, 2130969274, 2130969283, 2130969284, 2130969285, 2130969339, 2130969342, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969398, 2130969399, 2130969400};
        styleableA6 = new int[]{16842804, 2130968914, 2130968915};
        // styleableE6 has 30 elements and shares the run 2130968818 to 2130968823 with styleableA,
        // at indices 5 to 10 here and 3 to 8 there.
        styleableE6 = new int[]{16842927, 16843072, 2130968699, 2130968781, 2130968782, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130969169, 2130969170, 2130969194, 2130969203, 2130969232, 2130969233, 2130969281, 2130969394, 2130969395, 2130969396, 2130969497, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506};
        styleableF6 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968652};
        styleableG6 = new int[]{16842752, 16842970, 2130969251, 2130969254, 2130969480};
        styleableH6 = new int[]{16842964, 2130968652, 2130968653};
        styleableI6 = new int[]{16842948};
        // This is the last assignment. Once it completes, class initialization ends, and the JVM's
        // class-initialization locking makes every array reference assigned above visible to any
        // thread that later uses the class.
        styleableJ6 = new int[]{16842960, 16842994, 16842995};
    }
}
