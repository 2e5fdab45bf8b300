/*
 * Screen where the user writes a line to go with an item shared to their own feed. The item
 * arrives as a Serializable extra under EXTRA_SHARE, written by start and read back in onCreate.
 * Tapping send posts the line, the item's related id and its picture path to the repost endpoint.
 * A response callback is chosen by whether a related id exists. The isSending flag and the loading
 * view mark the request in flight.
 */
package com.bralefen.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bralefen.game.R;
import com.bralefen.network.HttpRequestHelper;
import com.bralefen.network.UserUrls2;
import com.bralefen.network.request.HttpRequest;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.share.bean.ShareHJBean;

/** Shares an item to the user's own feed, with a line of text the user writes. */
public class ShareToHJActivity extends Activity implements View.OnClickListener {

    /**
     * The same key is used to write the extra in start and to read it in onCreate.
     */
    static final String EXTRA_SHARE = "share";

    EditText focusView;
    View loadingView;
    boolean isSending;
    ShareHJBean shareData;

    public static void start(Activity activity, ShareHJBean bean) {
        Intent intent = new Intent(activity, ShareToHJActivity.class);
        intent.putExtra(EXTRA_SHARE, bean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_to_hj);
        // A missing extra leaves this null, and onClick then ignores taps.
        shareData = (ShareHJBean) getIntent().getSerializableExtra(EXTRA_SHARE);
        focusView = (EditText) findViewById(R.id.share_hj_text);
        loadingView = findViewById(R.id.share_hj_loading);
        findViewById(R.id.share_hj_send).setOnClickListener(this);
        // Posted so that it runs from the view's message queue after onCreate returns, rather than
        // during setup.
        focusView.post(new ShareFocusRunnable(this));
    }

    /** Reposts the related item with the text; an item without one goes to the home page as a picture. */
    @Override
    public void onClick(View v) {
        // Stops a second request while one is in flight; the flag is not cleared in this class.
        if (isSending || shareData == null) {
            return;
        }
        isSending = true;
        loadingView.setVisibility(View.VISIBLE);
        ResponseCallback callback = TextUtils.isEmpty(shareData.relateId)
                ? new HomepageShareCallback(this) : new RepostShareCallback(this);
        HttpRequest request = new HttpRequest(1, UserUrls2.REPOST_ADD_URL, callback);
        // Null fields are sent as empty strings, so every request carries all three parameters.
        request.addParam("relateid", shareData.relateId == null ? "" : shareData.relateId);
        request.addParam("pic", shareData.picPath == null ? "" : shareData.picPath);
        request.addParam("content", focusView.getText().toString());
        HttpRequestHelper.asyncRequest(request);
    }

    /**
     * Hides the loading view that onClick showed.
     */
    void dismissLoading() {
        loadingView.setVisibility(View.GONE);
    }
}
