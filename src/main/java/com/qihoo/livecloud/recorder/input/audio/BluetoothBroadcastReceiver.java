/*
 * Waits for Bluetooth SCO audio to come up before AudioInput records from it. When the SCO state
 * broadcast reports connected, it turns SCO routing on and switches the audio mode to
 * communication. It then builds the AudioRecord from the parameters given at construction, stores
 * it in AudioInput and calls startRecord there. A disconnected state triggers another SCO request.
 */
package com.qihoo.livecloud.recorder.input.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.qihoo.livecloud.tools.Logger;

class BluetoothBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "AudioInput";

    final AudioInput audioInput;

    private int mSampleRate;
    private int mChannelConfig;
    /**
     * Holds an AudioFormat encoding constant, not a bit count.
     */
    private int mSampleDepth;
    /**
     * Buffer size in bytes for the AudioRecord, as computed by AudioInput.
     */
    private int mMinTargetSize;

    public BluetoothBroadcastReceiver(AudioInput audioInput,int sampleRate, int channelConfig, int audioFormat, int recBufSize) {
        this.audioInput = audioInput;

        mSampleRate = sampleRate;
        mChannelConfig = channelConfig;
        mSampleDepth = audioFormat;
        mMinTargetSize = recBufSize;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A missing extra gives -1, which matches neither branch and is ignored.
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
            if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state) {
                if (Logger.LOG_ENABLE)
                    Logger.e(TAG, "AudioManager.SCO_AUDIO_STATE_CONNECTED");

                audioInput.audioManager.setBluetoothScoOn(true);
                if (Logger.LOG_ENABLE)
                    Logger.e(TAG, "isBluetoothA2dpOn=" + audioInput.audioManager.isBluetoothA2dpOn());
                audioInput.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

                // Written straight into AudioInput's field because startRecord reads the recorder
                // from there.
                audioInput.mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate,
                        mChannelConfig, mSampleDepth, mMinTargetSize);

                audioInput.startRecord();
            } else if (AudioManager.SCO_AUDIO_STATE_DISCONNECTED == state) {
                // SCO not connected yet, retry after a short wait
                try {
                    // Only a disconnected state retries; a connecting one is left to finish. It
                    // waits 1 s on the receiver thread and then asks for SCO again.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                audioInput.audioManager.startBluetoothSco();
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }
}
