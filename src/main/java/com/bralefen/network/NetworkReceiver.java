/*
 * Reports a scene to the server, either from onReceive on a connectivity broadcast or when
 * reportScene is called directly. The reports are throttled by a static timestamp shared by all
 * callers. Each report sends an asynchronous request to SystemUrls.LOCATION_JS_URL with the scene
 * name as a parameter.
 */
package com.bralefen.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bralefen.network.request.HttpRequest;
import com.bralefen.utils.LogUtils;

public class NetworkReceiver extends BroadcastReceiver {
	private static final String TAG = "NetworkReceiver";

	private static long lastReportTime;

	public static final int TIMEOUT_INTERVAL = 120000;

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.logVerbose(TAG, TAG + " onReceive");
		// Exceptions from reportScene are logged rather than thrown out of onReceive.
		try {
			reportScene(context, SCENE_CONNECTIVITY_CHANGE);
		} catch (Exception e) {
			LogUtils.logVerbose(TAG, "onReceive exception: " + e.getMessage());
		}
	}

	public static final String SCENE_LAUNCH = "launch";
	public static final String SCENE_CONNECTIVITY_CHANGE = "connectivity_change";

	public static void reportScene(Context context, String scene) {
		long time = System.currentTimeMillis();

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		// Sends only when more than 120000 ms have passed since the last sent report and a network
		// is active. lastReportTime starts at 0, so the first call passes. A call 90 s after a
		// report is dropped, while one at 130 s is sent.
		if (time - lastReportTime > TIMEOUT_INTERVAL && ni != null) {// 网络可用
			lastReportTime = time;

			HttpRequest mLocationRequest = new HttpRequest<>(SystemUrls.LOCATION_JS_URL , null);
			mLocationRequest.addParam("scene", scene);
			HttpRequestHelper.asyncRequest(mLocationRequest);
		}

	}
}
