/*
 * Follows the image load of the QR code for a QrCodeSharePopup. When the final image is set, it
 * shows the scan hint, disables tap-to-retry and fixes the popup's capture path from the loaded
 * URL. On failure it shows the failure tip and re-enables tap-to-retry through the popup's
 * onClick.
 */
package com.bralefen.share;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

class QrImageListener extends BaseControllerListener {

	final QrCodeSharePopup popup;
	final String url;
	
	QrImageListener(QrCodeSharePopup a, String b) {
		popup = a;
		url = b;
	}
	
	@Override
	public void onFinalImageSet(String id, Object imageInfo,
			Animatable animatable) {
		super.onFinalImageSet(id, imageInfo, animatable);
		popup.tipsView.setText("长按或扫描图中二维码，来示例看我直播");
		popup.qrImageView.setOnClickListener(null);
		popup.initFilePath(url);
	}
	
	@Override
	public void onFailure(String id, Throwable throwable) {
		super.onFailure(id, throwable);
		popup.tipsView.setText("二维码生成失败，点击重新生成");
		popup.qrImageView.setOnClickListener(popup);
	}
}
