/*
 * Stand-in for Bither's native libjpeg compressor net.bither.util.NativeBitmapUtil (a JNI library
 * that is not served): it decodes the picture, turns it upright by its EXIF rotation, and writes it
 * as JPEG at the given quality with Bitmap.compress into the given directory.
 */
package net.bither.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class NativeBitmapUtil {

    public static void a(String sourcePath, int quality, String targetDir, b_2 listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);
        if (bitmap == null) {
            listener.a("decode failed: " + sourcePath);
            return;
        }
        int degree = 0;
        try {
            int o = new ExifInterface(sourcePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degree = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException ignored) {
        }
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        File dir = new File(targetDir);
        dir.mkdirs();
        File out = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                listener.a("compress failed: " + sourcePath);
                return;
            }
        } catch (IOException e) {
            listener.a(e.getMessage());
            return;
        }
        listener.a(bitmap, out.getAbsolutePath());
    }
}
