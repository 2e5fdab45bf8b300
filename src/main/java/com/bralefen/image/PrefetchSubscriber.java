/*
 * Listens to a Fresco data source that yields a Boolean. When the result is true and a view
 * exists, it posts a PrefetchRunnable to the view so the file is displayed on the UI thread.
 * Failures are ignored, and the view is left unchanged.
 */
package com.bralefen.image;

import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;

class PrefetchSubscriber extends BaseDataSubscriber<Boolean> {

    final FrescoImageLoader loader;
    final SimpleDraweeView view;
    final String path;

    PrefetchSubscriber(FrescoImageLoader loader, SimpleDraweeView view, String path) {
        this.loader = loader;
        this.view = view;
        this.path = path;
    }

    @Override
    protected void onNewResultImpl(final DataSource<Boolean> dataSource) {
        final Boolean result = dataSource.getResult();
        if (result != null && result && view != null) {
            view.post(new PrefetchRunnable(PrefetchSubscriber.this));
        }
    }

    @Override
    protected void onFailureImpl(DataSource<Boolean> dataSource) {

    }
}
