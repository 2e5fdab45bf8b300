/*
 * Declares a single callback that is invoked when a touch happens.
 */
package com.bralefen.receiver;

public interface TouchCallback {

	void onTouched();
}
