/*
 * Subscriber that fetchBitmap attaches to a decoded-image DataSource. The base class turns each
 * result into a Bitmap for onNewResultImpl, and that Bitmap is valid only during the call.
 * Failures go to onFailureImpl.
 */
package com.bralefen.image;

import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

class ProgressiveBitmapSubscriber extends BaseBitmapDataSubscriber {
	final FrescoImageLoader loader;
    ProgressiveBitmapSubscriber(FrescoImageLoader loader) {
    	this.loader = loader;
    }
	
	@Override
	public void onNewResult(
			DataSource<CloseableReference<CloseableImage>> dataSource) {
		super.onNewResult(dataSource);
	}

	@Override
	protected void onNewResultImpl(Bitmap bitmap) {
	}

	@Override
	protected void onFailureImpl(
			DataSource<CloseableReference<CloseableImage>> dataSource) {
		// Only failures that arrive while the source is still unfinished are logged; a final
		// failure writes no log.
		if (!dataSource.isFinished()) {
            //DataSource has not finished - this is just another intermediate result.
			Log.d("FrescoImageLoader", "Not yet finished - this is just another progressive scan.");
		}
	}
	
}
