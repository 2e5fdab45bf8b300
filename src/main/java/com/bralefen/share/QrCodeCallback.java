/*
 * Receives the reply to the QR code generation request and writes straight into the popup's
 * package-visible fields. On error it shows the failure tip and image, and it makes the image
 * clickable so a tap regenerates. On success it passes data.image to loadQrImage.
 */
package com.bralefen.share;

import com.bralefen.game.R;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.JsonCallback;

import org.json.JSONObject;

class QrCodeCallback implements JsonCallback {
	final QrCodeSharePopup popup;

	QrCodeCallback(QrCodeSharePopup a) {
		popup = a;
	}
	
	@Override
	public void onError(HttpException e, int errno, String error,
			JSONObject result) {
		popup.tipsView.setText("二维码生成失败，点击重新生成");
		popup.qrImageView.setBackgroundResource(R.drawable.share_qrcode_fail_image);
		popup.qrImageView.setOnClickListener(popup);
	}

	@Override
	public void onSuccess(JSONObject result) {
		// A reply without data, or data without image, is ignored and leaves the loading tip on
		// screen.
		if (result != null && result.has("data")) {
			JSONObject data = result.optJSONObject("data");
			if(data != null && data.has("image")) {
				popup.savedImageUrl = data.optString("image");
				popup.loadQrImage(popup.savedImageUrl);
			}
		}
	}
}
