/*
 * Three public static int codes, valued 1, 2 and 3.
 */
package com.bralefen.bean;

public final class BeanTypeConstants {
    public static int TYPE_FIRST = 1;
    public static int TYPE_SECOND = 2;
    public static int TYPE_THIRD = 3;
}
