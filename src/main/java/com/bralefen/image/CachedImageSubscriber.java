package com.bralefen.image;

import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows imageUri on view once the disk-cache check says it is cached; otherwise does nothing.
 */
class CachedImageSubscriber extends BaseDataSubscriber<Boolean> {

    final FrescoImageLoader loader;
    final SimpleDraweeView view;
    final String imageUri;

    CachedImageSubscriber(FrescoImageLoader loader, SimpleDraweeView view, String imageUri) {
        this.loader = loader;
        this.view = view;
        this.imageUri = imageUri;
    }

    @Override
    protected void onNewResultImpl(DataSource<Boolean> dataSource) {
        Boolean result = dataSource.getResult();
        if (result != null && result && view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    loader.displayUri(view, imageUri);
                }
            });
        }
    }

    @Override
    protected void onFailureImpl(DataSource<Boolean> dataSource) {

    }
}
