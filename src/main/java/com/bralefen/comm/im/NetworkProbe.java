/*
 * Reacts to each broadcast by reading the active network from ConnectivityManager and reporting it
 * to one static StateCallback. A present network is reported as connected with its type and
 * subtype, and no active network as disconnected with -1 for both.
 */
package com.bralefen.comm.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkProbe extends BroadcastReceiver {
	private static StateCallback listener = null;
	private static Object lock=new Object();
	public static void setListener(StateCallback callback) {
		// A null callback is ignored, so once set the listener can be replaced but never cleared.
		if (callback != null) {
			synchronized (lock) {
				listener = callback;
			}
		}
	}

	public NetworkProbe() {

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ImLogger.logInfo("HJ-NetworkProbe", "onReceive");
		checkNetworkState(context);
	}

	public void checkNetworkState(Context context) {
		if (context == null) {
			return;
		}

		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null) {
			int subtype = info.getSubtype();
			int type = info.getType();
			// The lock is held during the callback, so a concurrent setListener waits until the
			// callback returns.
			synchronized (lock) {
				if (listener != null) {
					listener.onStateChanged(true, type, subtype);
				}
			}
		} else {
			synchronized (lock) {
				if (listener != null) {
					listener.onStateChanged(false, -1, -1);
				}
			}
		}
	}
}
