/*
 * Completes a file save: on success it passes the saved path to FileUtils.notifyFileSaved and then
 * toasts a success message, and on error it only toasts a failure message.
 */
package com.bralefen.utils;

import android.content.Context;

import com.bralefen.network.HttpCallback;
import com.bralefen.network.HttpException;

import java.io.File;

final class SaveFileCallback implements HttpCallback<File> {
    final String filePath;
    final Context context;

    SaveFileCallback(String filePath, Context context) {
        this.filePath = filePath;
        this.context = context;
    }

    @Override
    public void onSuccess(File result) {
        FileUtils.notifyFileSaved(filePath);
        ToastUtils.showToast(context, "保存文件成功");
    }

    @Override
    public void onError(HttpException e) {
        ToastUtils.showToast(context, "保存文件失败");
    }
}
