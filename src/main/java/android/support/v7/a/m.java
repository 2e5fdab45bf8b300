/*
 * Holds 292 public static final int constants and no behaviour. Each is a compile-time constant
 * that javac copies into every class that reads it, so a changed value reaches callers only when
 * they are recompiled. All values are distinct and lie between 2131296256 (bc) and 2131296559
 * (eF), but declaration order does not follow numeric order, so neither a field's position nor a
 * base-plus-offset sum finds it. Inside that range, 2131296375–2131296376, 2131296421–2131296426
 * and 2131296491–2131296494 belong to no field; every other value belongs to exactly one.
 */
package android.support.v7.a;

public final class m {
    /**
     * a to d are consecutive, 2131296371 to 2131296374.
     */
    public static final int a = 2131296371;
    public static final int b = 2131296372;
    public static final int c = 2131296373;
    public static final int d = 2131296374;
    /**
     * e skips two values past d, so a plus 4 gives 2131296375, which no field in this class holds.
     */
    public static final int e = 2131296377;
    public static final int f = 2131296378;
    public static final int g = 2131296379;
    public static final int h = 2131296380;
    /**
     * i and j run against declaration order: i holds 2131296382 and j holds 2131296381.
     */
    public static final int i = 2131296382;
    public static final int j = 2131296381;
    /**
     * k drops back 80 below j to 2131296302. The lowest values of the class are not here but
     * further down, at bc (2131296256), ai (2131296257) and ap (2131296258).
     */
    public static final int k = 2131296302;
    public static final int l = 2131296303;
    public static final int m = 2131296304;
    public static final int n = 2131296280;
    public static final int o = 2131296305;
    public static final int p = 2131296306;
    public static final int q = 2131296307;
    public static final int r = 2131296308;
    public static final int s = 2131296309;
    public static final int t = 2131296310;
    public static final int u = 2131296259;
    public static final int v = 2131296311;
    public static final int w = 2131296260;
    public static final int x = 2131296312;
    public static final int y = 2131296313;
    public static final int z = 2131296314;
    public static final int A = 2131296261;
    public static final int B = 2131296315;
    public static final int C = 2131296383;
    public static final int D = 2131296316;
    public static final int E = 2131296317;
    public static final int F = 2131296318;
    public static final int G = 2131296262;
    public static final int H = 2131296319;
    public static final int I = 2131296263;
    public static final int J = 2131296320;
    public static final int K = 2131296264;
    public static final int L = 2131296321;
    public static final int M = 2131296322;
    public static final int N = 2131296323;
    public static final int O = 2131296324;
    public static final int P = 2131296325;
    public static final int Q = 2131296326;
    public static final int R = 2131296327;
    public static final int S = 2131296384;
    public static final int T = 2131296328;
    public static final int U = 2131296329;
    public static final int V = 2131296330;
    public static final int W = 2131296331;
    public static final int X = 2131296385;
    public static final int Y = 2131296332;
    public static final int Z = 2131296333;
    /**
     * aa to ae form a consecutive run from 2131296394 to 2131296398, well above af's 2131296334.
     */
    public static final int aa = 2131296394;
    public static final int ab = 2131296395;
    public static final int ac = 2131296396;
    public static final int ad = 2131296397;
    public static final int ae = 2131296398;
    public static final int af = 2131296334;
    public static final int ag = 2131296386;
    public static final int ah = 2131296265;
    public static final int ai = 2131296257;
    public static final int aj = 2131296387;
    public static final int ak = 2131296388;
    public static final int al = 2131296389;
    public static final int am = 2131296335;
    public static final int an = 2131296390;
    public static final int ao = 2131296266;
    public static final int ap = 2131296258;
    public static final int aq = 2131296391;
    public static final int ar = 2131296392;
    public static final int as = 2131296393;
    public static final int at = 2131296267;
    public static final int au = 2131296268;
    public static final int av = 2131296276;
    public static final int aw = 2131296277;
    public static final int ax = 2131296336;
    public static final int ay = 2131296337;
    public static final int az = 2131296338;
    public static final int aA = 2131296339;
    /**
     * aB to aJ run consecutively from 2131296399 to 2131296407, and aP and aQ continue it with 408
     * and 409.
     */
    public static final int aB = 2131296399;
    public static final int aC = 2131296400;
    public static final int aD = 2131296401;
    public static final int aE = 2131296402;
    public static final int aF = 2131296403;
    public static final int aG = 2131296404;
    public static final int aH = 2131296405;
    public static final int aI = 2131296406;
    public static final int aJ = 2131296407;
    public static final int aK = 2131296340;
    public static final int aL = 2131296341;
    public static final int aM = 2131296342;
    public static final int aN = 2131296343;
    public static final int aO = 2131296344;
    public static final int aP = 2131296408;
    public static final int aQ = 2131296409;
    public static final int aR = 2131296278;
    public static final int aS = 2131296345;
    public static final int aT = 2131296349;
    /**
     * aU holds 2131296411 while aX, declared later, holds 2131296410, so these two appear in
     * reverse numeric order.
     */
    public static final int aU = 2131296411;
    public static final int aV = 2131296346;
    public static final int aW = 2131296347;
    public static final int aX = 2131296410;
    public static final int aY = 2131296348;
    public static final int aZ = 2131296350;
    public static final int ba = 2131296351;
    public static final int bb = 2131296412;
    /**
     * bc holds 2131296256, the smallest value in the class, although it is declared far down the
     * list.
     */
    public static final int bc = 2131296256;
    public static final int bd = 2131296413;
    public static final int be = 2131296352;
    public static final int bf = 2131296279;
    public static final int bg = 2131296414;
    public static final int bh = 2131296415;
    public static final int bi = 2131296416;
    /**
     * bj to bt hold 2131296353 to 2131296363 consecutively.
     */
    public static final int bj = 2131296353;
    public static final int bk = 2131296354;
    public static final int bl = 2131296355;
    public static final int bm = 2131296356;
    public static final int bn = 2131296357;
    public static final int bo = 2131296358;
    public static final int bp = 2131296359;
    public static final int bq = 2131296360;
    public static final int br = 2131296361;
    public static final int bs = 2131296362;
    public static final int bt = 2131296363;
    public static final int bu = 2131296417;
    public static final int bv = 2131296269;
    public static final int bw = 2131296270;
    public static final int bx = 2131296364;
    public static final int by = 2131296418;
    public static final int bz = 2131296419;
    public static final int bA = 2131296271;
    public static final int bB = 2131296365;
    public static final int bC = 2131296366;
    public static final int bD = 2131296367;
    /**
     * bE holds 2131296420, the highest value below the unassigned stretch 2131296421–2131296426.
     */
    public static final int bE = 2131296420;
    public static final int bF = 2131296368;
    public static final int bG = 2131296272;
    public static final int bH = 2131296273;
    public static final int bI = 2131296369;
    public static final int bJ = 2131296370;
    public static final int bK = 2131296274;
    public static final int bL = 2131296275;
    public static final int bM = 2131296281;
    public static final int bN = 2131296282;
    public static final int bO = 2131296288;
    public static final int bP = 2131296289;
    public static final int bQ = 2131296290;
    public static final int bR = 2131296291;
    public static final int bS = 2131296292;
    public static final int bT = 2131296293;
    public static final int bU = 2131296294;
    /**
     * bV holds 2131296300, one past ca's 2131296299, although it is declared between bU (294) and
     * bW (295).
     */
    public static final int bV = 2131296300;
    public static final int bW = 2131296295;
    public static final int bX = 2131296296;
    public static final int bY = 2131296297;
    public static final int bZ = 2131296298;
    public static final int ca = 2131296299;
    public static final int cb = 2131296301;
    /**
     * cc to cR, 42 fields, run consecutively from 2131296427 to 2131296468, starting just past the
     * unassigned stretch that ends at 2131296426.
     */
    public static final int cc = 2131296427;
    public static final int cd = 2131296428;
    public static final int ce = 2131296429;
    public static final int cf = 2131296430;
    public static final int cg = 2131296431;
    public static final int ch = 2131296432;
    public static final int ci = 2131296433;
    public static final int cj = 2131296434;
    public static final int ck = 2131296435;
    public static final int cl = 2131296436;
    public static final int cm = 2131296437;
    public static final int cn = 2131296438;
    public static final int co = 2131296439;
    public static final int cp = 2131296440;
    public static final int cq = 2131296441;
    public static final int cr = 2131296442;
    public static final int cs = 2131296443;
    public static final int ct = 2131296444;
    public static final int cu = 2131296445;
    public static final int cv = 2131296446;
    public static final int cw = 2131296447;
    public static final int cx = 2131296448;
    public static final int cy = 2131296449;
    public static final int cz = 2131296450;
    public static final int cA = 2131296451;
    public static final int cB = 2131296452;
    public static final int cC = 2131296453;
    public static final int cD = 2131296454;
    public static final int cE = 2131296455;
    public static final int cF = 2131296456;
    public static final int cG = 2131296457;
    public static final int cH = 2131296458;
    public static final int cI = 2131296459;
    public static final int cJ = 2131296460;
    public static final int cK = 2131296461;
    public static final int cL = 2131296462;
    public static final int cM = 2131296463;
    public static final int cN = 2131296464;
    public static final int cO = 2131296465;
    public static final int cP = 2131296466;
    public static final int cQ = 2131296467;
    public static final int cR = 2131296468;
    /**
     * cS to cW fall back to 2131296283–2131296287, filling the values between bN (282) and bO
     * (288).
     */
    public static final int cS = 2131296283;
    public static final int cT = 2131296284;
    public static final int cU = 2131296285;
    public static final int cV = 2131296286;
    public static final int cW = 2131296287;
    public static final int cX = 2131296469;
    public static final int cY = 2131296470;
    public static final int cZ = 2131296471;
    /**
     * da to de hold 2131296486 to 2131296490; the next four values, up to 2131296494, belong to no
     * field.
     */
    public static final int da = 2131296486;
    public static final int db = 2131296487;
    public static final int dc = 2131296488;
    public static final int dd = 2131296489;
    public static final int de = 2131296490;
    /**
     * df to ds cover 2131296472–2131296485 with every value used once, but di, dj and dk hold 477,
     * 475 and 476, and do__2 holds 483 ahead of dp (481) and dq (482).
     */
    public static final int df = 2131296472;
    public static final int dg = 2131296473;
    public static final int dh = 2131296474;
    public static final int di = 2131296477;
    public static final int dj = 2131296475;
    public static final int dk = 2131296476;
    public static final int dl = 2131296478;
    public static final int dm = 2131296479;
    public static final int dn = 2131296480;
    public static final int do__2 = 2131296483;
    public static final int dp = 2131296481;
    public static final int dq = 2131296482;
    public static final int dr = 2131296484;
    public static final int ds = 2131296485;
    /**
     * dt to dE run consecutively from 2131296495 to 2131296506.
     */
    public static final int dt = 2131296495;
    public static final int du = 2131296496;
    public static final int dv = 2131296497;
    public static final int dw = 2131296498;
    public static final int dx = 2131296499;
    public static final int dy = 2131296500;
    public static final int dz = 2131296501;
    public static final int dA = 2131296502;
    public static final int dB = 2131296503;
    public static final int dC = 2131296504;
    public static final int dD = 2131296505;
    public static final int dE = 2131296506;
    /**
     * dF and dG hold 2131296511 and 2131296512 and are declared before dH to dK, which hold the
     * four values below them, 507 to 510.
     */
    public static final int dF = 2131296511;
    public static final int dG = 2131296512;
    public static final int dH = 2131296507;
    public static final int dI = 2131296508;
    public static final int dJ = 2131296509;
    public static final int dK = 2131296510;
    /**
     * dL to eF, 47 fields, run consecutively from 2131296513 to 2131296559; eF holds the largest
     * value in the class.
     */
    public static final int dL = 2131296513;
    public static final int dM = 2131296514;
    public static final int dN = 2131296515;
    public static final int dO = 2131296516;
    public static final int dP = 2131296517;
    public static final int dQ = 2131296518;
    public static final int dR = 2131296519;
    public static final int dS = 2131296520;
    public static final int dT = 2131296521;
    public static final int dU = 2131296522;
    public static final int dV = 2131296523;
    public static final int dW = 2131296524;
    public static final int dX = 2131296525;
    public static final int dY = 2131296526;
    public static final int dZ = 2131296527;
    public static final int ea = 2131296528;
    public static final int eb = 2131296529;
    public static final int ec = 2131296530;
    public static final int ed = 2131296531;
    public static final int ee = 2131296532;
    public static final int ef = 2131296533;
    public static final int eg = 2131296534;
    public static final int eh = 2131296535;
    public static final int ei = 2131296536;
    public static final int ej = 2131296537;
    public static final int ek = 2131296538;
    public static final int el = 2131296539;
    public static final int em = 2131296540;
    public static final int en = 2131296541;
    public static final int eo = 2131296542;
    public static final int ep = 2131296543;
    public static final int eq = 2131296544;
    public static final int er = 2131296545;
    public static final int es = 2131296546;
    public static final int et = 2131296547;
    public static final int eu = 2131296548;
    public static final int ev = 2131296549;
    public static final int ew = 2131296550;
    public static final int ex = 2131296551;
    public static final int ey = 2131296552;
    public static final int ez = 2131296553;
    public static final int eA = 2131296554;
    public static final int eB = 2131296555;
    public static final int eC = 2131296556;
    public static final int eD = 2131296557;
    public static final int eE = 2131296558;
    public static final int eF = 2131296559;
}
