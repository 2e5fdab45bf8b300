/*
 * Three constants, each pairing a looker with a target, where either side is a user or the host.
 */
package com.bralefen.dialog.user;

public enum LookAtMode {
    USER_LOOK_AT_USER,
    USER_LOOK_AT_HOST,
    HOST_LOOK_AT_USER
}
