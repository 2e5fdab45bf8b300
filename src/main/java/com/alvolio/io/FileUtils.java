/*
 * Provides stream and file helpers. readTextFile opens a file and decodes it through
 * readStreamAsText, which reads everything via readAllBytes and decodes it as UTF-8.
 * copyStreamToFile writes a stream into a file. Only the streams these methods open themselves are
 * closed; streams passed in stay open for the caller.
 */
package com.alvolio.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	// 读取文件内容
	public static String readTextFile(String filePath) throws IOException {
		return readTextFile(new File(filePath));
	}

	// 读取文件内容
	public static String readTextFile(File file) throws IOException {
		InputStream inputStream = new FileInputStream(file);
		try {
			return readStreamAsText(inputStream);
		} finally {
			inputStream.close();
		}
	}

	// 读取数据流
	public static byte[] readAllBytes(InputStream input) throws IOException {
		final byte data[] = new byte[1024];
		int cnt = 0;
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Reads 1024-byte chunks until read returns -1 at the end of the stream; an empty stream
		// yields an empty array.
		while ((cnt = input.read(data)) > 0) {
			buffer.write(data, 0, cnt);
		}
		final byte r[] = buffer.toByteArray();
		buffer.close();
		return r;
	}

	// 读取流内容
	public static String readStreamAsText(InputStream input) throws IOException {
		final byte r[] = readAllBytes(input);
		return new String(r, "UTF-8");
	}

	/**
	 * 将输入流写入到文件出。
	 * 
	 * @param input
	 *            输入流。
	 * @param output
	 *            文件名称。
	 * @return 执行结果。
	 */
	public static boolean copyStreamToFile(InputStream input, String output)
			throws IOException {
		FileOutputStream fos = null;
		try {
			// FileOutputStream truncates an existing file, so the copy replaces its earlier
			// content.
			fos = new FileOutputStream(new File(output));
			byte[] sBuffer = new byte[10240];
			int read = 0;
			while ((read = input.read(sBuffer)) > 0) {
				fos.write(sBuffer, 0, read);
			}
			// Returns true whenever the loop finishes; read and write errors propagate instead of
			// producing false, while a failure to close is only printed.
			return true;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
	}

}
