/*
 * Integer error codes for the dialog callbacks; SetAreaControllerCallback switches on
 * ROOM_LIMIT_CODE to choose its toast.
 */
package com.bralefen.dialog.user;

public class ErrorCodes {

    public static final int ROOM_LIMIT_CODE = 1630;
    public static final int OTHER_CODE = 1613;
}
