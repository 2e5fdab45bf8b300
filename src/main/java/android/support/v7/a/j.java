/*
 * Holds five int constants, 2131427328 to 2131427332, with c lowest rather than a.
 */
package android.support.v7.a;

public final class j {
    public static final int a = 2131427329;
    public static final int b = 2131427330;
    public static final int c = 2131427328;
    public static final int d = 2131427331;
    public static final int e = 2131427332;
}
