package com.bralefen.image;

class PrefetchRunnable implements Runnable {
    final PrefetchSubscriber subscriber;

    PrefetchRunnable(PrefetchSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        FrescoImageLoader.getInstance().displayUri(subscriber.view, "file://" + subscriber.path);
    }
}
