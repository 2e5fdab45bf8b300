/*
 * Holds one shared app key and secret and uses them to sign request URLs with an MD5 signature.
 * initFromManifest reads the key from the application's manifest meta-data and passes it to
 * setKey. setKeyAndSecret stores the key; when no secret is given, it builds one from the SHA-1
 * fingerprint of the app's first signing certificate plus the package name. signUrl splits a URL
 * into scheme, host, path and query, hashes them with the key, a seconds timestamp and the secret,
 * and rebuilds the URL with apikey, active_time and sn parameters.
 */
package com.norbelix.mobile.lbs.location;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;

import com.norbelix.mobile.lbs.location.scan.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;

public class AppKeyManager {

	/**
	 * The only instance, since the constructor is private; every caller reads and writes the key
	 * state here.
	 */
	public static AppKeyManager instance = new AppKeyManager();

	private String appKey;
	private String appSecret;
	/**
	 * Set only after a non-empty manifest key was applied, so a failed or empty lookup lets a
	 * later initFromManifest call try again; setKey calls made directly do not touch it.
	 */
	private static boolean initialized = false;

	/**
	 * Shared by every md5Hex call; it stays null if the MD5 lookup throws.
	 */
	private static MessageDigest md5Digest = null;
	static {
		try {
			md5Digest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private AppKeyManager() {
	}

	/**
	 * When the meta-data bundle is missing, the value is absent or empty, or the lookup throws,
	 * the method only prints the error and leaves the key unset.
	 */
	public static void initFromManifest(Context ctx) {
		if (initialized)
			return;

		Context context = ctx;
		String key = null;
		try {
			ApplicationInfo applicationInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (applicationInfo.metaData != null) {
				key = applicationInfo.metaData.getString("com.qihoo.lbs.KEY");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (key != null && key.length() > 0) {
				instance.setKey(ctx, key);
				AppKeyManager.initialized = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setKey(Context context, String appKey) {
		this.setKeyAndSecret(context, appKey, null);
	}

	public void setKeyAndSecret(Context context, String key, String secret) {
		this.appKey = key;
		if (secret == null) {
			// With no secret given, the secret becomes the certificate fingerprint, a semicolon
			// and the package name, e.g. "AB:CD:…:EF;pkg.name".
			String sha1 = getSignatureSha1(context);
			this.appSecret = sha1 + ";" + context.getPackageName();
			if (LogUtil.isDebug()) {
				LogUtil.debug("signature: packageName:"
						+ context.getPackageName() + ",SHA1:" + sha1 + ",key:"
						+ key);
			}
		} else {
			this.appSecret = secret;
			if (LogUtil.isDebug())
				LogUtil.debug("signature: appSecret:***,key:" + key);
		}
	}

	public String signUrl(String url) {
		return buildSignedUrl(url, appKey, appSecret);
	}

	private static String buildSignedUrl(String url, String key, String secret) {
		String sn;
		long sTime = System.currentTimeMillis();
		// Whole seconds; the same value goes into both the hash input and the active_time
		// parameter.
		sTime /= 1000;
		String protocol = null, host = null, uri = url, query = null;

		// Without "//" there is no scheme: protocol is empty and the whole string is split into
		// host and path.
		int index = uri.indexOf("//");
		if (index != -1) {
			protocol = uri.substring(0, index + 2);
			uri = uri.substring(index + 2);
		} else {
			protocol = "";
		}

		// Without a slash the whole remainder is the host and the path defaults to "/", so "host"
		// alone hashes as "/?".
		index = uri.indexOf('/');
		if (index != -1) {
			host = uri.substring(0, index);
			uri = uri.substring(index);
		} else {
			host = uri;
			uri = "/";
		}

		index = uri.indexOf('?');
		if (index != -1) {
			// A trailing "?" gives an empty query, the same result as having no "?" at all.
			if (index == uri.length() - 1)
				query = "";
			else
				query = uri.substring(index + 1);
			uri = uri.substring(0, index);
		} else {
			query = "";
		}

		// The hashed path always carries a "?", even when the query is empty.
		final String uri_query = uri + "?" + query;

		sn = md5Hex(uri_query + "#" + key + "#" + sTime + "#" + secret);

		String r = protocol + host + uri + "?" + "apikey=" + key
				+ "&active_time=" + sTime + "&sn=" + sn;

		// The original query goes after the signing parameters, and only when non-empty, so no
		// dangling "&" appears.
		if (query.length() > 0) {
			r += "&" + query;
		}
		return r;
	}

	/**
	 * 获取签名的指纹
	 */
	private static String getSignatureSha1(Context context) {
		// Parses the first signature as an X.509 certificate and SHA-1 hashes its whole encoding,
		// not just the public key; the result is colon-separated uppercase hex, or null if the
		// digest or encoding step throws.
		String signatureSha1 = null;

		PackageManager pm = context.getPackageManager();
		String packageName = context.getPackageName();
		int flags = PackageManager.GET_SIGNATURES;
		PackageInfo packageInfo = null;

		try {
			packageInfo = pm.getPackageInfo(packageName, flags);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		Signature[] signatures = packageInfo.signatures;
		byte[] cert = signatures[0].toByteArray();

		InputStream input = new ByteArrayInputStream(cert);

		CertificateFactory cf = null;

		try {
			cf = CertificateFactory.getInstance("X509");
		} catch (CertificateException e) {
			e.printStackTrace();
		}

		X509Certificate c = null;

		try {
			c = (X509Certificate) cf.generateCertificate(input);
		} catch (CertificateException e) {
			e.printStackTrace();
		}

		try {
			MessageDigest md;
			md = MessageDigest.getInstance("SHA1");
			byte[] publicKey = md.digest(c.getEncoded());
			signatureSha1 = bytesToHex(publicKey);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (CertificateEncodingException e) {
			e.printStackTrace();
		}

		return signatureSha1;
	}

	/**
	 * Integer.toHexString of a negative byte gives eight digits (0xAB becomes "ffffffab"), so only
	 * the last two are kept, and a single digit gets a leading zero; {0x0A, (byte) 0xAB} becomes
	 * "0A:AB".
	 */
	private static String bytesToHex(byte[] bytes) {
		StringBuilder md5StrBuff = new StringBuilder(bytes.length << 1);

		for (int i = 0; i < bytes.length; ++i) {
			String tmp = Integer.toHexString(bytes[i]);
			int length = tmp.length();
			if (length == 1)
				tmp = '0' + tmp;
			if (length > 2)
				tmp = tmp.substring(length - 2, length);
			md5StrBuff.append(tmp.toUpperCase(Locale.US));
			if (i < bytes.length - 1)
				md5StrBuff.append(':');
		}

		return md5StrBuff.toString();
	}

	/**
	 * Lowercase hex of the MD5 of src's bytes in the default charset, 32 characters; the
	 * high-nibble test pads small bytes, so 0x05 becomes "05".
	 */
	public static String md5Hex(final String src) {

		StringBuilder strBuff = new StringBuilder(40);
		byte[] buf = null;
		try {
			buf = md5Digest.digest(src.getBytes());
			for (byte b : buf) {
				if ((0xFF & (int) b) >> 4 == 0) {
					strBuff.append("0").append(Integer.toHexString(0xFF & b));
				} else {
					strBuff.append(Integer.toHexString(0xFF & b));
				}
			}

		} catch (ArrayIndexOutOfBoundsException e) {
			System.out.println("md5 degest error:" + src);
		}

		return strBuff.toString();
	}
}
