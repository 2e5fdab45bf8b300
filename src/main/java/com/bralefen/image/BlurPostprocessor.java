/*
 * Fresco postprocessor that reports the name "blurPostProcessor" and holds a loader reference; its
 * process step passes the bitmap straight to the base class.
 */
package com.bralefen.image;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

class BlurPostprocessor extends BasePostprocessor {
	final FrescoImageLoader loader;
	BlurPostprocessor(FrescoImageLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public String getName() {
		return "blurPostProcessor";
	}

	@Override
	public void process(Bitmap bitmap) {
		super.process(bitmap);
	}
	
}
