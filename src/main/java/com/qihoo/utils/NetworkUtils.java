/*
 * Wraps HttpURLConnection for simple HTTP calls on Android: connectivity checks, a connection
 * factory, and helpers for GET, form POST, multipart POST and file download. Every request helper
 * gets its connection from getHttpURLConnection. Off Wi-Fi, that method routes through the
 * preferred APN's proxy when one is set. It also gives HTTPS connections a TLS socket factory and
 * sets the method and 15-second timeouts. Response bodies are read with StreamUtils as UTF-8. Any
 * non-200 status or exception is swallowed, so callers see only a null result, or for downloads no
 * signal at all.
 */
package com.qihoo.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class NetworkUtils {
	/**
	 * Milliseconds, used for both the connect and the read timeout.
	 */
	public static final int TIME_OUT = 15000;
	/**
	 * Carrier row for the preferred APN; its proxy column is read only when the device is not on
	 * Wi-Fi.
	 */
	public static final Uri PREFERRED_APN_URI = Uri
			.parse("content://telephony/carriers/preferapn");

	/**
	 * 判断当前网络是否是Wifi
	 *
	 * @param context
	 *            上下文对象
	 * @return boolean 判断结果
	 */
	public static boolean isWifiConnected(Context context) {
		// Any exception, such as a null manager or a permission error, ends in false instead of
		// propagating.
		try {
			// 获取网络状态
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo active = cm.getActiveNetworkInfo();
			// A Wi-Fi network that exists but is not connected, or a connected non-Wi-Fi network,
			// gives false.
			if (active != null && active.isConnected()) {
				// 判断当前是否是Wifi
				if (ConnectivityManager.TYPE_WIFI == active.getType()) {
					return true;
				}
			}
		} catch (Exception ex) {
		}

		return false;
	}

	/**
	 * 判断当前网络是否connected
	 * 
	 * @param context
	 *            上下文对象
	 * @return boolean 判断结果
	 */
	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo active = connectivity.getActiveNetworkInfo();

				// Only the active network is checked; true means connected over any network type.
				if (active != null && active.isConnected()) {
					return true;
				}
			}
		} catch (Exception ex) {
		}

		return false;
	}

	/**
	 * 创建HttpURLConnection对象,通过<code>method</code>指定连接类型
	 *
	 * @param urlString
	 *            url地址
	 * @param method
	 *            method值
	 * @return HttpURLConnection对象, 创建出错，返回null
	 */
	public static HttpURLConnection getHttpURLConnection(Context context,
			String urlString, String method) {
		URL url;

		try {
			url = new URL(urlString);
		} catch (Exception e) {
			// A malformed URL returns null before any APN lookup is made.
			return null;
		}

		HttpURLConnection connection = null;
		// With a null context or on Wi-Fi, the proxy lookup is skipped and the connection is made
		// directly.
		if (context != null && !isWifiConnected(context)) {
			Cursor apnCursor = null;
			// A failing query, for example one without permission to read carrier data, is
			// swallowed and leaves connection null, so the direct path below is used.
			try {
				apnCursor = context.getContentResolver().query(
						PREFERRED_APN_URI, null, null, null, null);
				// Only the first row of the preferred-APN result is considered.
				if (apnCursor != null && apnCursor.moveToFirst()) {
					String proxy = apnCursor.getString(apnCursor
							.getColumnIndex("proxy"));
					if (proxy != null && proxy.trim().length() > 0) {
						// The proxy host comes from the APN, but the port is always 80; no APN
						// port column is read.
						InetSocketAddress socketAddress = new InetSocketAddress(
								proxy, 80);
						Proxy pr = new Proxy(Proxy.Type.HTTP, socketAddress);
						connection = (HttpURLConnection) url
								.openConnection(pr);
					}
				}
			} catch (Exception ex) {
			} finally {
				// The cursor is closed whether or not a proxy was found.
				if (apnCursor != null) {
					apnCursor.close();
					apnCursor = null;
				}
			}
		}

		if (connection == null) {
			try {
				connection = (HttpURLConnection) url.openConnection();
			} catch (IOException e) {
				return null;
			}
		}

		// 如果该连接是https,进行一下处理
		if (connection instanceof HttpsURLConnection) {
			HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;

			// 获取到单向认证https的SSLSocketFactory
			SSLSocketFactory sslSocketFactory = getSSLSocketFacory();
			// If building the TLS context failed, the connection keeps its default socket factory.
			if (sslSocketFactory != null) {
				// 设置当前实例使用的SSLSocketFactory
				httpsConnection.setSSLSocketFactory(sslSocketFactory);
			}
		}
		
		// 设置请求方式
		try {
			// An unknown method name throws ProtocolException; the connection is released and null
			// is returned.
			connection.setRequestMethod(method);
		} catch (ProtocolException e) {
			CloseUtils.close(connection);
			return null;
		}

		// HttpURLConnection默认开启输入流
		// 允许输出
		if ("GET".equalsIgnoreCase(method)) {
			// Output stays disabled for GET because enabling it would turn the request into a
			// POST; methods other than GET and POST keep the connection's defaults.
			connection.setDoOutput(false);
			connection.setDoInput(true);
		} else if ("POST".equalsIgnoreCase(method)) {
			connection.setDoOutput(true);
			connection.setDoInput(true);
		}

		// 设置超时时间
		connection.setConnectTimeout(TIME_OUT);
		connection.setReadTimeout(TIME_OUT);
		return connection;
	}

	/**
	 * 获取单向认证的SSLSocketFactory
	 */
	private static SSLSocketFactory getSSLSocketFacory() {
		SSLSocketFactory sslSocketFactory = null;
		try {
			// SSLContext 类的实例表示安全套接字协议的实现，它充当用于安全套接字工厂或 SSLEngine 的工厂。
			// 使用系统默认的证书校验
			SSLContext sc = SSLContext.getInstance("TLS");
			// Null key managers, trust managers and random source make the context use the
			// platform defaults, so server certificates are checked against the system trust
			// store.
			sc.init(null, null, null);

			sslSocketFactory = sc.getSocketFactory();
		} catch (Exception e) {
		}
		return sslSocketFactory;
	}

	/**
	 * GET请求
	 * 
	 * @param context
	 *            上下文对象
	 * @param urlString
	 *            请求地址
	 * @return 返回服务器响应内容
	 */
	public static String get(Context context, String urlString) {
		String result = null;
		InputStream inputStream = null;

		// 打开连接
		HttpURLConnection connection = null;
		try {
			// If this returns null, connect() throws a NullPointerException, which the catch
			// swallows, so the result stays null.
			connection = getHttpURLConnection(context, urlString, "GET");

			// 连接
			connection.connect();

			int resCode = connection.getResponseCode();
			if (HttpURLConnection.HTTP_OK == resCode) {
				// 获取到服务器返回的输入流
				inputStream = connection.getInputStream();

				// 取得服务器的响应内容
				result = StreamUtils.getString(inputStream);
			} else {
				// Any status other than 200, including other 2xx codes, is routed into the
				// swallowing catch, so null is returned.
				throw new RuntimeException();
			}
		} catch (Exception ex) {
		} finally {
			// 释放资源
			CloseUtils.close(inputStream);
			CloseUtils.close(connection);
		}

		return result;
	}

	/**
	 * Post方式向服务器提交键值对数据
	 * 
	 * @param context
	 *            上下文对象
	 * @param urlString
	 *            地址
	 * @param params
	 *            参数
	 * @return 服务器响应内容
	 */
	public static String post(Context context, String urlString,
			List<KeyValue> params) {
		String result = null;
		OutputStream outputStream = null;
		InputStream inputStream = null;
		HttpURLConnection connection = null;

		try {
			connection = getHttpURLConnection(context, urlString, "POST");
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// The connection is opened before the body is written, so the Content-Type header must
			// already be set.
			connection.connect();

			outputStream = connection.getOutputStream();
			// Example: [(a,"x y"),(b,"1")] sends "a=x+y&b=1"; the bytes use the platform default
			// charset.
			outputStream.write(getQuery(params).getBytes());
			outputStream.flush();
			// The body must be complete before getResponseCode(); the finally block closes the
			// stream a second time.
			outputStream.close();

			int resCode = connection.getResponseCode();
			if (HttpURLConnection.HTTP_OK == resCode) {
				inputStream = connection.getInputStream();
				result = StreamUtils.getString(inputStream);
			} else {
				throw new RuntimeException();
			}
		} catch (Exception e) {
		} finally {
			// 释放资源
			CloseUtils.close(inputStream);
			CloseUtils.close(outputStream);
			CloseUtils.close(connection);
		}

		return result;
	}

	/**
	 * 以POST方式提交键值对和文件数据
	 * 
	 * @param context
	 *            上下文对象
	 * @param urlString
	 *            地址
	 * @param params
	 *            参数
	 * @param files
	 *            文件
	 * @return 服务器返回的内容
	 */
	public static String post(Context context, String urlString,
			List<KeyValue> params, List<KeyValue> files) {
		String result = null;
		OutputStream outputStream = null;
		InputStream inputStream = null;
		HttpURLConnection connection = null;

		// A fresh random boundary per request keeps it unlikely to appear inside field values or
		// file bytes.
		String boundary = "-" + UUID.randomUUID() + "-";
		try {
			// 打开与URL的连接
			connection = getHttpURLConnection(context, urlString, "POST");
			connection.setRequestProperty("Content-Type",
					"multipart/form-data; boundary=" + boundary);
			connection.connect();

			outputStream = connection.getOutputStream();
			// 数据
			if (params != null && !params.isEmpty()) {
				StringBuffer buffer = new StringBuffer();
				for (KeyValue param : params) {
					String key = param.getKey();
					String value = param.getValue();

					// Each part is a CRLF, "--" plus the boundary, a CRLF, a disposition header
					// and a blank line, then the value; the leading CRLF also ends the previous
					// part.
					buffer.append("\r\n").append("--").append(boundary)
							.append("\r\n");
					buffer.append("Content-Disposition: form-data; name=\""
							+ key + "\"\r\n\r\n");
					buffer.append(value);
				}
				// All text fields are buffered and written in one call, before any file part.
				outputStream.write(buffer.toString().getBytes());
			}

			// 文件
			if (files != null && !files.isEmpty()) {
				for (KeyValue fkv : files) {
					String key = fkv.getKey();
					String path = fkv.getValue();
					File file = new File(path);
					String fileName = file.getName();
					try {
						// The file name is percent-encoded as UTF-8 so non-ASCII names fit in the
						// header; if encoding fails, the raw name is kept.
						fileName = URLEncoder.encode(fileName, "UTF-8");
					} catch (Exception ex) {
					}

					StringBuffer buffer = new StringBuffer();
					buffer.append("\r\n").append("--").append(boundary)
							.append("\r\n");

					buffer.append("Content-Disposition: form-data; name=\""
							+ key + "\"; filename=\"" + fileName + "\"\r\n");
					buffer.append("Content-Type:application/octet-stream\r\n\r\n");
					outputStream.write(buffer.toString().getBytes());

					// A missing file throws FileNotFoundException, which aborts the whole request
					// with a null result.
					inputStream = new FileInputStream(file);
					StreamUtils.copy(inputStream, outputStream);
					// Each file stream is closed before the next one opens; the variable is reused
					// later for the response.
					inputStream.close();
				}
			}

			// 数据结束标志
			outputStream.write(("\r\n--" + boundary + "--\r\n").getBytes());
			outputStream.flush();
			outputStream.close();

			int resCode = connection.getResponseCode();
			if (HttpURLConnection.HTTP_OK == resCode) {
				inputStream = connection.getInputStream();
				result = StreamUtils.getString(inputStream);
			} else {
				throw new RuntimeException();
			}
		} catch (Exception e) {
		} finally {
			// 释放资源
			CloseUtils.close(inputStream);
			CloseUtils.close(outputStream);
			CloseUtils.close(connection);
		}

		return result;
	}

	// 将相关参数组合成键值对的形式
	private static String getQuery(List<KeyValue> params) {
		StringBuffer buffer = new StringBuffer();
		// A null or empty list yields an empty string. Keys are appended unencoded.
		if (params != null && params.size() > 0) {
			for (KeyValue parameter : params) {
				buffer.append(parameter.getKey());
				buffer.append("=");

				try {
					buffer.append(URLEncoder.encode(parameter.getValue(),
							"UTF-8"));
				} catch (Exception ex) {
					buffer.append(parameter.getValue());
				}

				buffer.append("&");
			}
			// Drops the trailing "&" left by the loop, so "a=1&b=2&" becomes "a=1&b=2".
			buffer.deleteCharAt(buffer.length() - 1);
		}

		return buffer.toString();
	}

	/**
	 * 下载文件
	 * 
	 * @param context
	 *            上下文对象
	 * @param urlString
	 *            下载地址
	 * @param file
	 *            文件
	 */
	public static void downloadFile(Context context, String urlString, File file) {
		InputStream inputStream = null;
		OutputStream outputStream = null;
		HttpURLConnection connection = null;
		try {
			// 打开连接
			connection = getHttpURLConnection(context, urlString, "GET");

			// 连接
			connection.connect();

			int resCode = connection.getResponseCode();
			if (HttpURLConnection.HTTP_OK == resCode) {
				// 获取到服务器返回的输入流
				inputStream = connection.getInputStream();
				// The file is opened, and any existing content truncated, only after a 200
				// response; other statuses leave it untouched.
				outputStream = new FileOutputStream(file);

				// An error partway through the copy is swallowed, and the bytes written so far
				// remain in the file.
				StreamUtils.copy(inputStream, outputStream);
			} else {
				throw new RuntimeException();
			}
		} catch (Exception ex) {
		} finally {
			// 释放资源
			CloseUtils.close(inputStream);
			CloseUtils.close(outputStream);
			CloseUtils.close(connection);
		}
	}
}
