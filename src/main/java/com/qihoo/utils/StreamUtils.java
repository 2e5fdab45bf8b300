package com.qihoo.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流工具类
 */
public class StreamUtils {
	/**
	 * 拷贝流到另一个流
	 * 
	 * @param in
	 *            来源流
	 * @param out
	 *            目标流
	 * @throws IOException
	 */
	public static void copy(InputStream in, OutputStream out)
			throws IOException {
		copy(in, out, 1024);
	}

	/**
	 * 拷贝流到另一个流
	 * 
	 * @param in
	 *            来源流
	 * @param out
	 *            目标流
	 * @param bufferSize
	 *            缓冲区大小
	 * @throws IOException
	 */
	public static void copy(InputStream in, OutputStream out, int bufferSize)
			throws IOException {
		int len;

		byte[] buffer = new byte[bufferSize];
		// Copying stops when read returns -1 or 0. A zero bufferSize therefore copies nothing.
		while ((len = in.read(buffer)) > 0) {
			out.write(buffer, 0, len);
		}

		// Neither stream is closed here, so the caller keeps ownership.
		out.flush();
	}

	/**
	 * 从流中得到字节数组
	 * 
	 * @param in
	 *            输入流
	 * @return 输入流中的字节数组
	 * @throws IOException
	 */
	public static byte[] getBytes(InputStream in) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			// The whole stream is buffered in memory, and the input stays open.
			copy(in, baos);
			return baos.toByteArray();
		} finally {
			CloseUtils.close(baos);
		}
	}

	/**
	 * 从流中得到字节字符串，用utf-8编码将输入流转换为String
	 * 
	 * @param in
	 *            输入流
	 * @return 输入流中的内容
	 * @throws IOException
	 */
	public static String getString(InputStream in) throws IOException {
		// Bytes that are not valid UTF-8 become replacement characters rather than raising an
		// error.
		return new String(getBytes(in), "UTF-8");
	}

	/**
	 * 从流中得到字节字符串
	 * 
	 * @param in
	 *            输入流
	 * @param characterSet
	 *            字符集
	 * @return 输入流中的内容
	 * @throws IOException
	 */
	public static String getString(InputStream in, String characterSet)
			throws IOException {
		return new String(getBytes(in), characterSet);
	}

}
