/*
 * Receives the decoded-image DataSource from fetchBitmapForResult and releases each image
 * reference it is given; on failure it reads only the cause.
 */
package com.bralefen.image;

import android.util.Log;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

class ResultSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
	final FrescoImageLoader loader;
    ResultSubscriber(FrescoImageLoader loader) {
    	this.loader = loader;
    }
	@Override
	public void onNewResultImpl(
			DataSource<CloseableReference<CloseableImage>> dataSource) {
		// An unfinished source is only logged; its intermediate result is still read below.
		if (!dataSource.isFinished()) {
            //DataSource has not finished - this is just another intermediate result.
			Log.d("FrescoImageLoader", "Not yet finished - this is just another progressive scan.");
		}

		CloseableReference<CloseableImage> closeableImage = dataSource.getResult();
		if (null != closeableImage) {
			try {
				CloseableImage ci = closeableImage.get();
			} finally {
				// Closing in finally releases the reference even if get throws, and without it the
				// decoded image would stay held. ci must not be used after this point.
				closeableImage.close();
			}
		}
	}

	@Override
	public void onFailureImpl(DataSource dataSource) {
		Throwable throwable = dataSource.getFailureCause();
	}
	
}
