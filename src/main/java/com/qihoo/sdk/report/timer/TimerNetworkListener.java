/*
 * Network listener that ReportTimer registers. Going to the background starts a new thread running
 * BackgroundUploadCheck, which may stop the timer. Connect and disconnect events do nothing.
 */
package com.qihoo.sdk.report.timer;

import com.qihoo.sdk.report.common.NetworkChangeListener;

class TimerNetworkListener implements NetworkChangeListener {
    final ReportTimer timer;

    TimerNetworkListener(ReportTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onBackground(boolean available, int type) {
        new Thread(new BackgroundUploadCheck(this)).start();
    }

    @Override
    public void onNetworkConnected(boolean available, int type) {

    }

    @Override
    public void onNetworkDisconnected(boolean available, int type) {

    }
}
