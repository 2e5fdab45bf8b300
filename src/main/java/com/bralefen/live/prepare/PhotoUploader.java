package com.bralefen.live.prepare;

import com.bralefen.network.HttpRequestHelper;

/**
 * Compresses a chosen cover and uploads it to the image host; the bean gets the compressed path,
 * then the url, and the callback hears how it ended.
 */
public class PhotoUploader {
    private static PhotoUploader instance;
    private final PhotoCompressor compressor = new PhotoCompressor();

    public static synchronized PhotoUploader getInstance() {
        if (instance == null) {
            instance = new PhotoUploader();
        }
        return instance;
    }

    public void uploadPhoto(final PreparePhotoBean bean, final UploadCallback callback) {
        bean.setIsUploading(true);
        compressor.compress(bean.getSourcePath(), new CompressCallback() {
            @Override
            public void onPhotoReady(String sourcePath, String compressPath) {
                // A picture chosen meanwhile replaces this one.
                if (!sourcePath.equals(bean.getSourcePath())) {
                    return;
                }
                bean.setCompressPath(compressPath);
                HttpRequestHelper.asyncRequest(new PhotoUploadRequest(compressPath, new PhotoUploadCallback(bean, callback)));
            }
        });
    }
}
