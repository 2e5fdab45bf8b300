/*
 * Full-screen WebView page for the url in the "URL" extra. The back key walks the page's history
 * before leaving, and the view is torn down with the screen.
 */
package com.bralefen.game.dispatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralefen.game.base.BaseFragmentActivity;

/**
 * In-app web page: shows the url of the extra "URL", following its links inside the page.
 */
public class ActivityH5Inner extends BaseFragmentActivity {
    public static final String EXTRA_URL = "URL";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Without a client, a tapped link would be handed to another app; with the default
        // WebViewClient it loads in this same view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty extra leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
