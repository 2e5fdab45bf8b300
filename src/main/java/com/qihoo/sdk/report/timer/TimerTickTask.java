/*
 * Runnable scheduled at a fixed rate that passes each run to the timer's onTick.
 */
package com.qihoo.sdk.report.timer;

class TimerTickTask implements Runnable {
    final ReportTimer timer;

    TimerTickTask(ReportTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.onTick();
    }
}
