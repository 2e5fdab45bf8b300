/*
 * A single-method callback that receives one String result and so can be written as a lambda.
 */
package com.bralefen.dialog.user;

public interface TextCallback {
    void accept(String result);
}
