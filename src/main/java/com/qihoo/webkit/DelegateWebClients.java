/*
 * Keeps one WebViewClient and one WebChromeClient that forward callbacks to whichever client was
 * set last, plus a name-to-object map of JavaScript bridges. The two delegates are created with
 * the holder and never replaced, so a setter call changes the target without handing a new client
 * to the WebView. With no target set, page and progress callbacks do nothing.
 */
package com.qihoo.webkit;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理 SafeWebView 的 WebViewClient、WebChromeClient 与 JS 接口
 */
public class DelegateWebClients {

	/**
	 * Bridges keyed by interface name; adding under an existing name replaces the earlier bridge.
	 */
	private final Map<String, Object> mJavascriptInterfaces = new HashMap<String, Object>();
	private final DelegateWebViewClient mWebViewClient = new DelegateWebViewClient();
	private final DelegateWebChromeClient mWebChromeClient = new DelegateWebChromeClient();

	public DelegateWebViewClient getDelegateWebViewClient() {
		return mWebViewClient;
	}

	public DelegateWebChromeClient getDelegateWebChromeClient() {
		return mWebChromeClient;
	}

	public void clearJavascriptInterfaces() {
		mJavascriptInterfaces.clear();
	}

	public void addJavascriptInterface(Object bridge, String interfaceName) {
		mJavascriptInterfaces.put(interfaceName, bridge);
	}

	public void removeJavascriptInterface(String interfaceName) {
		mJavascriptInterfaces.remove(interfaceName);
	}

	/**
	 * 转发到使用者设置的 WebViewClient
	 */
	public static class DelegateWebViewClient extends WebViewClient {
		private WebViewClient mClient;

		/**
		 * Passing null stops forwarding again.
		 */
		public void setWebViewClient(WebViewClient client) {
			mClient = client;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (null != mClient) {
				mClient.onPageStarted(view, url, favicon);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (null != mClient) {
				mClient.onPageFinished(view, url);
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Without a client, the base WebViewClient handles the SSL error, so a page with a bad
			// certificate still gets the platform's default answer, which cancels the load.
			if (null != mClient) {
				mClient.onReceivedSslError(view, handler, error);
			} else {
				super.onReceivedSslError(view, handler, error);
			}
		}
	}

	/**
	 * 转发到使用者设置的 WebChromeClient
	 */
	public static class DelegateWebChromeClient extends WebChromeClient {
		private WebChromeClient mClient;

		public void setWebChromeClient(WebChromeClient client) {
			mClient = client;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (null != mClient) {
				mClient.onProgressChanged(view, newProgress);
			}
		}
	}
}
