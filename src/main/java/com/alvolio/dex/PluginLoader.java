/*
 * Loads plugin code from a dex or APK file into a DexClassLoader, but only after the file's
 * signing certificates hash to one fixed MD5 value. Each successfully loaded plugin is kept in a
 * map keyed by name, so later calls reuse it. loadPlugin can first copy the plugin out of the app
 * assets. loadPluginClass then clears the plugin's cache directory, checks the signature through
 * hasValidSignature, builds the loader and calls the plugin's static main(Context, Map). Signature
 * checking reads certificates through PackageManager and falls back to reflective parsing when
 * that yields none.
 */
package com.alvolio.dex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alvolio.io.FileUtils;
import com.alvolio.io.PluginInstaller;

import dalvik.system.DexClassLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class PluginLoader {

	/**
	 * Created lazily on the first getInstance call; every caller then shares this one object and
	 * its plugin map.
	 */
	private static PluginLoader instance;
	/**
	 * Maps a plugin name to its LoadedPatch. An entry is added only after a loader was built and
	 * main, if one was named, ran without throwing.
	 */
	private Map plugins = new HashMap();

	public static PluginLoader getInstance() {
		if (instance == null) {
			instance = new PluginLoader();
		}
		return instance;
	}

	private PluginLoader() {
	}

	/**
	 * Deletes children before the directory itself, because File.delete cannot remove a non-empty
	 * directory. A null from listFiles is treated as no children, and failed deletions are
	 * ignored.
	 */
	private void deleteRecursively(File file) {
		if (file != null) {
			if (file.isDirectory()) {
				File[] contained = file.listFiles();
				if (contained != null) {
					for (File contain : contained) {
						deleteRecursively(contain);
					}
				}
			}
			file.delete();
		}
	}

	/**
	 * Hashes the whole buffer with MD5 and renders the 16-byte digest as 32 upper-case hex digits.
	 * Each byte is masked to 0–255 and padded to two digits, so bytes 0x0A then 0xFF give 0a and
	 * ff, and the result reads 0AFF.
	 */
	public static String md5Hex(byte[] buffer) {
		MessageDigest messagedigest = null;
		try {
			messagedigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		messagedigest.update(buffer, 0, buffer.length);

		byte bytes[] = messagedigest.digest();
		String result = new String();
		int i;
		for (int j = 0; j < bytes.length; j++) {
			i = bytes[j] & 0xff;
			if (i <= 0xf) {
				result = result + "0" + Integer.toHexString(i);
			} else {
				result = result + Integer.toHexString(i);
			}
		}
		return result.toUpperCase();
	}

	/**
	 * Concatenates every signature's bytes in array order and hashes them, so the digest depends
	 * on both the certificates and their order. Returns null if writing to the buffer throws.
	 */
	private String getSignatureMd5(Signature[] signatures) {
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		try {
			for (Signature signature : signatures) {
				sink.write(signature.toByteArray());
			}
			return md5Hex(sink.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				sink.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Reads signing certificates by reflection on the hidden PackageParser class: it constructs
	 * the parser with the path, parses the package with flag value 64, collects certificates and
	 * reads the parsed package's mSignatures field. Any failure along the way, including a missing
	 * class, method or field, is printed and yields null.
	 */
	private Signature[] parseSignatures(String apkPath) {
		Signature[] signatures = null;
		try {
			Class clazz = Class.forName("android.content.pm.PackageParser");
			Constructor ctor = clazz.getConstructor(String.class);
			Object parser = ctor.newInstance(apkPath);
			DisplayMetrics metrics = new DisplayMetrics();
			metrics.setToDefaults();
			Method parsePackageMethod = clazz
					.getDeclaredMethod("parsePackage",
							new Class[] { File.class, String.class,
									DisplayMetrics.class, int.class });
			final int GET_SIGNATURES = 64;
			Object pkgParser = parsePackageMethod.invoke(parser, new File(
					apkPath), apkPath, metrics, GET_SIGNATURES);
			Method collectCertificatesMethod = clazz.getDeclaredMethod(
					"collectCertificates", pkgParser.getClass(), int.class);
			collectCertificatesMethod.invoke(parser, pkgParser, GET_SIGNATURES);
			Field signaturesField = pkgParser.getClass().getDeclaredField(
					"mSignatures");
			signatures = (Signature[]) signaturesField.get(pkgParser);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signatures;
	}

	/**
	 * Accepts the file only when the MD5 of its signatures equals the fixed upper-case constant;
	 * md5Hex upper-cases its output so the case matches. A null digest makes equals throw, and the
	 * catch turns that into false. A file with no readable signatures also stays false.
	 */
	private boolean hasValidSignature(Context context, String dexPath) {
		boolean addPath = false;
		try {
			PackageInfo info = context.getPackageManager().getPackageArchiveInfo(
					dexPath, PackageManager.GET_SIGNATURES);
			// When PackageManager gives no info or no signatures, the reflective parser is tried
			// instead.
			if (info != null && info.signatures != null) {
				String md5 = getSignatureMd5(info.signatures);
				addPath = md5.equals("3C82988056BBD600F3CA86F3179F32C2");
			} else {
				Signature[] signatures = parseSignatures(dexPath);
				if (signatures != null) {
					String md5 = getSignatureMd5(signatures);
					addPath = md5.equals("3C82988056BBD600F3CA86F3179F32C2");
				}
			}
		} catch (Exception e) {
			return false;
		}
		return addPath;
	}

	/**
	 * 加载补丁
	 */
	public LoadedPatch loadPlugin(Context context, String pluginName, String dexPath, String mainClass,
			String apkName, String zipPluginPath) {
		// 检测是否存在该dex
		LoadedPatch loadedPatch = null;
		// A cached plugin is returned as is, without checking its files or signature again.
		if (plugins.containsKey(pluginName)) {
			loadedPatch = (LoadedPatch) plugins.get(pluginName);
		} else {
			// 插件未安装
			if (!TextUtils.isEmpty(apkName) && !PluginInstaller.isInstalled(context, apkName)) {
				try {
					// Reached only when apkName is non-empty and not yet marked installed;
					// otherwise dexPath is loaded as it already is. Here an empty dexPath returns
					// null without loading.
					if(TextUtils.isEmpty(dexPath)){
						return loadedPatch;
					}
					File srcFile = new File(dexPath);
					// An existing file is removed only when an asset is about to replace it.
					if (srcFile.exists() && !TextUtils.isEmpty(zipPluginPath)) {
						srcFile.delete();
					}
					// 拷贝assets下的插件到dexPath
					if (!TextUtils.isEmpty(zipPluginPath)){
						boolean copyed = FileUtils.copyStreamToFile(context
								.getAssets().open(zipPluginPath), dexPath);
						// The installed flag is set only after the copy returns true, so a failed
						// copy is tried again on the next call. Any exception returns null.
						if (copyed) {
							// 保存插件安装状态
							PluginInstaller.setInstalled(context, apkName);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					return loadedPatch;
				}
			}
			loadedPatch = loadPluginClass(context, pluginName, dexPath, mainClass);
		}
		return loadedPatch;
	}

	/**
	 * 加载Dex文件到内存
	 */
	private LoadedPatch loadPluginClass(Context context, String pluginName, String dexName, String mainClassName) {
		LoadedPatch loadedPatch = null;
		// loadPlugin calls this only for names not yet in the map, so this normally wipes every
		// earlier output directory of the plugin before a new one is made.
		if (!plugins.containsKey(pluginName)) {
			deleteRecursively(new File(context.getFilesDir().getAbsolutePath()
					+ "/dex/" + pluginName + "/"));
		}
		// The millisecond timestamp gives each load its own optimized-dex output directory under
		// files/dex/<pluginName>/.
		String path = context.getFilesDir().getAbsolutePath() + "/dex/"
				+ pluginName + "/" + System.currentTimeMillis();
		new File(path).mkdirs();
		DexClassLoader dexClassLoader = null;
		try {
			// The loader is built only when the signature check passes. It has no native library
			// path and uses this class's own loader as its parent.
			if (hasValidSignature(context, dexName)) {
				dexClassLoader = new DexClassLoader(dexName, path, "",
						getClass().getClassLoader());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (dexClassLoader != null) {
			loadedPatch = new LoadedPatch();
			loadedPatch.setName(pluginName);
			loadedPatch.setPath(dexName);
			loadedPatch.setClassLoader(dexClassLoader);
			// With a null main class name, the patch is cached without running any plugin code.
			if (mainClassName != null) {
				try {
					// 加载插件主类
					Class mainClass = dexClassLoader
							.loadClass(mainClassName);
					loadedPatch.setMainClass(mainClass);
					// 初始化插件
					Method method = mainClass.getMethod("main",
							new Class[] { Context.class, Map.class });
					// main must be public, static and take (Context, Map). The class object passed
					// as the receiver is ignored for a static method, and main receives a new
					// empty map.
					Map map = new HashMap();
					method.invoke(mainClass, new Object[] { context, map });
				} catch (Throwable e) {
					e.printStackTrace();
					// Any failure while loading or running main returns null and leaves the plugin
					// out of the map, so the next call tries again.
					return null;
				}

			}
			plugins.put(pluginName, loadedPatch);
		}
		return loadedPatch;
	}

}
