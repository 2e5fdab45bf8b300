/*
 * A WebView that installs its own delegating WebViewClient and WebChromeClient at construction and
 * routes later setWebViewClient and setWebChromeClient calls into those delegates, so the WebView
 * always keeps the delegates. JavaScript interfaces are registered with DelegateWebClients instead
 * of the WebView. setCookies copies the cookies a java.net CookieStore holds for one URL into the
 * WebKit CookieManager. allowCrossDomainAccess chooses by API level which settings to enable and,
 * on older levels, which hidden fields and native methods to reach by reflection.
 */
package com.qihoo.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 
 * WebView 功能集合
 * <br/>1、setWebViewClient 设置将不会被覆盖
 * <br/>2、setWebChromeClient 设置将不会被覆盖
 * <br/>3、addJavascriptInterface/removeJavascriptInterface 由 DelegateWebClients 管理接口
 * <br/>4、setCookies 将 CookieStore 中的 Cookie 写入 WebKit
 */

public class SafeWebView extends WebView {

	/**
	 * The two delegate fields below are taken from this one instance, so the clients and the
	 * interface registry live in the same object.
	 */
	private final DelegateWebClients                                 mDelegateWebClients      = new DelegateWebClients();
	private final DelegateWebClients.DelegateWebViewClient           mDelegateWebViewClient   = mDelegateWebClients.getDelegateWebViewClient();
	private final DelegateWebClients.DelegateWebChromeClient         mDelegateWebChromeClient = mDelegateWebClients.getDelegateWebChromeClient();

	public SafeWebView(Context context) {
		super(context);
		init(context);
	}

	public SafeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	// ------------------------------------------------------------------ //
	//                       初始化 WebViewClient                          //
	// ------------------------------------------------------------------ //

	private void init(Context context) {
		// Installs the delegates through super, because the overridden setters would only store
		// them inside the delegates.
		mDelegateWebClients.clearJavascriptInterfaces();
		super.setWebViewClient(mDelegateWebViewClient);
		super.setWebChromeClient(mDelegateWebChromeClient);
	}

	@Override
	public void setWebViewClient(WebViewClient client) {
		// The WebView keeps the delegate; the caller's client is stored inside it.
		mDelegateWebViewClient.setWebViewClient(client);
	}

	@Override
	public void setWebChromeClient(WebChromeClient client) {
		mDelegateWebChromeClient.setWebChromeClient(client);
	}
	
	@Override
	public void addJavascriptInterface(Object bridge, String interfaceName) {
		// A null bridge or name is dropped silently, and the interface is handed to the delegate
		// registry, not to the platform.
		if (null != bridge && null != interfaceName) {
			mDelegateWebClients.addJavascriptInterface(bridge, interfaceName);
		}
	}
	
	@Override
	@SuppressLint("NewApi")
	public void removeJavascriptInterface(String interfaceName) {
		// The platform method exists only from Honeycomb on; earlier versions only update the
		// delegate registry.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			super.removeJavascriptInterface(interfaceName);
		}
		mDelegateWebClients.removeJavascriptInterface(interfaceName);
	}

	// ------------------------------------------------------------------ //
	//                          设置 Cookie                                //
	// ------------------------------------------------------------------ //

	/**
	 * 将 CookieStore 中的 Cookie 设置到 WebKit
	 *
	 * @param url
	 * @param cookieStore
	 * @param removeAll
	 *            是否先清除 WebKit 中的全部 Cookie
	 */
	public void setCookies(String url, CookieStore cookieStore, boolean removeAll) {
		// Null arguments fail fast with unchecked exceptions.
		if (null == url) {
			throw new RuntimeException("url == null");
		}
		if (null == cookieStore) {
			throw new RuntimeException("cookieStore == null");
		}
		// 获得目标 Cookie
		List<HttpCookie> cookies;
		try {
			// A malformed URL is rethrown unchecked, carrying only the original message.
			cookies = cookieStore.get(new URI(url));
		} catch (URISyntaxException e) {
			throw new RuntimeException(e.getMessage());
		}
		// With no matching cookies it returns before touching WebKit, so removeAll is not applied
		// either.
		if (null == cookies || cookies.size() == 0) {
			return;
		}
		// 注入 Cookie
		final CookieSyncManager CS = CookieSyncManager.createInstance(getContext());
		final CookieManager CM = CookieManager.getInstance();
		CM.setAcceptCookie(true);
		if (removeAll) {
			CM.removeAllCookie();
		}
		CS.sync();
		for (HttpCookie cookie : cookies) {
			if (cookie.hasExpired()) {
				// 跳过已过期的 Cookie
				continue;
			}
			final StringBuffer SB = new StringBuffer();
			// Builds a Set-Cookie style string, name=value followed by optional path, domain,
			// expires and secure attributes.
			SB.append(cookie.getName()).append("=").append(cookie.getValue());
			if (null != cookie.getPath()) {
				SB.append("; path=").append(cookie.getPath());
			}
			if (null != cookie.getDomain()) {
				SB.append("; domain=").append(cookie.getDomain());
			}
			// -1 means no max age was set, which HttpCookie treats as a session cookie, so no
			// expires attribute is written.
			if (-1L != cookie.getMaxAge()) {
				SB.append("; expires=");
				// Max age is in seconds; for example 3600 gives now plus 3,600,000 ms, formatted
				// with the GMT pattern below.
				final long MILLIES = System.currentTimeMillis() + cookie.getMaxAge() * 1000;
				// 过期时间按 GMT 格式化
				Calendar gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
				gmtCalendar.setTimeInMillis(MILLIES);
				SimpleDateFormat gmtFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
				gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
				String timeString = gmtFormat.format(gmtCalendar.getTime());
				SB.append(timeString);
			}
			if (cookie.getSecure()) {
				SB.append("; secure");
			}
			// Every cookie is written against the caller's url, whatever domain the cookie itself
			// names.
			CM.setCookie(url, SB.toString());
		}
		CS.sync();
	}

	// ------------------------------------------------------------------ //
	//                         允许跨域访问资源                                //
	// ------------------------------------------------------------------ //
	public void allowCrossDomainAccess() {
		try {
			// Up to API 15, reads the private mWebViewCore field of WebView and calls its
			// one-argument nativeRegisterURLSchemeAsLocal for http and https.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				final Field mWebViewCoreField = WebView.class.getDeclaredField("mWebViewCore");
				mWebViewCoreField.setAccessible(true);
				final Object mWebViewCoreObject = mWebViewCoreField.get(this);
				final Method nativeRegisterURLSchemeAsLocalMethod = mWebViewCoreObject.getClass().getDeclaredMethod("nativeRegisterURLSchemeAsLocal", String.class);
				nativeRegisterURLSchemeAsLocalMethod.setAccessible(true);
				nativeRegisterURLSchemeAsLocalMethod.invoke(mWebViewCoreObject, "http");
				nativeRegisterURLSchemeAsLocalMethod.invoke(mWebViewCoreObject, "https");

			}
			else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				// API 16 to 18 enable both file-URL access settings by reflection, then reach
				// WebViewCore and mNativeClass through mProvider and call the two-argument native
				// method for http and https.
				WebSettings webSettings = getSettings();
				Class<?> webSettingsClass = webSettings.getClass();
				Method setAllowUniversalAccessFromFileURLsMethod = webSettingsClass.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
				Method setAllowFileAccessFromFileURLsMethod = webSettingsClass.getMethod("setAllowFileAccessFromFileURLs", boolean.class);
				setAllowUniversalAccessFromFileURLsMethod.invoke(webSettings, true);
				setAllowFileAccessFromFileURLsMethod.invoke(webSettings, true);

				final Field mProviderField = WebView.class.getDeclaredField("mProvider");
				mProviderField.setAccessible(true);
				final Object mProviderObject = mProviderField.get(this);
				final Field mWebViewCoreField = mProviderObject.getClass().getDeclaredField("mWebViewCore");
				mWebViewCoreField.setAccessible(true);
				final Object mWebViewCoreObject = mWebViewCoreField.get(mProviderObject);
				final Field mNativeClassField = mProviderObject.getClass().getDeclaredField("mNativeClass");
				mNativeClassField.setAccessible(true);
				final Object mNativeClass = mNativeClassField.get(mProviderObject);
				final Method nativeRegisterURLSchemeAsLocalMethod = mWebViewCoreObject.getClass().getDeclaredMethod("nativeRegisterURLSchemeAsLocal", int.class, String.class);
				nativeRegisterURLSchemeAsLocalMethod.setAccessible(true);
				nativeRegisterURLSchemeAsLocalMethod.invoke(mWebViewCoreObject, mNativeClass, "http");
				nativeRegisterURLSchemeAsLocalMethod.invoke(mWebViewCoreObject, mNativeClass, "https");

			}
			else {
				// Newer levels only enable the two file-URL access settings.
				WebSettings webSettings = getSettings();
				Class<?> webSettingsClass = webSettings.getClass();
				Method setAllowUniversalAccessFromFileURLsMethod = webSettingsClass.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
				Method setAllowFileAccessFromFileURLsMethod = webSettingsClass.getMethod("setAllowFileAccessFromFileURLs", boolean.class);
				setAllowUniversalAccessFromFileURLsMethod.invoke(webSettings, true);
				setAllowFileAccessFromFileURLsMethod.invoke(webSettings, true);
			}
		} catch (Throwable e) {
			// Any failure is printed and swallowed, so steps that ran before the failure stay
			// applied.
			e.printStackTrace();
		}
	}

}
