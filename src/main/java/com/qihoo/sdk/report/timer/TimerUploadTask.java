/*
 * Upload job that ReportTimer.triggerUpload submits to the upload executor. It records
 * lastUploadTime before trying, and it uploads when uploads are enabled or on the first run.
 */
package com.qihoo.sdk.report.timer;

import com.qihoo.sdk.report.common.ReportHelper;
import com.qihoo.sdk.report.network.UploadManager;

class TimerUploadTask implements Runnable {
    final ReportTimer timer;

    TimerUploadTask(ReportTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        ReportHelper.log("Timer", "upload");
        // The time is set before the attempt, so a failed upload still counts when startTimer
        // computes the next first delay.
        timer.lastUploadTime = System.currentTimeMillis();
        try {
            if (ReportHelper.isUploadEnabled(timer.appContext) || timer.firstRun) {
                UploadManager.upload();
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception e) {
        }
        // Cleared even when the upload threw, so the firstRun bypass of isUploadEnabled applies to
        // one attempt only.
        timer.firstRun = false;
    }
}
