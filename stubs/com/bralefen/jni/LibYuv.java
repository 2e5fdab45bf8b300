/* Stand-in for the app's native libyuv library (JNI, can't be had here), written in Java. */
package com.bralefen.jni;

/**
 * Camera frame conversion: NV21 to I420, scaled (nearest sample) and rotated clockwise by 0, 90,
 * 180 or 270 degrees.
 */
public class LibYuv {

    /**
     * Converts src (srcWidth x srcHeight NV21) into dst (dstWidth x dstHeight I420, the size after
     * rotation). dst must hold dstWidth * dstHeight * 3 / 2 bytes.
     */
    public static void nv21ScaleRotationI420(byte[] src, int srcWidth, int srcHeight, byte[] dst,
                                             int dstWidth, int dstHeight, int rotation) {
        int rot = ((rotation % 360) + 360) % 360;
        boolean swap = rot == 90 || rot == 270;
        // size of the scaled picture before it is rotated
        int scaledWidth = swap ? dstHeight : dstWidth;
        int scaledHeight = swap ? dstWidth : dstHeight;
        int ySize = dstWidth * dstHeight;
        int chromaWidth = dstWidth / 2;
        int chromaHeight = dstHeight / 2;
        int uOffset = ySize;
        int vOffset = ySize + chromaWidth * chromaHeight;
        for (int y = 0; y < dstHeight; y++) {
            for (int x = 0; x < dstWidth; x++) {
                int sx = sourceX(x, y, dstWidth, dstHeight, rot, scaledWidth, srcWidth);
                int sy = sourceY(x, y, dstWidth, dstHeight, rot, scaledHeight, srcHeight);
                dst[y * dstWidth + x] = src[sy * srcWidth + sx];
            }
        }
        for (int y = 0; y < chromaHeight; y++) {
            for (int x = 0; x < chromaWidth; x++) {
                int sx = sourceX(x * 2, y * 2, dstWidth, dstHeight, rot, scaledWidth, srcWidth) & ~1;
                int sy = sourceY(x * 2, y * 2, dstWidth, dstHeight, rot, scaledHeight, srcHeight) / 2;
                int uv = srcWidth * srcHeight + sy * srcWidth + sx;
                // NV21 stores V then U
                dst[vOffset + y * chromaWidth + x] = src[uv];
                dst[uOffset + y * chromaWidth + x] = src[uv + 1];
            }
        }
    }

    /** Column of the scaled, unrotated picture that output pixel (x, y) shows, in source pixels. */
    private static int sourceX(int x, int y, int w, int h, int rot, int scaledWidth, int srcWidth) {
        int px;
        switch (rot) {
            case 90:
                px = y;
                break;
            case 180:
                px = w - 1 - x;
                break;
            case 270:
                px = h - 1 - y;
                break;
            default:
                px = x;
                break;
        }
        return Math.min(srcWidth - 1, px * srcWidth / scaledWidth);
    }

    private static int sourceY(int x, int y, int w, int h, int rot, int scaledHeight, int srcHeight) {
        int py;
        switch (rot) {
            case 90:
                py = w - 1 - x;
                break;
            case 180:
                py = h - 1 - y;
                break;
            case 270:
                py = x;
                break;
            default:
                py = y;
                break;
        }
        return Math.min(srcHeight - 1, py * srcHeight / scaledHeight);
    }
}
