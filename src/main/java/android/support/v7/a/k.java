/*
 * Holds 37 public static final int constants, which javac inlines as compile-time values into the
 * classes that read them. a to y are consecutive from 2130903040 to 2130903064. z to G run from
 * 2130903135 to 2130903142, H to J from 2130903155 to 2130903157, and K alone is 2130903162.
 */
package android.support.v7.a;

public final class k {
    public static final int a = 2130903040;
    public static final int b = 2130903041;
    public static final int c = 2130903042;
    public static final int d = 2130903043;
    public static final int e = 2130903044;
    public static final int f = 2130903045;
    public static final int g = 2130903046;
    public static final int h = 2130903047;
    public static final int i = 2130903048;
    public static final int j = 2130903049;
    public static final int k = 2130903050;
    public static final int l = 2130903051;
    public static final int m = 2130903052;
    public static final int n = 2130903053;
    public static final int o = 2130903054;
    public static final int p = 2130903055;
    public static final int q = 2130903056;
    public static final int r = 2130903057;
    public static final int s = 2130903058;
    public static final int t = 2130903059;
    public static final int u = 2130903060;
    public static final int v = 2130903061;
    public static final int w = 2130903062;
    public static final int x = 2130903063;
    public static final int y = 2130903064;
    /**
     * z is 71 above y's 2130903064. Offsets from a therefore only reach y: a plus 25 gives
     * 2130903065, which no field holds.
     */
    public static final int z = 2130903135;
    public static final int A = 2130903136;
    public static final int B = 2130903137;
    public static final int C = 2130903138;
    public static final int D = 2130903139;
    public static final int E = 2130903140;
    public static final int F = 2130903141;
    public static final int G = 2130903142;
    /**
     * H is 13 above G's 2130903142, which starts the third run.
     */
    public static final int H = 2130903155;
    public static final int I = 2130903156;
    public static final int J = 2130903157;
    public static final int K = 2130903162;
}
