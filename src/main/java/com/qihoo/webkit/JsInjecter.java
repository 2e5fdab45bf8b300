/*
 * Wraps a JavaScript source (asset, file, bytes or string) into a "javascript:" URL that, when
 * loaded in a WebView, adds the script to the page head as a script element whose id is the
 * injected name, unless an element with that id already exists, and then runs an optional callback
 * statement. The URL text is built once in the constructor with a %s slot, and getJavascript fills
 * that slot with whatever setOnInjectedMethod stored. inject keeps reloading the URL until
 * onInjected raises the flag, and clearFlags lowers it again.
 */
package com.qihoo.webkit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Locale;

/**
 * 
 * JS 注入器，JS文件转为Javascript后替换就可以得到Javascript调用字符串
 * 
 */

public class JsInjecter {

	/**
	 * Complete javascript: URL with the name and Base64 payload already embedded and one %s slot
	 * left for the callback statement.
	 */
	private final String mJavascriptFormat;
	private final String mInjectedName;
	/**
	 * Empty until setOnInjectedMethod is called, so by default the %s slot expands to nothing and
	 * no callback runs.
	 */
	private       String mOnInjectedMethod = "";
	/**
	 * volatile so a flag written on one thread is seen by inject on another.
	 */
	private volatile boolean   mInjected = false;

	/**
	 * 创建 JsInjecter
	 *
	 * @param context
	 *            用于打开 Assets
	 * @param injectedFileName
	 *            注入 JS 文件名
	 * @param injectedName
	 *            注入 JS 文件在当前页面的唯一标识
	 *
	 * @throws IOException
	 */
	public JsInjecter(Context context, String injectedFileName, String injectedName) throws IOException {
		// Must be assigned before buildJavascriptFormat, which copies the name into the script
		// text.
		mInjectedName = injectedName;
		InputStream in = null;
		try {
			in = context.getAssets().open(injectedFileName);
			// available() sizes the buffer and the loop reads until it is full or the stream ends;
			// a short read is trimmed, so 100 available but 60 read yields a 60-byte array.
			byte[] buffer = new byte[in.available()];
			int off = 0, n;
			while (off < buffer.length && (n = in.read(buffer, off, buffer.length - off)) > 0) {
				off += n;
			}
			mJavascriptFormat = buildJavascriptFormat(off == buffer.length ? buffer : Arrays.copyOf(buffer, off));
		} finally {
			if (null != in) {
				try {in.close();} catch (IOException ignore) {}
			}
		}
	}

	public JsInjecter(File file, String injectedName) throws IOException {
		mInjectedName = injectedName;
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			mJavascriptFormat = buildJavascriptFormat(buffer);
		} finally {
			if (null != in) {
				try {in.close();} catch (IOException ignore) {}
			}
		}
	}

	public JsInjecter(byte[] buffer, String injectedName) {
		mInjectedName = injectedName;
		mJavascriptFormat = buildJavascriptFormat(buffer);
	}

	public JsInjecter(String javascript, String injectedName) throws UnsupportedEncodingException {
		this(javascript.getBytes("UTF-8"), injectedName);
	}

	protected String buildJavascriptFormat(byte[] buffer) {
		// NO_WRAP keeps the payload on one line so it fits inside a single-quoted JS string; the
		// page reverses it with atob, then escape plus decodeURIComponent turns the UTF-8 bytes
		// back into characters.
		String base64Format = Base64.encodeToString(buffer, Base64.NO_WRAP);
		StringBuffer javascriptFormat = new StringBuffer();
		javascriptFormat.append("javascript:(function() {");
		javascriptFormat.append("  try {");
		javascriptFormat.append("    var c = document.getElementById('" + mInjectedName + "');");
		javascriptFormat.append("    if (c) {");
		javascriptFormat.append("      console.log('" + mInjectedName + " has injected!')");
		javascriptFormat.append("    } else {");
		javascriptFormat.append("      var parent = document.getElementsByTagName('head').item(0);");
		javascriptFormat.append("      var script = document.createElement('script');");
		javascriptFormat.append("      script.id = '" + mInjectedName + "';");
		javascriptFormat.append("      script.type = 'text/javascript';");
		javascriptFormat.append("      script.innerHTML = decodeURIComponent(escape(window.atob('" + base64Format + "')));");
		javascriptFormat.append("      parent.appendChild(script)");
		javascriptFormat.append("    }");
		// The callback slot sits outside the if/else, so it runs on every load, whether the script
		// was added now or found already present.
		javascriptFormat.append("    %s");
		// Any error thrown in the page is swallowed, so nothing reports a failed injection.
		javascriptFormat.append("  } catch (e) {}");
		javascriptFormat.append("})()");
		return javascriptFormat.toString();
	}
	
	public void setOnInjectedMethod(String injectedInterfaceName, String onInjectedMethod) {
		// For example ("bridge", "done") stores "window.bridge.done();", which the %s slot then
		// executes.
		mOnInjectedMethod = "window." + injectedInterfaceName + "." + onInjectedMethod + "();";
	}

	public void inject(WebView v) {
		// The flag is not set here, so each call reloads the URL until onInjected is called.
		if (!TextUtils.isEmpty(mJavascriptFormat) && !mInjected) {
			v.loadUrl(getJavascript());
		}
	}
	
	public void onInjected() {
		mInjected = true;
	}
	
	public void clearFlags() {
		mInjected = false;
	}
	
	public boolean isInjected() {
		return mInjected;
	}
	
	public String getInjectedName() {
		return mInjectedName;
	}
	
	public String getJavascript() {
		// The stored statement replaces the single %s as is.
		return String.format(Locale.getDefault(), mJavascriptFormat, mOnInjectedMethod); 
	}
}
