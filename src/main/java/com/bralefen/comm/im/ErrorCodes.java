/*
 * Holds integer error codes as constants whose names repeat their values. Most come in pairs that
 * differ only in a leading 1 or 2, such as 100002 and 200002, while 300000, 300001, 300002 and
 * 400000 stand alone.
 */
package com.bralefen.comm.im;

class ErrorCodes {
    public static final int ERROR_400000 = 400000;
    public static final int ERROR_100002 = 100002;
    public static final int ERROR_200002 = 200002;
    public static final int ERROR_100004 = 100004;
    public static final int ERROR_200004 = 200004;
    public static final int ERROR_100001 = 100001;
    public static final int ERROR_200001 = 200001;
    public static final int ERROR_100005 = 100005;
    public static final int ERROR_200005 = 200005;
    public static final int ERROR_300000 = 300000;
    public static final int ERROR_300001 = 300001;
    public static final int ERROR_300002 = 300002;
    public static final int ERROR_100012 = 100012;
    public static final int ERROR_200012 = 200012;
    public static final int ERROR_100009 = 100009;
    public static final int ERROR_200009 = 200009;
    public static final int ERROR_100013 = 100013;
    public static final int ERROR_200013 = 200013;
    public static final int ERROR_100011 = 100011;
    public static final int ERROR_200011 = 200011;
    public static final int ERROR_100100 = 100100;
    public static final int ERROR_200100 = 200100;

    public ErrorCodes() {
    }
}
