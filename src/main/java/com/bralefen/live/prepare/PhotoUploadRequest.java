/*
 * Wraps one file path as a POST HttpRequest whose body is a multipart form with a single part
 * named image, sent with the JPEG media type and the file's own name. hasFileParams reports true
 * so the request is marked as carrying a file.
 */
package com.bralefen.live.prepare;

import com.bralefen.network.SystemUrls;
import com.bralefen.network.request.HttpRequest;
import com.bralefen.network.request.ResponseCallback;
import com.lidroid.xutils.BaseBean;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** POSTs one JPEG as the multipart part "image" to the image upload host. */
class PhotoUploadRequest extends HttpRequest<BaseBean> {
    private final File file;

    PhotoUploadRequest(String path, ResponseCallback<BaseBean> callback) {
        super(1, SystemUrls.IMAGE_UPLOAD_URL, callback);
        // The file is only read when okhttp writes the body, so the compressed file must still
        // exist at that time.
        this.file = new File(path);
    }

    @Override
    public boolean hasFileParams() {
        return true;
    }

    @Override
    public RequestBody getMultipartBody() {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
    }
}
