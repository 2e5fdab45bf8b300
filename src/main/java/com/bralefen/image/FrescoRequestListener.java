/*
 * Image-pipeline listener that writes one error log line for each failed request, with the source
 * uri and the throwable; other pipeline events keep the base class's empty handling.
 */
package com.bralefen.image;

import com.bralefen.utils.LogUtils;
import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * The pipeline's request listener: logs the requests that fail.
 */
class FrescoRequestListener extends BaseRequestListener {
	@Override
	public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
		LogUtils.logError("FrescoImageLoader", "request failed: " + request.getSourceUri() + " " + throwable);
	}
}
