/*
 * Stand-in for the blur postprocessor of the Fresco processors library (obfuscated name
 * d.a.a.a.a_2, constructor (Context, radius)), which the package registry does not serve. Called
 * by com.bralefen.image.FrescoImageLoader.displayBlurredUri; blurs in Java with a box blur.
 */
package d.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Blurs the decoded bitmap in place with a box blur of the given radius, one pass per direction.
 */
public class a_2 extends BasePostprocessor {
    private final int radius;

    public a_2(Context context, int radius) {
        this.radius = Math.max(1, radius);
    }

    @Override
    public String getName() {
        return "BlurPostprocessor(radius=" + radius + ")";
    }

    @Override
    public void process(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[pixels.length];
        blur(pixels, out, w, h, 1, w);
        blur(out, pixels, h, w, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Averages each run of 2*radius+1 pixels along lines of length len (step along, stride across). */
    private void blur(int[] in, int[] out, int len, int lines, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
