/*
 * Stand-in for the statistics SDK's timer listener type (the SDK can't be had).
 */
package com.qihoo.sdk.report.timer;

public interface TimerStopListener {
    void onStopped();
}
