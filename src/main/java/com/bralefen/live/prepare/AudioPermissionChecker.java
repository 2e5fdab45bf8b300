package com.bralefen.live.prepare;

import android.content.Context;
import android.media.AudioRecord;

/**
 * Probes microphone access by opening an AudioRecord and trying a short read.
 */
public class AudioPermissionChecker {
    private static final String TAG = "AudioPermissionCheckUtils";
    public static int AUDIO_SOURCE = 1;
    public static int SAMPLE_RATE = 44100;
    public static int CHANNEL_CONFIG = 12;
    public static int AUDIO_FORMAT = 2;
    public static int bufferSize = 0;

    /** Tries to start a short recording to find out whether audio can be captured. */
    public static boolean canRecordAudio(Context context) {
        bufferSize = 0;
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        AudioRecord mAudioRecord = new AudioRecord(AUDIO_SOURCE, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);
        boolean bRet = true;

        // A failed start is only logged. The recording state below decides the result.
        try {
            mAudioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING || mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            // A stopped recorder did not start, so it is not usable. While recording, at least
            // one byte must be read.
            if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                bRet = false;
            } else {
                byte[] audioData = new byte[1024];
                int size = mAudioRecord.read(audioData, 0, 1024);
                if (size != AudioRecord.ERROR_INVALID_OPERATION && size > 0) {
                    mAudioRecord.stop();
                    bRet = true;
                } else {
                    bRet = false;
                }
            }
        } else {
            bRet = false;
        }

        mAudioRecord.release();
        return bRet;
    }
}
