/*
 * Holds fixed integer tables: a long run of small int constants from 0 to 0x47 (71), followed by
 * int arrays of much larger values that such small numbers can index. Nothing here computes
 * anything; every field gets its value once, when the class is initialized, and other code reads
 * the fields directly. The int constants are compile-time constants, so the compiler copies their
 * values into any class that uses them, while each array is a single shared object read at run
 * time. Nothing in the class ties a given small constant to a given array, so a position only
 * means something against the array it was chosen for.
 */
package resource.ids;

/**
 * Styleable attribute id arrays and the attribute indices into them.
 */
public final class ResourceIds {

    /**
     * The constants from here up to the arrays are zero-based positions written in hex, so 0xa is
     * 10 and 0x47 is 71. Values repeat freely: RES_A1, RES_A4 and RES_A6 are all 1, and equal
     * values do not make constants interchangeable. Each is a static final int set from a literal,
     * so the compiler inlines it into callers, and a changed value reaches another class only
     * after that class is recompiled.
     */
    public static final int RES_A1 = 0x1;
    public static final int RES_A2 = 0xa;
    public static final int RES_A3 = 0xc;
    public static final int RES_A4 = 0x1;
    public static final int RES_A6 = 0x1;
    public static final int RES_A7 = 0x5;
    /**
     * 0x39 is 57, so reading an array at RES_A8 needs at least 58 elements. Only the longest
     * arrays below reach that far, such as RES_ARRAY_E with 127 elements or RES_ARRAY_u7 with 72;
     * on a shorter array the read throws ArrayIndexOutOfBoundsException.
     */
    public static final int RES_A8 = 0x39;
    /**
     * Zero is the first position, so RES_B0, RES_D4, RES_G and the other zero-valued constants are
     * in bounds for any array with one or more elements, but not for the empty arrays RES_ARRAY_d
     * and RES_ARRAY_z.
     */
    public static final int RES_B0 = 0x0;
    public static final int RES_B1 = 0x2;
    public static final int RES_B2 = 0xb;
    public static final int RES_B3 = 0xd;
    public static final int RES_B6 = 0x2;
    public static final int RES_B7 = 0x6;
    public static final int RES_B8 = 0x3a;
    public static final int RES_C0 = 0x1;
    public static final int RES_C1 = 0x3;
    public static final int RES_C2 = 0xc;
    public static final int RES_C3 = 0xe;
    public static final int RES_C7 = 0x7;
    public static final int RES_C8 = 0x3b;
    /**
     * RES_C0 is 1 and RES_D0 is 3, so this run of ...0 constants has no member equal to 2; the
     * following ones then step by one up to RES_Z0 at 0x19 (25).
     */
    public static final int RES_D0 = 0x3;
    public static final int RES_D1 = 0x4;
    public static final int RES_D2 = 0xf;
    /**
     * In the ...2 series the value goes from 0xc at RES_C2 straight to 0xf (15) here, so no
     * constant in that series is 13 or 14, and RES_D3 on the next line also lands on 15. A read at
     * 15 needs an array of at least 16 elements.
     */
    public static final int RES_D3 = 0xf;
    /**
     * The ...4 constants restart at 0 several times: RES_D4, RES_H4 and RES_M4 are all 0, and each
     * begins a short climb, for example RES_H4 0, RES_I4 1, RES_J4 2.
     */
    public static final int RES_D4 = 0x0;
    public static final int RES_D5 = 0x0;
    public static final int RES_D6 = 0x0;
    public static final int RES_D7 = 0x8;
    /**
     * RES_C8 is 0x3b (59) and RES_D8 jumps to 0x3e (62), so no ...8 constant has the value 60 or
     * 61.
     */
    public static final int RES_D8 = 0x3e;
    public static final int RES_E0 = 0x4;
    public static final int RES_E1 = 0x5;
    public static final int RES_E2 = 0x10;
    public static final int RES_E3 = 0x10;
    public static final int RES_E4 = 0x1;
    public static final int RES_E6 = 0x1;
    public static final int RES_E7 = 0x9;
    public static final int RES_E8 = 0x3f;
    public static final int RES_F0 = 0x5;
    public static final int RES_F1 = 0x6;
    /**
     * The ...3 series jumps from 0x10 (16) at RES_E3 to 0x13 (19) here, and it later starts over
     * at 0 with RES_J3. The letters therefore give no reliable ordering of values across a series.
     */
    public static final int RES_F3 = 0x13;
    public static final int RES_F4 = 0x2;
    public static final int RES_F6 = 0x2;
    public static final int RES_F7 = 0xa;
    public static final int RES_F8 = 0x40;
    /**
     * The single-letter constants climb by one from RES_G at 0 to RES_R at 0xb (11), then start
     * over at 0 with RES_V and again with RES_Z and RES_l, so a letter alone does not fix a value.
     */
    public static final int RES_G = 0x0;
    public static final int RES_G0 = 0x6;
    public static final int RES_G1 = 0x7;
    public static final int RES_G2 = 0x0;
    public static final int RES_G3 = 0x14;
    public static final int RES_G6 = 0x3;
    public static final int RES_G7 = 0xb;
    public static final int RES_G8 = 0x41;
    public static final int RES_H = 0x1;
    public static final int RES_H0 = 0x7;
    public static final int RES_H1 = 0x8;
    public static final int RES_H3 = 0x15;
    public static final int RES_H4 = 0x0;
    public static final int RES_H6 = 0x4;
    public static final int RES_H7 = 0xc;
    public static final int RES_H8 = 0x42;
    public static final int RES_I = 0x2;
    public static final int RES_I0 = 0x8;
    public static final int RES_I1 = 0x9;
    public static final int RES_I4 = 0x1;
    public static final int RES_I6 = 0x5;
    public static final int RES_I7 = 0xd;
    public static final int RES_I8 = 0x43;
    public static final int RES_J = 0x3;
    public static final int RES_J0 = 0x9;
    public static final int RES_J1 = 0xa;
    public static final int RES_J3 = 0x0;
    public static final int RES_J4 = 0x2;
    public static final int RES_J5 = 0x0;
    public static final int RES_J6 = 0x6;
    public static final int RES_J7 = 0xe;
    public static final int RES_J8 = 0x44;
    public static final int RES_K = 0x4;
    public static final int RES_K0 = 0xa;
    public static final int RES_K1 = 0xb;
    public static final int RES_K3 = 0x1;
    public static final int RES_K6 = 0x7;
    public static final int RES_K7 = 0xf;
    public static final int RES_K8 = 0x45;
    public static final int RES_L = 0x5;
    public static final int RES_L0 = 0xb;
    public static final int RES_L1 = 0xc;
    public static final int RES_L2 = 0x0;
    public static final int RES_L3 = 0x2;
    public static final int RES_L6 = 0x8;
    public static final int RES_L7 = 0x10;
    public static final int RES_L8 = 0x46;
    public static final int RES_M = 0x6;
    public static final int RES_M0 = 0xc;
    public static final int RES_M1 = 0xd;
    public static final int RES_M2 = 0x1;
    public static final int RES_M3 = 0x3;
    public static final int RES_M4 = 0x0;
    public static final int RES_M6 = 0x9;
    public static final int RES_M7 = 0x11;
    /**
     * 0x47 is 71, the largest value among these constants. RES_ARRAY_u7 has exactly 72 elements,
     * so 71 is its last valid position there, and an index one higher would throw.
     */
    public static final int RES_M8 = 0x47;
    public static final int RES_N = 0x7;
    public static final int RES_N0 = 0xd;
    public static final int RES_N1 = 0xe;
    public static final int RES_N2 = 0x2;
    public static final int RES_N4 = 0x1;
    public static final int RES_N5 = 0x0;
    public static final int RES_N6 = 0xa;
    public static final int RES_N7 = 0x12;
    public static final int RES_O = 0x8;
    public static final int RES_O0 = 0xe;
    public static final int RES_O1 = 0xf;
    public static final int RES_O3 = 0x1;
    public static final int RES_O4 = 0x2;
    public static final int RES_O5 = 0x1;
    public static final int RES_O6 = 0xb;
    public static final int RES_O7 = 0x13;
    /**
     * The ...8 series, which climbs to 0x47 at RES_M8, starts over here: RES_O8, RES_P8 and RES_Q8
     * are 0, 1 and 2, which all fit an array of three elements such as RES_ARRAY_v.
     */
    public static final int RES_O8 = 0x0;
    public static final int RES_P = 0x9;
    public static final int RES_P0 = 0xf;
    public static final int RES_P1 = 0x10;
    public static final int RES_P3 = 0x2;
    public static final int RES_P4 = 0x3;
    public static final int RES_P5 = 0x2;
    public static final int RES_P6 = 0xc;
    public static final int RES_P7 = 0x14;
    public static final int RES_P8 = 0x1;
    public static final int RES_Q = 0xa;
    public static final int RES_Q0 = 0x10;
    public static final int RES_Q1 = 0x11;
    public static final int RES_Q3 = 0x3;
    public static final int RES_Q4 = 0x4;
    public static final int RES_Q5 = 0x3;
    public static final int RES_Q6 = 0xd;
    public static final int RES_Q7 = 0x15;
    public static final int RES_Q8 = 0x2;
    public static final int RES_R = 0xb;
    public static final int RES_R0 = 0x11;
    public static final int RES_R1 = 0x12;
    public static final int RES_R3 = 0x4;
    public static final int RES_R5 = 0x4;
    public static final int RES_R6 = 0xe;
    public static final int RES_R7 = 0x16;
    public static final int RES_S0 = 0x12;
    public static final int RES_S1 = 0x13;
    public static final int RES_S3 = 0x6;
    public static final int RES_S5 = 0x5;
    public static final int RES_S6 = 0xf;
    public static final int RES_S7 = 0x17;
    public static final int RES_T0 = 0x13;
    public static final int RES_T1 = 0x14;
    public static final int RES_T3 = 0x7;
    public static final int RES_T5 = 0x6;
    public static final int RES_T6 = 0x10;
    public static final int RES_T7 = 0x18;
    public static final int RES_U0 = 0x14;
    public static final int RES_U1 = 0x15;
    public static final int RES_U3 = 0x8;
    public static final int RES_U5 = 0x7;
    public static final int RES_U6 = 0x11;
    public static final int RES_U7 = 0x19;
    public static final int RES_V = 0x0;
    public static final int RES_V0 = 0x15;
    public static final int RES_V1 = 0x16;
    public static final int RES_V3 = 0x9;
    public static final int RES_V5 = 0x8;
    public static final int RES_V6 = 0x12;
    public static final int RES_V7 = 0x1a;
    public static final int RES_W = 0x1;
    public static final int RES_W0 = 0x16;
    public static final int RES_W1 = 0x17;
    public static final int RES_W5 = 0x9;
    public static final int RES_W6 = 0x13;
    public static final int RES_W7 = 0x1b;
    public static final int RES_X = 0x2;
    public static final int RES_X0 = 0x17;
    public static final int RES_X3 = 0x0;
    public static final int RES_X6 = 0x14;
    public static final int RES_X7 = 0x1c;
    public static final int RES_Y0 = 0x18;
    public static final int RES_Y1 = 0x0;
    public static final int RES_Y3 = 0x1;
    public static final int RES_Y6 = 0x15;
    public static final int RES_Y7 = 0x1d;
    public static final int RES_Z = 0x0;
    public static final int RES_Z0 = 0x19;
    public static final int RES_Z1 = 0x1;
    public static final int RES_Z3 = 0x2;
    public static final int RES_Z5 = 0x2;
    public static final int RES_Z6 = 0x16;
    public static final int RES_Z7 = 0x1e;
    public static final int RES_a0 = 0x1;
    public static final int RES_a1 = 0x1a;
    public static final int RES_a4 = 0x3;
    public static final int RES_a6 = 0x3;
    public static final int RES_a7 = 0x17;
    public static final int RES_a8 = 0x1f;
    public static final int RES_b0 = 0x2;
    public static final int RES_b1 = 0x1b;
    public static final int RES_b4 = 0x4;
    public static final int RES_b5 = 0x0;
    public static final int RES_b6 = 0x4;
    public static final int RES_b7 = 0x18;
    public static final int RES_b8 = 0x20;
    public static final int RES_c0 = 0x3;
    public static final int RES_c1 = 0x1c;
    public static final int RES_c4 = 0x5;
    public static final int RES_c5 = 0x1;
    public static final int RES_c6 = 0x5;
    public static final int RES_c7 = 0x19;
    public static final int RES_c8 = 0x21;
    public static final int RES_d0 = 0x4;
    public static final int RES_d1 = 0x1d;
    public static final int RES_d4 = 0x6;
    public static final int RES_d5 = 0x2;
    public static final int RES_d6 = 0x6;
    public static final int RES_d7 = 0x1a;
    public static final int RES_d8 = 0x22;
    public static final int RES_e0 = 0x5;
    public static final int RES_e1 = 0x1e;
    public static final int RES_e4 = 0x7;
    public static final int RES_e5 = 0x3;
    public static final int RES_e8 = 0x23;
    public static final int RES_f0 = 0x6;
    public static final int RES_f1 = 0x1f;
    public static final int RES_f4 = 0x8;
    public static final int RES_f5 = 0x4;
    public static final int RES_f7 = 0x0;
    public static final int RES_f8 = 0x24;
    public static final int RES_g0 = 0x7;
    public static final int RES_g1 = 0x20;
    public static final int RES_g4 = 0x9;
    public static final int RES_g7 = 0x1;
    public static final int RES_g8 = 0x25;
    public static final int RES_h0 = 0x8;
    public static final int RES_h1 = 0x21;
    public static final int RES_h3 = 0x0;
    public static final int RES_h5 = 0x0;
    public static final int RES_h6 = 0x0;
    public static final int RES_h7 = 0x2;
    public static final int RES_h8 = 0x26;
    public static final int RES_i0 = 0x9;
    public static final int RES_i1 = 0x22;
    public static final int RES_i3 = 0x1;
    public static final int RES_i5 = 0x1;
    public static final int RES_i6 = 0x1;
    public static final int RES_i7 = 0x3;
    public static final int RES_i8 = 0x27;
    public static final int RES_j0 = 0xa;
    public static final int RES_j1 = 0x23;
    public static final int RES_j3 = 0x2;
    public static final int RES_j4 = 0x0;
    public static final int RES_j5 = 0x2;
    public static final int RES_j6 = 0x2;
    public static final int RES_j7 = 0x4;
    public static final int RES_j8 = 0x28;
    public static final int RES_k0 = 0xb;
    public static final int RES_k1 = 0x24;
    public static final int RES_k3 = 0x3;
    public static final int RES_k4 = 0x1;
    public static final int RES_k5 = 0x3;
    public static final int RES_k6 = 0x3;
    public static final int RES_k7 = 0x5;
    public static final int RES_k8 = 0x29;
    public static final int RES_l = 0x0;
    public static final int RES_l0 = 0xc;
    public static final int RES_l1 = 0x25;
    public static final int RES_l3 = 0x4;
    public static final int RES_l4 = 0x2;
    public static final int RES_l5 = 0x4;
    public static final int RES_l6 = 0x4;
    public static final int RES_l7 = 0x6;
    public static final int RES_l8 = 0x2a;
    public static final int RES_m = 0x1;
    public static final int RES_m0 = 0xd;
    /**
     * RES_l1 is 0x25 (37) and this constant is 0x27 (39), so no ...1 constant has the value 38.
     */
    public static final int RES_m1 = 0x27;
    public static final int RES_m3 = 0x5;
    public static final int RES_m4 = 0x3;
    public static final int RES_m5 = 0x5;
    public static final int RES_m6 = 0x5;
    public static final int RES_m7 = 0x7;
    public static final int RES_m8 = 0x2b;
    public static final int RES_n = 0x2;
    public static final int RES_n0 = 0xe;
    public static final int RES_n1 = 0x28;
    public static final int RES_n2 = 0x0;
    public static final int RES_n4 = 0x4;
    public static final int RES_n5 = 0x6;
    public static final int RES_n6 = 0x6;
    public static final int RES_n7 = 0x8;
    public static final int RES_n8 = 0x2c;
    public static final int RES_o = 0x3;
    public static final int RES_o0 = 0xf;
    public static final int RES_o1 = 0x29;
    public static final int RES_o2 = 0x1;
    public static final int RES_o3 = 0x0;
    public static final int RES_o4 = 0x6;
    public static final int RES_o5 = 0x7;
    public static final int RES_o6 = 0x7;
    public static final int RES_o7 = 0x9;
    public static final int RES_o8 = 0x2d;
    public static final int RES_p = 0x4;
    public static final int RES_p0 = 0x10;
    public static final int RES_p3 = 0x1;
    public static final int RES_p4 = 0x7;
    public static final int RES_p5 = 0x8;
    public static final int RES_p6 = 0x8;
    public static final int RES_p7 = 0xa;
    public static final int RES_p8 = 0x2e;
    public static final int RES_q = 0x5;
    public static final int RES_q0 = 0x11;
    public static final int RES_q2 = 0x0;
    public static final int RES_q3 = 0x2;
    public static final int RES_q4 = 0x8;
    public static final int RES_q5 = 0x9;
    public static final int RES_q6 = 0x9;
    public static final int RES_q7 = 0xc;
    public static final int RES_q8 = 0x2f;
    public static final int RES_r = 0x6;
    public static final int RES_r0 = 0x12;
    public static final int RES_r2 = 0x1;
    public static final int RES_r3 = 0x3;
    public static final int RES_r4 = 0x9;
    public static final int RES_r5 = 0xa;
    public static final int RES_r7 = 0xe;
    public static final int RES_r8 = 0x30;
    public static final int RES_s = 0x7;
    public static final int RES_s0 = 0x13;
    public static final int RES_s1 = 0x0;
    public static final int RES_s2 = 0x2;
    public static final int RES_s3 = 0x4;
    public static final int RES_s4 = 0xa;
    public static final int RES_s5 = 0xb;
    public static final int RES_s8 = 0x31;
    public static final int RES_t = 0x8;
    public static final int RES_t0 = 0x14;
    public static final int RES_t1 = 0x1;
    public static final int RES_t2 = 0x3;
    public static final int RES_t3 = 0x5;
    public static final int RES_t5 = 0xc;
    public static final int RES_t7 = 0x0;
    public static final int RES_t8 = 0x32;
    public static final int RES_u0 = 0x15;
    public static final int RES_u2 = 0x4;
    public static final int RES_u3 = 0x6;
    public static final int RES_u5 = 0xd;
    public static final int RES_u8 = 0x33;
    /**
     * RES_u0 is 0x15 (21) and RES_v0 is 0x17 (23), so this lowercase run of ...0 constants skips
     * 22.
     */
    public static final int RES_v0 = 0x17;
    public static final int RES_v1 = 0x0;
    public static final int RES_v2 = 0x5;
    public static final int RES_v3 = 0x7;
    public static final int RES_v7 = 0x0;
    public static final int RES_v8 = 0x34;
    public static final int RES_w = 0x0;
    public static final int RES_w1 = 0x1;
    public static final int RES_w2 = 0x6;
    public static final int RES_w3 = 0x8;
    public static final int RES_w4 = 0x0;
    public static final int RES_w7 = 0x1;
    public static final int RES_w8 = 0x35;
    public static final int RES_x = 0x1;
    public static final int RES_x1 = 0x2;
    public static final int RES_x2 = 0x7;
    public static final int RES_x3 = 0x9;
    public static final int RES_x4 = 0x1;
    public static final int RES_x7 = 0x2;
    public static final int RES_x8 = 0x36;
    public static final int RES_y = 0x2;
    public static final int RES_y2 = 0x8;
    public static final int RES_y3 = 0xa;
    public static final int RES_y7 = 0x3;
    public static final int RES_y8 = 0x37;
    public static final int RES_z1 = 0x0;
    public static final int RES_z2 = 0x9;
    public static final int RES_z3 = 0xb;
    public static final int RES_z4 = 0x0;
    public static final int RES_z6 = 0x0;
    public static final int RES_z7 = 0x4;
    /**
     * 0x38 is 56 and RES_A8 is 0x39 (57), so the lowercase ...8 run, which climbs by one from
     * RES_a8 at 0x1f (31), carries on into the uppercase ...8 run.
     */
    public static final int RES_z8 = 0x38;

    /**
     * The arrays from here on hold values in two bands: eight-digit numbers near 16.8 million and
     * ten-digit numbers near 2.13 billion. In the arrays checked, values rise from first to last,
     * with the smaller band first. This array has 29 elements, all in the larger band, so valid
     * positions run from 0 to 28 (0x1c). Being final fixes only the reference: elements can still
     * be assigned, and such a write is seen by every reader of this shared array.
     */
    public static final int[] RES_ARRAY_a = new int[] {2130903118, 2130903125, 2130903126, 2130903337, 2130903338, 2130903339, 2130903340, 2130903341,
            2130903342, 2130903382, 2130903402, 2130903403, 2130903435, 2130903586, 2130903594, 2130903600,
            2130903601, 2130903605, 2130903625, 2130903686, 2130903807, 2130903947, 2130904034, 2130904041,
            2130904042, 2130904212, 2130904216, 2130904346, 2130904360};

    /**
     * A one-element array, so only a zero-valued index reads it without throwing. Its single value
     * is also the first element of RES_ARRAY_h2 and RES_ARRAY_b3, and of RES_ARRAY_w5.
     */
    public static final int[] RES_ARRAY_b = new int[] {16842931};

    /**
     * Its single value 16843071 also appears as the first element of RES_ARRAY_y0, so a lookup by
     * value would find it at position 0 in both arrays.
     */
    public static final int[] RES_ARRAY_c = new int[] {16843071};

    /**
     * Zero length: every index, including 0, throws ArrayIndexOutOfBoundsException, and a loop
     * over it runs no iterations. RES_ARRAY_z is also empty but is a separate object, so the two
     * differ under == while Arrays.equals reports them equal.
     */
    public static final int[] RES_ARRAY_d = new int[0];

    /**
     * Five of these six values also occur in RES_ARRAY_a, at other positions: 2130904216 is index
     * 4 here but index 26 in RES_ARRAY_a. A position worked out for one array must not be used on
     * the other.
     */
    public static final int[] RES_ARRAY_e = new int[] {2130903118, 2130903125, 2130903272, 2130903586, 2130904216, 2130904360};

    public static final int[] RES_ARRAY_f = new int[] {2130903464, 2130903631};

    /**
     * Eight elements: one small value at position 0, then seven large ones in ascending order.
     */
    public static final int[] RES_ARRAY_g = new int[] {16842994, 2130903187, 2130903190, 2130903796, 2130903797, 2130903943, 2130904141, 2130904157};

    /**
     * Same six values in the same order as RES_ARRAY_t6, but a distinct array object. A write into
     * one is not seen through the other, and an identity comparison between them is false.
     */
    public static final int[] RES_ARRAY_h = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * 16843161 is the last element here (position 1) but the first in RES_ARRAY_j and the only one
     * in RES_ARRAY_u6, so the same value sits at position 1 in one array and position 0 in the
     * others.
     */
    public static final int[] RES_ARRAY_i = new int[] {16842960, 16843161};

    public static final int[] RES_ARRAY_j = new int[] {16843161, 16843849, 16843850, 16843851};

    /**
     * Nine elements: three small values, then six large ones; 2130903435, at position 3 here,
     * recurs in many of the arrays below.
     */
    public static final int[] RES_ARRAY_k = new int[] {16842964, 16843919, 16844096, 2130903435, 2130903465, 2130903785, 2130903786, 2130903787,
            2130904199};

    public static final int[] RES_ARRAY_u = new int[] {2130904189, 2130904190, 2130904194, 2130904195};

    /**
     * Three consecutive values, 2130903778 to 2130903780, at positions 0 to 2; any index from 3 up
     * throws.
     */
    public static final int[] RES_ARRAY_v = new int[] {2130903778, 2130903779, 2130903780};

    /**
     * Like RES_ARRAY_d, this has no elements, so it has no valid index and iteration does nothing.
     */
    public static final int[] RES_ARRAY_z = new int[0];

    public static final int[] RES_ARRAY_A = new int[] {16843033, 2130904177, 2130904343, 2130904344};

    public static final int[] RES_ARRAY_B = new int[] {16843074, 2130904338, 2130904339, 2130904340};

    /**
     * All seven values are in the small band. Its first value, 16842804, is also the first element
     * of RES_ARRAY_D, RES_ARRAY_A0, RES_ARRAY_G4, RES_ARRAY_K5, RES_ARRAY_L5, RES_ARRAY_N8 and
     * RES_ARRAY_S8.
     */
    public static final int[] RES_ARRAY_C = new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    /**
     * 22 elements, positions 0 to 21 (0x15). Its last four values reappear at the end of
     * RES_ARRAY_e7 at positions 12 to 15, while here they sit at 16, 17, 20 and 21.
     */
    public static final int[] RES_ARRAY_D = new int[] {16842804, 2130903112, 2130903113, 2130903114, 2130903115, 2130903116, 2130903416, 2130903417,
            2130903418, 2130903419, 2130903421, 2130903422, 2130903423, 2130903424, 2130903439, 2130903497,
            2130903534, 2130903543, 2130903713, 2130903789, 2130904261, 2130904313};

    /**
     * 127 elements, the longest array in the class, with positions 0 to 126. Every index constant
     * above, up to 71, is in bounds here. Values ascend from 16842839 to 2130904425.
     */
    public static final int[] RES_ARRAY_E = new int[] {16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045,
            2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054,
            2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062,
            2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
            2130903071, 2130903072, 2130903077, 2130903080, 2130903081, 2130903082, 2130903083, 2130903110,
            2130903158, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903192, 2130903193,
            2130903222, 2130903233, 2130903285, 2130903286, 2130903287, 2130903289, 2130903290, 2130903291,
            2130903292, 2130903311, 2130903313, 2130903324, 2130903352, 2130903399, 2130903400, 2130903401,
            2130903405, 2130903410, 2130903428, 2130903429, 2130903432, 2130903433, 2130903434, 2130903600,
            2130903618, 2130903792, 2130903793, 2130903794, 2130903795, 2130903798, 2130903799, 2130903800,
            2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806, 2130904010, 2130904011,
            2130904012, 2130904033, 2130904035, 2130904050, 2130904052, 2130904053, 2130904054, 2130904079,
            2130904080, 2130904081, 2130904082, 2130904173, 2130904174, 2130904226, 2130904284, 2130904286,
            2130904287, 2130904288, 2130904290, 2130904291, 2130904292, 2130904293, 2130904300, 2130904301,
            2130904363, 2130904364, 2130904366, 2130904367, 2130904405, 2130904416, 2130904417, 2130904418,
            2130904419, 2130904420, 2130904421, 2130904422, 2130904423, 2130904424, 2130904425};

    public static final int[] RES_ARRAY_F = new int[] {2130903119, 2130903129, 2130903130, 2130903132, 2130903133, 2130903134, 2130903602, 2130903603,
            2130903881, 2130903989, 2130904403, 2130904404};

    public static final int[] RES_ARRAY_S = new int[] {16843065, 2130903591, 2130903626, 2130903894, 2130904133, 2130904135, 2130904376, 2130904379,
            2130904384};

    /**
     * 17 elements (positions 0 to 16). 2130903435 is at position 2 here, at position 3 in
     * RES_ARRAY_k and at position 12 in RES_ARRAY_a.
     */
    public static final int[] RES_ARRAY_T = new int[] {2130903078, 2130903127, 2130903435, 2130903483, 2130903484, 2130903485, 2130903486, 2130903487,
            2130903488, 2130903489, 2130903595, 2130903890, 2130903946, 2130904002, 2130904004, 2130904005,
            2130904060};

    public static final int[] RES_ARRAY_U = new int[] {16843072, 2130903328, 2130903680};

    /**
     * 24 elements. Positions 14 to 20 hold exactly the seven values of RES_ARRAY_T2 in the same
     * order, so position p in RES_ARRAY_T2 matches position p + 14 here; for example, 2130904002
     * is at 3 there and 17 here.
     */
    public static final int[] RES_ARRAY_Y = new int[] {16843039, 16843040, 16843840, 2130903127, 2130903144, 2130903145, 2130903146, 2130903147,
            2130903148, 2130903150, 2130903151, 2130903152, 2130903153, 2130903580, 2130903829, 2130903830,
            2130903831, 2130904002, 2130904004, 2130904005, 2130904008, 2130904086, 2130904094, 2130904131};

    public static final int[] RES_ARRAY_w0 = new int[] {2130903084};

    public static final int[] RES_ARRAY_x0 = new int[] {2130904048, 2130904130};

    public static final int[] RES_ARRAY_y0 = new int[] {16843071, 16843072, 2130903197, 2130903198, 2130903199, 2130903201, 2130903202, 2130903203,
            2130903343, 2130903344, 2130903346, 2130903347, 2130903349};

    public static final int[] RES_ARRAY_z0 = new int[] {16843016, 2130903219, 2130903220, 2130903221};

    /**
     * 42 elements: seven small values at positions 0 to 6, then 35 large ones in ascending order,
     * so positions 0 to 41 are valid.
     */
    public static final int[] RES_ARRAY_A0 = new int[] {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903225, 2130903226,
            2130903230, 2130903231, 2130903234, 2130903235, 2130903236, 2130903238, 2130903239, 2130903240,
            2130903241, 2130903242, 2130903243, 2130903244, 2130903249, 2130903250, 2130903251, 2130903253,
            2130903265, 2130903266, 2130903267, 2130903268, 2130903269, 2130903270, 2130903271, 2130903453,
            2130903592, 2130903606, 2130903610, 2130904065, 2130904086, 2130904094, 2130904137, 2130904302,
            2130904317};

    public static final int[] RES_ARRAY_p1 = new int[] {2130903224, 2130903245, 2130903246, 2130903247, 2130904083, 2130904158, 2130904159};

    public static final int[] RES_ARRAY_q1 = new int[] {2130903627, 2130903629, 2130903630};

    public static final int[] RES_ARRAY_r1 = new int[] {2130903261, 2130903264};

    public static final int[] RES_ARRAY_u1 = new int[] {2130903262, 2130903861, 2130904084};

    public static final int[] RES_ARRAY_y1 = new int[] {2130903276, 2130903277, 2130903278, 2130903350, 2130903467, 2130903468, 2130903469, 2130903470,
            2130903471, 2130903472, 2130903473, 2130903474, 2130903482, 2130903545, 2130903884, 2130904073,
            2130904075, 2130904200, 2130904346, 2130904348, 2130904349, 2130904356, 2130904359, 2130904362};

    public static final int[] RES_ARRAY_X1 = new int[] {2130903722, 2130903723};

    public static final int[] RES_ARRAY_a2 = new int[] {16843173, 16843551, 16844359, 2130903086, 2130903709};

    public static final int[] RES_ARRAY_b2 = new int[] {16843015, 2130903184, 2130903194, 2130903195};

    /**
     * Shares most of its values with RES_ARRAY_f2, but the two are not aligned. 16843551 is at
     * position 13 here and at position 15 in RES_ARRAY_f2, because RES_ARRAY_f2 has 16843189 and
     * 16843190 inserted before it.
     */
    public static final int[] RES_ARRAY_c2 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903089, 2130903092,
            2130903139, 2130903140, 2130903141, 2130903217, 2130903332, 2130903333, 2130903415, 2130903514,
            2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903521, 2130903522,
            2130903523, 2130903524, 2130903525, 2130903526, 2130903528, 2130903529, 2130903530, 2130903531,
            2130903532, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730,
            2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738,
            2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746,
            2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754,
            2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762,
            2130903763, 2130903764, 2130903765, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771,
            2130903772, 2130903773, 2130903774, 2130903937, 2130903938, 2130904018, 2130904026, 2130904031,
            2130904043, 2130904044, 2130904045, 2130904387, 2130904390, 2130904392, 2130904407};

    public static final int[] RES_ARRAY_d2 = new int[] {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843840, 2130903139, 2130903140, 2130903141, 2130903217,
            2130903329, 2130903332, 2130903333, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518,
            2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526,
            2130903528, 2130903529, 2130903530, 2130903531, 2130903532, 2130903716, 2130903724, 2130903725,
            2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733,
            2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741,
            2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749,
            2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757,
            2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765,
            2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774,
            2130903777};

    public static final int[] RES_ARRAY_e2 = new int[] {2130903335, 2130904030};

    /**
     * Compared with RES_ARRAY_c2, this array adds 16843189, 16843190 and 2130903398 and lacks
     * 2130904043, 2130904044, 2130904387 and 2130904407, so it is one element shorter: 115 against
     * 116.
     */
    public static final int[] RES_ARRAY_f2 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130903089, 2130903092, 2130903139, 2130903140, 2130903141, 2130903217, 2130903332, 2130903333,
            2130903398, 2130903415, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519,
            2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903528,
            2130903529, 2130903530, 2130903531, 2130903532, 2130903724, 2130903725, 2130903726, 2130903727,
            2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735,
            2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743,
            2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751,
            2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759,
            2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903767, 2130903768,
            2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903937, 2130903938,
            2130904018, 2130904026, 2130904031, 2130904045, 2130904390, 2130904392};

    public static final int[] RES_ARRAY_g2 = new int[] {2130903708, 2130904198};

    public static final int[] RES_ARRAY_h2 = new int[] {16842931, 2130903719, 2130903720, 2130903721, 2130903766, 2130903775, 2130903776};

    public static final int[] RES_ARRAY_i2 = new int[] {2130903109, 2130903376, 2130903377, 2130903378, 2130903379, 2130903380, 2130903381, 2130903383,
            2130903384, 2130903385, 2130903892};

    public static final int[] RES_ARRAY_j2 = new int[] {2130903105, 2130903106, 2130903138, 2130903284, 2130903420, 2130903549, 2130904172, 2130904319};

    /**
     * Its only value, 2130903435, appears in many other arrays, for example at position 1 of
     * RES_ARRAY_l2 and position 12 of RES_ARRAY_a; here only index 0 is valid.
     */
    public static final int[] RES_ARRAY_k2 = new int[] {2130903435};

    public static final int[] RES_ARRAY_l2 = new int[] {2130903275, 2130903435, 2130903475, 2130903476, 2130903592, 2130904137, 2130904149};

    /**
     * Two elements. RES_ARRAY_F2 holds just the first of them, so index 1 works here but throws on
     * RES_ARRAY_F2.
     */
    public static final int[] RES_ARRAY_m2 = new int[] {2130903142, 2130903143};

    public static final int[] RES_ARRAY_p2 = new int[] {16842766, 2130903127, 2130903128, 2130903157, 2130903435, 2130903453, 2130903490, 2130903491,
            2130903592, 2130903604, 2130903883, 2130904040, 2130904065, 2130904086, 2130904094, 2130904137,
            2130904398};

    public static final int[] RES_ARRAY_F2 = new int[] {2130903142};

    public static final int[] RES_ARRAY_H2 = new int[] {2130903697, 2130903790};

    public static final int[] RES_ARRAY_I2 = new int[] {2130903535, 2130903536, 2130903537, 2130903538, 2130903539, 2130903540, 2130903541};

    public static final int[] RES_ARRAY_J2 = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130903533, 2130903542, 2130903543, 2130903544,
            2130904397};

    public static final int[] RES_ARRAY_K2 = new int[] {16843017, 16843264, 2130903547};

    /**
     * RES_ARRAY_P2 is this array without its middle value, so 16842961 is at position 2 here and
     * at position 1 there.
     */
    public static final int[] RES_ARRAY_O2 = new int[] {16842755, 16842960, 16842961};

    public static final int[] RES_ARRAY_P2 = new int[] {16842755, 16842961};

    public static final int[] RES_ARRAY_Q2 = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};

    public static final int[] RES_ARRAY_R2 = new int[] {16843173, 16844052};

    public static final int[] RES_ARRAY_S2 = new int[] {2130903088, 2130903154, 2130903177, 2130903351, 2130903372, 2130903619, 2130903620, 2130903621,
            2130903622, 2130904000, 2130904067, 2130904068, 2130904070, 2130904409};

    /**
     * Seven elements, all also found in RES_ARRAY_Y at positions 14 to 20, in the same order.
     */
    public static final int[] RES_ARRAY_T2 = new int[] {2130903829, 2130903830, 2130903831, 2130904002, 2130904004, 2130904005, 2130904008};

    public static final int[] RES_ARRAY_U2 = new int[] {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130903375, 2130903548, 2130903937, 2130903939, 2130904387, 2130904390,
            2130904392};

    /**
     * 21 elements, identical to RES_ARRAY_X2 up to position 15. From there they diverge:
     * 2130904411 is at position 16 here and 17 in RES_ARRAY_X2, and only this array holds
     * 2130904415.
     */
    public static final int[] RES_ARRAY_V2 = new int[] {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130903375, 2130903548, 2130903937, 2130903939, 2130904390, 2130904392, 2130904411,
            2130904412, 2130904413, 2130904414, 2130904415};

    public static final int[] RES_ARRAY_W2 = new int[] {2130903375, 2130903415, 2130903548, 2130903706, 2130903939, 2130904018, 2130904020, 2130904021,
            2130904022, 2130904023, 2130904160, 2130904390};

    /**
     * 21 elements. Position 16 holds 2130904410, a value RES_ARRAY_V2 lacks, which shifts the
     * following values one place later than in that array.
     */
    public static final int[] RES_ARRAY_X2 = new int[] {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130903375, 2130903548, 2130903937, 2130903939, 2130904390, 2130904392, 2130904410,
            2130904411, 2130904412, 2130904413, 2130904414};

    public static final int[] RES_ARRAY_Y2 = new int[] {2130903548, 2130903939, 2130903940, 2130903941, 2130903992, 2130903994, 2130903995, 2130904394,
            2130904395, 2130904396};

    public static final int[] RES_ARRAY_Z2 = new int[] {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130903139, 2130903140, 2130903141, 2130903217, 2130903332, 2130903333, 2130903724, 2130903725,
            2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733,
            2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741,
            2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749,
            2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903756, 2130903757, 2130903758,
            2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903767,
            2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903882,
            2130903887, 2130903893, 2130903898};

    public static final int[] RES_ARRAY_a3 = new int[] {16842927, 16842948, 16843046, 16843047, 16843048, 2130903403, 2130903408, 2130903888, 2130904136};

    public static final int[] RES_ARRAY_b3 = new int[] {16842931, 16842996, 16842997, 16843137};

    public static final int[] RES_ARRAY_c3 = new int[] {2130903624, 2130903628};

    public static final int[] RES_ARRAY_d3 = new int[] {16843436, 16843437};

    public static final int[] RES_ARRAY_e3 = new int[] {2130903120, 2130903121, 2130903122, 2130903123};

    public static final int[] RES_ARRAY_f3 = new int[] {2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838};

    public static final int[] RES_ARRAY_g3 = new int[] {16843296, 16843916, 2130904153, 2130904154, 2130904155, 2130904156};

    public static final int[] RES_ARRAY_n3 = new int[] {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903127, 2130903128, 2130903360,
            2130903435, 2130903605, 2130903607, 2130903608, 2130903609, 2130903611, 2130903612, 2130904065,
            2130904086, 2130904094, 2130904204, 2130904205, 2130904361};

    public static final int[] RES_ARRAY_I3 = new int[] {16842766, 2130903223, 2130904083, 2130904159};

    /**
     * Ten elements. Its last value, 2130904428, is the largest in the class and still below
     * Integer.MAX_VALUE (2147483647), so each literal fits an int.
     */
    public static final int[] RES_ARRAY_N3 = new int[] {16843277, 2130903386, 2130903387, 2130903388, 2130903389, 2130903952, 2130904051, 2130904426,
            2130904427, 2130904428};

    public static final int[] RES_ARRAY_W3 = new int[] {16843191, 16843192, 16843193, 16843194, 2130903678, 2130903690, 2130903691, 2130903698,
            2130903699, 2130903703};

    public static final int[] RES_ARRAY_h4 = new int[] {16843237, 2130903200, 2130903225, 2130903227, 2130903228, 2130903229, 2130903230, 2130904065,
            2130904086, 2130904094, 2130904191, 2130904204, 2130904205};

    /**
     * 11 elements; 2130903194 is at position 5 and 2130904400 at position 10. RES_ARRAY_v4 holds
     * just these two, at positions 0 and 1.
     */
    public static final int[] RES_ARRAY_i4 = new int[] {16843015, 2130903184, 2130903186, 2130903188, 2130903189, 2130903194, 2130903215, 2130903232,
            2130903454, 2130903461, 2130904400};

    public static final int[] RES_ARRAY_t4 = new int[] {2130904192, 2130904193};

    public static final int[] RES_ARRAY_u4 = new int[] {2130903404, 2130903406, 2130903407, 2130903409, 2130903714};

    public static final int[] RES_ARRAY_v4 = new int[] {2130903194, 2130904400};

    /**
     * The pair 2130904086 and 2130904094 also appears, in this order, in RES_ARRAY_Y,
     * RES_ARRAY_A0, RES_ARRAY_p2, RES_ARRAY_n3, RES_ARRAY_h4, RES_ARRAY_w5, RES_ARRAY_X5,
     * RES_ARRAY_Y5, RES_ARRAY_g6 and RES_ARRAY_u7, each time at different positions.
     */
    public static final int[] RES_ARRAY_y4 = new int[] {2130904086, 2130904094};

    public static final int[] RES_ARRAY_B4 = new int[] {2130904322, 2130904323, 2130904324, 2130904380, 2130904381, 2130904382};

    /**
     * Differs from RES_ARRAY_G4 only at position 0; positions 1 and 2 hold the same values in both
     * arrays.
     */
    public static final int[] RES_ARRAY_C4 = new int[] {16843958, 16844159, 2130903789};

    public static final int[] RES_ARRAY_G4 = new int[] {16842804, 16844159, 2130903789};

    public static final int[] RES_ARRAY_K4 = new int[] {2130903263, 2130903707};

    public static final int[] RES_ARRAY_L4 = new int[] {2130903808, 2130903810, 2130903946, 2130904213, 2130904347};

    public static final int[] RES_ARRAY_R4 = new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    /**
     * 23 elements: thirteen small values, then ten large ones, giving positions 0 to 22.
     */
    public static final int[] RES_ARRAY_S4 = new int[] {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903075, 2130903087, 2130903336,
            2130903611, 2130903612, 2130903991, 2130904134, 2130904369};

    public static final int[] RES_ARRAY_T4 = new int[] {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904039, 2130904206};

    /**
     * Six consecutive values, 2130903899 to 2130903904, so the value at position p is 2130903899 +
     * p for p from 0 to 5.
     */
    public static final int[] RES_ARRAY_U4 = new int[] {2130903899, 2130903900, 2130903901, 2130903902, 2130903903, 2130903904};

    public static final int[] RES_ARRAY_V4 = new int[] {2130903089, 2130903092, 2130903415, 2130903936, 2130903938, 2130904018, 2130904043, 2130904044,
            2130904045, 2130904390};

    public static final int[] RES_ARRAY_W4 = new int[] {2130903993, 2130903996};

    public static final int[] RES_ARRAY_X4 = new int[] {2130903095, 2130903374, 2130903716, 2130903905, 2130903937, 2130904138};

    public static final int[] RES_ARRAY_Y4 = new int[] {2130903390, 2130903717};

    public static final int[] RES_ARRAY_Z4 = new int[] {2130904258, 2130904259, 2130904260};

    public static final int[] RES_ARRAY_a5 = new int[] {16843093, 16843097, 16843173, 2130903828, 2130904086};

    public static final int[] RES_ARRAY_g5 = new int[] {2130903127, 2130903435, 2130903676, 2130903677, 2130903682, 2130903683, 2130903687, 2130903688,
            2130903689, 2130903701, 2130903702, 2130903703, 2130903712, 2130903889};

    public static final int[] RES_ARRAY_v5 = new int[] {2130903585, 2130903685, 2130903891, 2130904002, 2130904008};

    /**
     * 35 elements, positions 0 to 34 (0x22). The first four are small values and the rest rise
     * from 2130903161 to 2130904371.
     */
    public static final int[] RES_ARRAY_w5 = new int[] {16842931, 16842964, 16842973, 16843039, 2130903161, 2130903406, 2130903407, 2130903426,
            2130903435, 2130903585, 2130903677, 2130903679, 2130903681, 2130903682, 2130903683, 2130903684,
            2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696,
            2130903700, 2130903703, 2130903704, 2130903889, 2130904086, 2130904094, 2130904207, 2130904208,
            2130904209, 2130904210, 2130904371};

    public static final int[] RES_ARRAY_x5 = new int[] {2130903259, 2130904257};

    public static final int[] RES_ARRAY_y5 = new int[] {2130903411, 2130903412, 2130903413, 2130903788, 2130903878, 2130903886, 2130903942, 2130903950,
            2130903998, 2130904066, 2130904372, 2130904373, 2130904374};

    public static final int[] RES_ARRAY_z5 = new int[] {16843126, 16843465, 2130903999};

    public static final int[] RES_ARRAY_A5 = new int[] {2130904187};

    public static final int[] RES_ARRAY_B5 = new int[] {16842972, 16843551, 2130903755, 2130903937, 2130904407};

    /**
     * Its only value, 2130903861, is also at position 1 of RES_ARRAY_u1.
     */
    public static final int[] RES_ARRAY_C5 = new int[] {2130903861};

    public static final int[] RES_ARRAY_E5 = new int[] {2130903895, 2130904402};

    public static final int[] RES_ARRAY_F5 = new int[] {2130904001, 2130904007};

    public static final int[] RES_ARRAY_G5 = new int[] {16842948, 16842987, 16842993, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496,
            2130903718, 2130904061, 2130904171, 2130904178};

    public static final int[] RES_ARRAY_H5 = new int[] {2130903632};

    public static final int[] RES_ARRAY_I5 = new int[] {2130903149};

    public static final int[] RES_ARRAY_K5 = new int[] {16842804, 16843087, 16843088, 2130903391, 2130903393, 2130903435, 2130903546, 2130903593,
            2130903946, 2130904204, 2130904205, 2130904345};

    public static final int[] RES_ARRAY_L5 = new int[] {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903090, 2130903091,
            2130903111, 2130903265, 2130903327, 2130903392, 2130903581, 2130903585, 2130903593, 2130903613,
            2130903715, 2130904046, 2130904047, 2130904076, 2130904077, 2130904078, 2130904211, 2130904220,
            2130904399, 2130904408};

    public static final int[] RES_ARRAY_M5 = new int[] {2130903355, 2130903356, 2130903357, 2130903358, 2130903359, 2130903361, 2130903362, 2130903363,
            2130903364, 2130903365};

    public static final int[] RES_ARRAY_X5 = new int[] {2130903343, 2130903344, 2130903345, 2130903346, 2130903347, 2130903348, 2130903349, 2130904086,
            2130904094, 2130904204, 2130904205};

    public static final int[] RES_ARRAY_Y5 = new int[] {16843039, 16843040, 16843840, 2130903127, 2130903144, 2130903354, 2130904086, 2130904094};

    public static final int[] RES_ARRAY_e6 = new int[] {16842766, 16842788, 16843078, 16843486, 16843487, 2130903583, 2130903584, 2130903710, 2130903711,
            2130903896, 2130904320, 2130904321, 2130904325, 2130904326, 2130904327, 2130904335, 2130904336,
            2130904337, 2130904341, 2130904376, 2130904377, 2130904378, 2130904383};

    public static final int[] RES_ARRAY_f6 = new int[] {2130904162, 2130904163, 2130904164};

    public static final int[] RES_ARRAY_g6 = new int[] {16843039, 2130903074, 2130903093, 2130903124, 2130903127, 2130903128, 2130903435, 2130903879,
            2130904086, 2130904094};

    public static final int[] RES_ARRAY_r6 = new int[] {16842930, 16843126, 16843131, 16843362, 2130904034};

    public static final int[] RES_ARRAY_s6 = new int[] {16842960, 2130903334};

    /**
     * Identical contents to RES_ARRAY_h but a separate object; changing an element of one leaves
     * the other as it is.
     */
    public static final int[] RES_ARRAY_t6 = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static final int[] RES_ARRAY_u6 = new int[] {16843161};

    public static final int[] RES_ARRAY_v6 = new int[] {2130903394};

    public static final int[] RES_ARRAY_w6 = new int[] {16843044, 16843045, 16843074, 2130904139, 2130904175, 2130904224, 2130904225, 2130904227,
            2130904328, 2130904329, 2130904330, 2130904375, 2130904385, 2130904386};

    /**
     * Holds only 2130904400, which is also the last element of RES_ARRAY_i4 and RES_ARRAY_v4.
     */
    public static final int[] RES_ARRAY_x6 = new int[] {2130904400};

    public static final int[] RES_ARRAY_y6 = new int[] {16842754, 16842994, 16843087};

    /**
     * 27 ascending values from 2130904228 to 2130904256. The run skips 2130904250 and 2130904253,
     * so the value at a position cannot be computed as the first value plus the index beyond
     * position 21.
     */
    public static final int[] RES_ARRAY_C6 = new int[] {2130904228, 2130904229, 2130904230, 2130904231, 2130904232, 2130904233, 2130904234, 2130904235,
            2130904236, 2130904237, 2130904238, 2130904239, 2130904240, 2130904241, 2130904242, 2130904243,
            2130904244, 2130904245, 2130904246, 2130904247, 2130904248, 2130904249, 2130904251, 2130904252,
            2130904254, 2130904255, 2130904256};

    /**
     * 16 elements: twelve small values at positions 0 to 11, then four large ones that also close
     * RES_ARRAY_D.
     */
    public static final int[] RES_ARRAY_e7 = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130903534, 2130903543, 2130904261, 2130904313};

    public static final int[] RES_ARRAY_s7 = new int[] {2130904308};

    /**
     * 72 elements, positions 0 to 71. That makes 0x47 (71), the largest index constant, exactly
     * its last valid position.
     */
    public static final int[] RES_ARRAY_u7 = new int[] {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903166, 2130903167,
            2130903168, 2130903169, 2130903170, 2130903171, 2130903172, 2130903173, 2130903174, 2130903175,
            2130903176, 2130903366, 2130903367, 2130903368, 2130903369, 2130903370, 2130903371, 2130903443,
            2130903444, 2130903445, 2130903446, 2130903447, 2130903448, 2130903449, 2130903450, 2130903455,
            2130903456, 2130903457, 2130903458, 2130903459, 2130903460, 2130903462, 2130903463, 2130903466,
            2130903587, 2130903588, 2130903589, 2130903590, 2130903596, 2130903597, 2130903598, 2130903599,
            2130904013, 2130904014, 2130904015, 2130904016, 2130904017, 2130904027, 2130904028, 2130904029,
            2130904036, 2130904037, 2130904038, 2130904086, 2130904094, 2130904180, 2130904181, 2130904182,
            2130904183, 2130904184, 2130904185, 2130904186, 2130904217, 2130904218, 2130904219};

    public static final int[] RES_ARRAY_N8 = new int[] {16842804, 2130903451, 2130903452};

    /**
     * 30 elements: two small values, then 28 large ones in ascending order, so positions 0 to 29
     * are valid.
     */
    public static final int[] RES_ARRAY_R8 = new int[] {16842927, 16843072, 2130903185, 2130903273, 2130903274, 2130903337, 2130903338, 2130903339,
            2130903340, 2130903341, 2130903342, 2130903807, 2130903809, 2130903880, 2130903889, 2130903944,
            2130903945, 2130904034, 2130904212, 2130904214, 2130904215, 2130904346, 2130904350, 2130904351,
            2130904352, 2130904353, 2130904354, 2130904355, 2130904357, 2130904358};

    public static final int[] RES_ARRAY_S8 = new int[] {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903127};

    public static final int[] RES_ARRAY_T8 = new int[] {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130904387};

    public static final int[] RES_ARRAY_U8 = new int[] {16842960, 2130903117, 2130903330, 2130903331, 2130903430, 2130903717, 2130903934, 2130904018,
            2130904179, 2130904389, 2130904391};

    public static final int[] RES_ARRAY_V8 = new int[] {2130903334, 2130904056, 2130904057, 2130904058, 2130904059};

    public static final int[] RES_ARRAY_W8 = new int[] {16842752, 16842970, 2130904003, 2130904006, 2130904318};

    public static final int[] RES_ARRAY_X8 = new int[] {16842964, 2130903127, 2130903128};

    /**
     * Its only value, 16842948, is also the first element of RES_ARRAY_c2, RES_ARRAY_d2,
     * RES_ARRAY_f2, RES_ARRAY_Z2 and RES_ARRAY_G5, and the second of RES_ARRAY_a3.
     */
    public static final int[] RES_ARRAY_Y8 = new int[] {16842948};

    /**
     * Three small values in ascending order. Its middle value, 16842994, is also at position 1 of
     * RES_ARRAY_y6 and position 0 of RES_ARRAY_g.
     */
    public static final int[] RES_ARRAY_Z8 = new int[] {16842960, 16842994, 16842995};
}
