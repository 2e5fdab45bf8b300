/*
 * Receives the country-list response. On success it caches the response as JSON, along with its
 * parsed version, in AppPrefs and posts the JSON to the worker handler as 702. On failure it posts
 * an empty 702, so only the built-in entries are merged.
 */
package com.bralefen.game.phonenumber.page;

import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bralefen.event.AppPrefs;
import com.bralefen.game.phonenumber.model.PhoneNumberBean;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.utils.LogUtils;
import com.lidroid.xutils.BaseBean;

class PhoneNumberLoadCallback implements ResponseCallback<BaseBean> {

	final PhoneNumberListController controller;

	@Override
	public void onStart(BaseBean msg) {
	}

	PhoneNumberLoadCallback(PhoneNumberListController controller) {
		this.controller = controller;
	}

	@Override
	public void onSuccess(BaseBean result) {
		// requesting is cleared before the released check, so a later loadCountries can start
		// again even after release.
		this.controller.requesting = false;
		if (this.controller.released) {
			return;
		}
		if (result == null) {
			onFailure(null, -1, null, null);
			return;
		}
		// The response is re-serialized with Gson so that the same string is both cached and
		// parsed on the worker.
		String r = new Gson().toJson(result);
		if (!TextUtils.isEmpty(r)) {
			AppPrefs
					.putString(this.controller.countryListKey, r);
			int version = PhoneNumberBean
					.parseStringVersion(r);
			AppPrefs
					.putInt(this.controller.countryListVersionKey,
							version);
			Message newMsg = this.controller.handler
					.obtainMessage();
			newMsg.what = 702;
			newMsg.obj = r;
			this.controller.handler.sendMessage(newMsg);
		} else {
			// The UI handler takes 811 (data ready); with nothing merged it shows the empty view.
			this.controller.uiHandler.sendEmptyMessage(811);
		}

	}

	@Override
	public void onFailure(HttpException error, int errorNo,
			String strMsg, BaseBean msg) {
		this.controller.requesting = false;
		if (this.controller.released) {
			return;
		}
		this.controller.handler.sendEmptyMessage(702);

		LogUtils.logDebug("choosesongfragment", "加载失败");
	}
}
