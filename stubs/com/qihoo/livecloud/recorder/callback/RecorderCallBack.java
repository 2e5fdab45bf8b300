/*
 * Stand-in for the streaming SDK's recorder callback (the SDK can't be had): the events a
 * LiveCloudRecorder reports, with the network type and the recorder index.
 */
package com.qihoo.livecloud.recorder.callback;

public interface RecorderCallBack {
    void onRecorderEvent(int event, int netType, int index);
}
