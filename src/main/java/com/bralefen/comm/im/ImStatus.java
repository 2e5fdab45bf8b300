/*
 * Five states; ordinal() follows this declaration order.
 */
package com.bralefen.comm.im;

enum ImStatus {

    INIT,

    SUCCESS,

    FAIL,

    PASS,

    QUERYDONE
}
