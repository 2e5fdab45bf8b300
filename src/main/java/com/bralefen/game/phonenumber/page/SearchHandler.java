/*
 * Runs searches on the Looper it is given, turning message 521 into the view's performSearch. It
 * holds the view weakly, so messages that arrive after the view is collected do nothing, and a
 * NullPointerException thrown by the search is swallowed.
 */
package com.bralefen.game.phonenumber.page;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class SearchHandler extends Handler {
    private WeakReference<PhoneNumberSearchView> viewRef;

    public SearchHandler(PhoneNumberSearchView view, Looper looper) {
        super(looper);
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        if (viewRef != null && viewRef.get() != null) {
            try {
                if ((msg.what == 521)) {
                    viewRef.get().performSearch();
                }
            } catch (NullPointerException e) {

            }
        }
    }
}
