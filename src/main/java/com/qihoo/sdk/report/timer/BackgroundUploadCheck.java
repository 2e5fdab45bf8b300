/*
 * Runs on its own thread after the app goes to the background. If the config value
 * enableBackgroundUpload is 0 (also the default), it waits one second and then stops the shared
 * timer. Any exception is ignored.
 */
package com.qihoo.sdk.report.timer;

import com.qihoo.sdk.report.common.ConfigReader;

class BackgroundUploadCheck implements Runnable {
    final TimerNetworkListener listener;

    BackgroundUploadCheck(TimerNetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            long enableBackgroundUpload = ConfigReader.getLong(listener.timer.appContext, "enableBackgroundUpload", 0);
            if (enableBackgroundUpload == 0) {
                Thread.sleep(1000);
                listener.timer.stop();
            }
        } catch (Exception e) {
        }
    }
}
