/*
 * Runs on the controller's worker looper and turns a 702 message carrying the response JSON into
 * parsed beans for mergeData. It holds the controller through a WeakReference, so queued messages
 * do not keep it alive, and it drops the message once the controller is gone.
 */
package com.bralefen.game.phonenumber.page;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bralefen.game.phonenumber.model.PhoneNumberBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@SuppressLint("HandlerLeak")
class PhoneNumberHandler extends Handler {

	private WeakReference<PhoneNumberListController> controllerRef;

	public PhoneNumberHandler(PhoneNumberListController controller,
			Looper looper) {
		super(looper);
		this.controllerRef = new WeakReference<>(controller);
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {

		if (this.controllerRef == null || this.controllerRef.get() == null) {
			return;
		}

		try {
			if (msg.what == 702) {
				String result = (String) msg.obj;
				if (!TextUtils.isEmpty(result)) {
					ArrayList<PhoneNumberBean> data = PhoneNumberBean
							.parseString(result);
					this.controllerRef.get().mergeData(data);
				} else {
					// An empty or missing payload, as sent by the failure path, still triggers a
					// merge, so the built-in entries are shown.
					this.controllerRef.get().mergeData(null);
				}
			}
		} catch (NullPointerException e) {
		}
	}

}
