/*
 * Closes a stream or disconnects an HTTP connection, skipping null and swallowing any exception
 * from close().
 */
package com.qihoo.utils;

import java.io.Closeable;
import java.net.HttpURLConnection;

/**
 * 静默关闭资源
 */
public class CloseUtils {

	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception ignore) {
			}
		}
	}

	public static void close(HttpURLConnection connection) {
		if (connection != null) {
			connection.disconnect();
		}
	}
}
