package com.bralefen.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.util.SparseArray;
import android.view.View;

import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Badge bitmaps drawn over avatars: the verified badge of a verified type, and the medal badge of
 * a tuhao level. Each is decoded once from its image and kept.
 */
public class BitmapUtils {
	private static final SparseArray<Bitmap> verifiedBadges = new SparseArray<Bitmap>();
	private static final SparseArray<Bitmap> tuhaoBadges = new SparseArray<Bitmap>();

	/**
	 * Null for type 0 (not verified).
	 */
	public static Bitmap getBitmap(int verifiedType) {
		if (verifiedType <= 0) {
			return null;
		}
		Bitmap bitmap = verifiedBadges.get(verifiedType);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(),
					verifiedType == 1 ? R.drawable.badge_verified_personal : R.drawable.badge_verified_official);
			verifiedBadges.put(verifiedType, bitmap);
		}
		return bitmap;
	}

	/**
	 * Null for level 0 (no tuhao medal).
	 */
	public static Bitmap getFallbackBitmap(int tuhao) {
		if (tuhao <= 0) {
			return null;
		}
		Bitmap bitmap = tuhaoBadges.get(tuhao);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.badge_tuhao);
			tuhaoBadges.put(tuhao, bitmap);
		}
		return bitmap;
	}

	/** The view as drawn now, or null when it has no size yet. */
	public static Bitmap captureView(View view) {
		if (view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Writes the bitmap as a JPEG of the given quality; false when the file can't be written. */
	public static boolean saveBitmap(Bitmap bitmap, int quality, String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return false;
		}
	}

	/** The rotation the photo's EXIF orientation asks for: 0, 90, 180 or 270. */
	public static int getImageDegree(String path) {
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}
}
