/*
 * Runs an OAuth2 token-flow login in a WebView and returns the signed-in user to the caller as an
 * activity result. The page is loaded from the authorize URL; when navigation starts on the
 * callback address, parseToken pulls access_token out of the fragment and onGetToken fetches the
 * user profile on a background thread. onSuccess, onCancel and onError each post to the UI thread,
 * set the result and finish, and their isFinishing check lets only the first outcome set the
 * result.
 */
package com.qihoo.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bralefen.network.HostConfig;
import com.qihoo.webkit.JsInterface;
import com.qihoo.webkit.SafeWebView;
import com.qihoo.utils.JSONUtils;
import com.qihoo.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Locale;

public class QihooLoginActivity extends Activity {
	
	private final static String CLIENT_ID = "YOUR_CLIENT_ID";
	private final static String OPENAPI = "https://" + HostConfig.QIHOO_OPENAPI_HOST;
	private final static String CALLBACK = OPENAPI + "/page/callback";
	private final static String URL_FORMAT = OPENAPI + "/oauth2/authorize?client_id=%s&response_type=token&redirect_uri=%s&scope=basic&display=mobile.bralefen";
	/**
	 * Formatted once at class load, putting CLIENT_ID and CALLBACK into the client_id and
	 * redirect_uri slots.
	 */
	private final static String URL = String.format(Locale.getDefault(), URL_FORMAT, CLIENT_ID, CALLBACK);
	
	private View mBackButton;
	ProgressBar mProgressBar;
	private SafeWebView mWebView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qihoo_login);
		
		initUi();
	}

	private void initUi() {
		mBackButton = findViewById(R.id.back_button);
		mBackButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishes without setResult, so the caller gets the default RESULT_CANCELED with
				// no data.
				finish();
			}
		});
		
		// progress bar
		mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
		mProgressBar.setMax(100);

		// web view
		mWebView = (SafeWebView) findViewById(R.id.web_view);
		// Clears cache, history and every cookie before the first load, so the login page is shown
		// without an earlier session's cookies.
		clearCacheHistoryAndCookie();
		
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBlockNetworkImage(false);
		settings.setBlockNetworkLoads(false);
		settings.setDisplayZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		settings.setAllowFileAccess(true);
		settings.setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT >= 21) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		
		mWebView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				mProgressBar.setProgress(0);
				mProgressBar.setVisibility(View.VISIBLE);
				
				// The token is caught when the redirect to the callback starts loading, not when
				// that page finishes.
				if (url.startsWith(CALLBACK)) {
					parseToken(url);
				}
			}
			
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				Toast.makeText(QihooLoginActivity.this, "登录失败！", Toast.LENGTH_LONG).show();
				handler.cancel();
				onError("登录失败！");
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				mProgressBar.setProgress(100);
				mProgressBar.setVisibility(View.GONE);
			}
		});
		
		mWebView.setWebChromeClient(new WebChromeClient() {
			
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				
				mProgressBar.setVisibility(View.VISIBLE);
				mProgressBar.setProgress(newProgress);
			}
		});
		mWebView.addJavascriptInterface(this, "external");
		mWebView.loadUrl(URL);
	}
	
	private void clearCacheHistoryAndCookie() {
		mWebView.clearCache(true);
		mWebView.clearHistory();
		
		CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
		
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeAllCookie();
		
		cookieSyncManager.sync();
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	}
	
	@Override
	public void onBackPressed() {
		// Called on the UI thread, so runOnUiThread runs the cancel at once and the result is set
		// before the default back handling finishes the activity.
		onCancel();
		super.onBackPressed();
	}
	
	@JsInterface
	public void onInjected() {
		System.err.println("onInjected()");
	}
	
	@JsInterface
	public void notifyToken(String text) {
		System.err.println("notifyToken()");
	}
	
	/**
	 * E.g. CALLBACK#access_token=abc&expires_in=3600 gives the map {access_token=abc,
	 * expires_in=3600} and the token abc. Only the text between the first and second '#' is read,
	 * and a pair is kept only when it splits into exactly two parts on '=', so 'x=1=2' or 'flag'
	 * is skipped. With no token nothing happens and the page stays open.
	 */
	final void parseToken(String url) {
		if (TextUtils.isEmpty(url) || !url.startsWith(CALLBACK)) {
			return;
		}
		
		String[] urls = url.split("#");
		if (urls.length < 2) {
			return;
		}
		
		String[] infos = urls[1].split("&");
		HashMap<String, String> infoMap = new HashMap<String, String>();
		for (int i = 0; i < infos.length; i++) {
			String keyValue = infos[i];
			String[] kvs = keyValue.split("=");
			if (kvs.length == 2) {
				infoMap.put(kvs[0], kvs[1]);
			}
		}
		
		String token = infoMap.get("access_token");
		if (!TextUtils.isEmpty(token)) {
			onGetToken(token);
		}
	}
	
	private void onGetToken(String token) {
		final String url = String.format(Locale.getDefault(), OPENAPI + "/user/me.json?access_token=%s", token);
		
		final String theToken = token;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Runs off the UI thread because it fetches the profile over the network; an empty
				// reply, a null parse or a thrown parse error each end in onError.
				String data = NetworkUtils.get(QihooLoginActivity.this, url);
				if (!TextUtils.isEmpty(data)) {
					try {
						QihooUser user = JSONUtils.fromJson(QihooUser.class, data);
						if (user != null) {
							// The token is not taken from the profile JSON; the one read from the
							// callback is stored on the user.
							user.setToken(theToken);
							onSuccess(user);
						} else {
							onError("数据解析异常");
						}
					} catch (Exception e) {
						e.printStackTrace();
						onError("数据解析异常");
					}
				} else {
					onError("数据为空");
				}
			}
		}).start();
	}
	
	public void onSuccess(final QihooUser user) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (!isFinishing()) {
					Intent data = new Intent();
					// These key literals must stay equal to QihooAuthManager.KEY_USER_TOKEN and
					// KEY_ERROR_MSG, which the caller reads.
					data.putExtra("key.user.token", user);
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
	}
	
	public void onCancel() {
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (!isFinishing()) {
					setResult(RESULT_CANCELED);
					finish();
				}
			}
		});
	}

	final void onError(final String errorMsg) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (!isFinishing()) {
					Intent data = new Intent();
					data.putExtra("key.error.msg", errorMsg);
					setResult(QihooAuthManager.RESULT_ERROR, data);
					finish();
				}
			}
		});
	}
}
