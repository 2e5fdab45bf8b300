/*
 * Receives focus-click and focus-cancel callbacks from a host focus panel.
 */
package com.bralefen.views.live;

public interface HostFocusListener {
	public void onFocusClick();
	public void onFocusCancel();
}
