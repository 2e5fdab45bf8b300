/*
 * Holds 92 public static final int constants and no behaviour, each a compile-time constant that
 * javac inlines into the classes that read it. All 92 values are distinct, so any of them can sit
 * beside the others as case labels in one switch. They lie between 2131558400 (c) and 2131558775
 * (I), but declaration order does not follow numeric order, so no field can be found by its
 * position or as a base plus an offset. Most values fall in 2131558400–2131558488, a dozen in
 * 2131558764–2131558775, and one lies between the two blocks.
 */
package android.support.v7.a;

public final class i {
    /**
     * a holds 2131558764, near the top of the range, while the lowest value, 2131558400, belongs
     * to c, two fields further down.
     */
    public static final int a = 2131558764;
    public static final int b = 2131558474;
    public static final int c = 2131558400;
    public static final int d = 2131558473;
    public static final int e = 2131558469;
    public static final int f = 2131558401;
    public static final int g = 2131558446;
    public static final int h = 2131558445;
    public static final int i = 2131558475;
    public static final int j = 2131558768;
    public static final int k = 2131558402;
    public static final int l = 2131558403;
    public static final int m = 2131558471;
    public static final int n = 2131558470;
    public static final int o = 2131558447;
    public static final int p = 2131558448;
    public static final int q = 2131558458;
    public static final int r = 2131558432;
    public static final int s = 2131558429;
    public static final int t = 2131558464;
    public static final int u = 2131558765;
    public static final int v = 2131558466;
    public static final int w = 2131558771;
    public static final int x = 2131558433;
    public static final int y = 2131558459;
    public static final int z = 2131558463;
    public static final int A = 2131558462;
    public static final int B = 2131558472;
    public static final int C = 2131558451;
    public static final int D = 2131558437;
    public static final int E = 2131558414;
    public static final int F = 2131558438;
    public static final int G = 2131558476;
    public static final int H = 2131558430;
    public static final int I = 2131558775;
    public static final int J = 2131558449;
    public static final int K = 2131558465;
    public static final int L = 2131558405;
    public static final int M = 2131558415;
    public static final int N = 2131558453;
    public static final int O = 2131558434;
    public static final int P = 2131558450;
    public static final int Q = 2131558774;
    public static final int R = 2131558769;
    public static final int S = 2131558773;
    public static final int T = 2131558411;
    public static final int U = 2131558452;
    public static final int V = 2131558767;
    public static final int W = 2131558431;
    public static final int X = 2131558440;
    public static final int Y = 2131558435;
    public static final int Z = 2131558416;
    public static final int aa = 2131558412;
    public static final int ab = 2131558455;
    public static final int ac = 2131558407;
    public static final int ad = 2131558408;
    public static final int ae = 2131558468;
    public static final int af = 2131558441;
    public static final int ag = 2131558460;
    /**
     * ah through ar, with aB, cover 2131558477–2131558488 without a hole, but not in name order:
     * ai (477) is one below ah (478), and ak (484) comes before al (480). Sorting these fields by
     * name therefore does not sort their values.
     */
    public static final int ah = 2131558478;
    public static final int ai = 2131558477;
    public static final int aj = 2131558479;
    public static final int ak = 2131558484;
    public static final int al = 2131558480;
    public static final int am = 2131558486;
    public static final int an = 2131558481;
    public static final int ao = 2131558482;
    public static final int ap = 2131558483;
    public static final int aq = 2131558487;
    public static final int ar = 2131558488;
    public static final int as = 2131558467;
    public static final int at = 2131558417;
    public static final int au = 2131558418;
    public static final int av = 2131558419;
    public static final int aw = 2131558409;
    public static final int ax = 2131558442;
    public static final int ay = 2131558443;
    public static final int az = 2131558444;
    public static final int aA = 2131558766;
    public static final int aB = 2131558485;
    public static final int aC = 2131558413;
    /**
     * aD is the only value between ar's 2131558488 and a's 2131558764; all other fields sit in one
     * of those two blocks.
     */
    public static final int aD = 2131558697;
    public static final int aE = 2131558772;
    public static final int aF = 2131558461;
    public static final int aG = 2131558770;
    public static final int aH = 2131558454;
    public static final int aI = 2131558457;
    public static final int aJ = 2131558456;
    public static final int aK = 2131558410;
    public static final int aL = 2131558420;
    public static final int aM = 2131558436;
    public static final int aN = 2131558439;
}
