package com.bralefen.views.face.emoji;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.bralefen.game.base.BaseApplication;

import java.io.InputStream;

/**
 * Emoji images by their asset path, decoded on first use and kept in a small memory cache.
 */
public class EmojiBitmapCache {
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	/**
	 * Null when the path is empty or names no readable image.
	 */
	public static Bitmap getBitmap(String path) {
		if (path == null || path.length() == 0) {
			return null;
		}
		Bitmap bitmap = cache.get(path);
		if (bitmap == null) {
			try {
				InputStream in = BaseApplication.getContext().getAssets().open(path);
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				return null;
			}
			if (bitmap != null) {
				cache.put(path, bitmap);
			}
		}
		return bitmap;
	}
}
