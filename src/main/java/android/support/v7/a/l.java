/*
 * Holds 18 distinct int constants that javac inlines into callers, with values out of declaration
 * order. a, d to h and j to p fill 2131165184–2131165196; b, c, i and q fill
 * 2131165204–2131165207; r stands apart at 2131165389.
 */
package android.support.v7.a;

public final class l {
    public static final int a = 2131165184;
    public static final int b = 2131165204;
    public static final int c = 2131165205;
    public static final int d = 2131165185;
    public static final int e = 2131165186;
    public static final int f = 2131165187;
    public static final int g = 2131165188;
    public static final int h = 2131165189;
    public static final int i = 2131165206;
    public static final int j = 2131165190;
    public static final int k = 2131165191;
    public static final int l = 2131165192;
    public static final int m = 2131165193;
    public static final int n = 2131165194;
    public static final int o = 2131165195;
    public static final int p = 2131165196;
    public static final int q = 2131165207;
    public static final int r = 2131165389;
}
