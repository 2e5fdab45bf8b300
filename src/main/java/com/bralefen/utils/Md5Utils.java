/*
 * Computes MD5 digests as lowercase hex strings from a string, a byte array, a file or a stream.
 * The string and array versions hash in one update, hex-encode each byte by hand and give an empty
 * string on any failure. The file and stream versions read 1024-byte chunks through updateDigest,
 * encode with the lookup-table encodeHex and let IO errors propagate.
 */
package com.bralefen.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5加密
 *
 */
public class Md5Utils
{
	public static final String ALGORITHM_MD5 = "MD5";
	private static final int BUFFER_SIZE = 1024;
	private static final char[] HEX_LOWER_CHARS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	private static final char[] HEX_UPPER_CHARS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * 将字符串进行md5加密
	 *
	 * @param str
	 * @return
	 */
	public static String md5(String str)
	{
		String result = "";
		try
		{
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance(ALGORITHM_MD5);
			digest.update(str.getBytes());
			byte messageDigest[] = digest.digest();

			StringBuffer hexString = new StringBuffer("");

			for (int i = 0; i < messageDigest.length; i++)
			{
				// Bytes are signed, so values above 0x7F arrive negative; adding 256 maps -85 back
				// to 171, hex ab.
				int ch = messageDigest[i];
				if (ch < 0)
				{
					ch += 256;
				}
				// Pads single-digit values so every byte takes two characters: 10 becomes 0a, and
				// 16 digest bytes give 32 characters.
				if (ch < 16)
				{
					hexString.append("0");
				}
				hexString.append(Integer.toHexString(ch));
			}
			result = hexString.toString();
		}
		catch (Exception e)
		{
		}
		// Stays empty if hashing fails, for example when str is null and getBytes throws.
		return result;
	}

	/**
	 * 将文件转换成的字节数组进行md5加密
	 * 
	 * @param data
	 * @return
	 */
	public static String md5(byte[] data)
	{
		String result = "";
		try
		{
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance(ALGORITHM_MD5);
			digest.update(data);
			byte messageDigest[] = digest.digest();

			StringBuffer hexString = new StringBuffer("");

			for (int i = 0; i < messageDigest.length; i++)
			{
				int ch = messageDigest[i];
				if (ch < 0)
				{
					ch += 256;
				}
				if (ch < 16)
				{
					hexString.append("0");
				}
				hexString.append(Integer.toHexString(ch));
			}
			result = hexString.toString();
		}
		catch (Exception e)
		{
		}
		return result;
	}

	private static char[] encodeHex(byte[] data, char[] toDigits)
	{
		int jll = 0;
		int l = data.length;
		// Two hex characters per byte, so l << 1 doubles the length.
		char[] out = new char[l << 1];
		for (int i = 0; i < l; i++)
		{
			// Masking after int promotion drops the sign bits: byte -85 (0xAB) gives 0xA0 >>> 4 =
			// 10, so the high character is a and the next line yields b.
			out[jll++] = toDigits[(0xF0 & data[i]) >>> 4];
			out[jll++] = toDigits[0x0F & data[i]];
		}
		return out;
	}

	private static char[] encodeHex(byte[] data, boolean toLowerCase)
	{
		return encodeHex(data, toLowerCase ? HEX_LOWER_CHARS : HEX_UPPER_CHARS);
	}

	private static char[] encodeHexLower(byte[] data)
	{
		return encodeHex(data, true);
	}

	private static String toHexString(byte[] data)
	{
		return new String(encodeHexLower(data));
	}

	private static MessageDigest updateDigest(MessageDigest digest, InputStream data) throws IOException
	{
		byte[] buffer = new byte[BUFFER_SIZE];
		int read = data.read(buffer, 0, BUFFER_SIZE);

		// read returns -1 only at end of stream; a count of 0 updates nothing and the loop reads
		// again.
		while (read > -1)
		{
			digest.update(buffer, 0, read);
			read = data.read(buffer, 0, BUFFER_SIZE);
		}

		return digest;
	}

	private static byte[] digestStream(MessageDigest digest, InputStream data) throws IOException
	{
		return updateDigest(digest, data).digest();
	}

	/**
	 * Method to get a MessageDigest instance for the MD5 algorithm
	 *
	 */
	private static MessageDigest getMd5Digest()
	{
		return getDigest(ALGORITHM_MD5);
	}

	private static byte[] md5Stream(InputStream data) throws IOException
	{
		return digestStream(getMd5Digest(), data);
	}

	/**
	 * Returns a MessageDigest for the given algorithm
	 *
	 * @param algorithm
	 *            The name of the algorithm to use
	 * @return A MessageDigest instance
	 */
	private static MessageDigest getDigest(String algorithm)
	{
		try
		{
			return MessageDigest.getInstance(algorithm);
		}
		catch (NoSuchAlgorithmException e)
		{
			// Turns the checked exception into an unchecked one so callers need not declare it.
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * 将指定的文件通过md5加密
	 *
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static String md5(File file) throws IOException
	{
		// A null or missing file yields an empty string rather than an exception.
		if (file == null || !file.exists())
		{
			return "";
		}
		InputStream in = new FileInputStream(file);
		try
		{
			return toHexString(md5Stream(in));
		}
		finally
		{
			// Closed in finally so the file is released even when reading throws.
			in.close();
		}
	}

	public static String md5(InputStream is) throws IOException
	{
		// The caller keeps ownership of the stream; it is read to the end but not closed here.
		return toHexString(md5Stream(is));
	}
}
