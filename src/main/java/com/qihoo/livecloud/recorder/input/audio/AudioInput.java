/*
 * Captures microphone PCM on a background thread and passes each filled buffer to doCallback from
 * a single-thread encode executor. Byte buffers circulate in a ring: the capture thread takes a
 * free buffer from mInputQueue and fills it with AudioRecord.read. It then parks the buffer in
 * mOutputQueue and queues a task; the task hands the buffer on and returns it to mInputQueue. With
 * Bluetooth SCO, the recorder is built later by BluetoothBroadcastReceiver, which then calls
 * startRecord. The order is init (opens capture), start (lets frames reach the callback), stop
 * (drains the executor), then unInit (waits for the capture thread to release the recorder).
 */
package com.qihoo.livecloud.recorder.input.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.qihoo.livecloud.recorder.input.BaseInput;
import com.qihoo.livecloud.recorder.setting.MediaSettings;
import com.qihoo.livecloud.tools.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioInput extends BaseInput {
    private final static String TAG = "AudioInput";
    /**
     * Number of buffers created for the free queue, and the capacity of both queues.
     */
    private static final int QUEUE_NUM = 5;
    public final static int FRAME_RATE = 25;
    /**
     * 最大处理token队列
     **/
    private final static int QUEUE_FRAME = 3;
    /**
     * Bytes asked for on each read; set in initAudioRecord and grown by the capture loop if a read
     * returns more.
     */
    int packageSize = 0;
    byte[] audioPackage = null;
    /**
     * Left zero-filled and passed to doCallback in place of captured data while muted, with the
     * same length as the real read.
     */
    byte[] audioEmpty = null;
    short[] volumeArray = null;
    boolean isMute=false;
    LinkedBlockingQueue<byte[]> mInputQueue = null;
    LinkedBlockingQueue<byte[]> mOutputQueue = null;
    AudioRecord mAudioRecord = null;
    ExecutorService mEncodeExecutor = null;
    /**
     * Atomic because the capture thread, the encode tasks and unInit all read it across threads;
     * it is cleared both by unInit and by the capture thread on exit.
     */
    AtomicBoolean isRecording = new AtomicBoolean(false);
    boolean isEncoding = false;

    private Context mContext;
    private BluetoothBroadcastReceiver mBroadcastReceiver;
    AudioManager audioManager;
    private boolean bluetoothAvailable = false;
    private AudioCallBack mAudioCallBack = null;

    public AudioInput() {

    }

    @Override
    public boolean init(Context context, MediaSettings inputSetting) {
        if (inputSetting == null || context == null) {
            return false;
        }
        // Different capture settings need a new recorder, so the current one is torn down first
        // and encoding is resumed if it was on.
        if (this.inputSetting != null && !this.inputSetting.equalsAudioCapture(inputSetting)) {
            boolean isEn = isEncoding;
            stop();
            unInit();
            if (isEn) {
                start();
            }
        }
        boolean inited = false;
        this.inputSetting = inputSetting;
        // The application context is what the SCO receiver is registered on and what the
        // AudioManager comes from.
        this.mContext = context.getApplicationContext();
        if (mContext != null) {
            inited = true;
            initAudioRecord();
        }
        return inited;
    }

    @Override
    public  void unInit() {
        if (Logger.LOG_ENABLE)
            Logger.d(TAG, "audio unInit start");

        isRecording.set(false);
        isEncoding = false;

        // Spins until the capture thread's exit path releases the recorder and sets this field to
        // null, so the queues are not cleared under a running read.
        while (mAudioRecord != null) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Undoes the SCO routing and communication mode that the receiver set up for Bluetooth
        // capture.
        if (bluetoothAvailable && audioManager != null) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        if (mInputQueue != null) {
            mInputQueue.clear();
            mInputQueue = null;
        }
        if (mOutputQueue != null) {
            mOutputQueue.clear();
            mOutputQueue = null;
        }
        if (Logger.LOG_ENABLE)
            Logger.d(TAG, "audio unInit end");

        if (inputSetting != null) {
            inputSetting = null;
        }
    }

    @Override
    public synchronized void start() {
        // Until this flag is set, the capture loop returns every buffer to the free queue instead
        // of queueing an encode task.
        isEncoding = true;
        if (mEncodeExecutor == null) {
            mEncodeExecutor = Executors.newFixedThreadPool(1);
        }
    }

    @Override
    public synchronized void stop() {
        if (Logger.LOG_ENABLE)
            Logger.d(TAG, "audio stop start");
        isEncoding = false;
        try {
            if (mBroadcastReceiver != null && mContext != null) {
                mContext.unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mEncodeExecutor != null) {
            mEncodeExecutor.shutdown();
            try {
                // Waits for every already queued encode task to run, so no callback follows stop
                // returning.
                mEncodeExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mEncodeExecutor = null;
        }
        if (Logger.LOG_ENABLE)
            Logger.d(TAG, "audio stop end");
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean isMute) {
        this.isMute = isMute;
    }

    public boolean isEncoding() {
        return isEncoding;
    }

    private void initQueue() {
        // Fills the free queue with QUEUE_NUM buffers of the current packageSize; the output queue
        // starts empty.
        if (mInputQueue == null) {
            mInputQueue = new LinkedBlockingQueue<byte[]>(QUEUE_NUM);
            for (int i = 0; i < QUEUE_NUM; i++) {
                byte[] b = new byte[packageSize];
                mInputQueue.offer(b);
            }
            mOutputQueue = new LinkedBlockingQueue<byte[]>(QUEUE_NUM);
        }
    }

    private boolean isSupportBluetoothRecord() {
        // True only when Bluetooth is on and an A2DP or HEADSET profile is connected; a HEALTH
        // connection is logged but still returns false.
        boolean isMatchBluetooth = false;

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter == null) {

            if (Logger.LOG_ENABLE)
                Logger.e(TAG, "BluetoothAdapter is null");

        } else {

            if (bluetoothAdapter.isEnabled()) {
                if (Logger.LOG_ENABLE)
                    Logger.e(TAG, "Bluetooth isEnabled");

                // only a connected A2DP or headset device is used for recording
                if (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP)
                        == BluetoothProfile.STATE_CONNECTED) {
                    if (Logger.LOG_ENABLE)
                        Logger.e(TAG, "Bluetooth isEnabled A2DP");

                    isMatchBluetooth = true;
                } else if (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                        == BluetoothProfile.STATE_CONNECTED) {
                    if (Logger.LOG_ENABLE)
                        Logger.e(TAG, "Bluetooth isEnabled HEADSET");

                    isMatchBluetooth = true;
                } else if (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH)
                        == BluetoothProfile.STATE_CONNECTED) {

                    if (Logger.LOG_ENABLE)
                        Logger.e(TAG, "Bluetooth isEnabled HEALTH");
                }
            } else {
                if (Logger.LOG_ENABLE)
                    Logger.e(TAG, "Bluetooth isDisabled");
            }
        }

        if (Logger.LOG_ENABLE)
            Logger.e(TAG, "isSupportBluetoothRecord=" + isMatchBluetooth);

        return isMatchBluetooth;
    }

    private void initAudioRecord() {
        if (inputSetting != null) {
            int channelConfig = AudioFormat.CHANNEL_IN_MONO;
            int audioFormat = AudioFormat.ENCODING_PCM_8BIT;
            this.audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // Bluetooth capture is tried only when the platform reports SCO usable outside calls.
            if(audioManager.isBluetoothScoAvailableOffCall()) {
                bluetoothAvailable = isSupportBluetoothRecord();
            }
            // Does nothing more while a recorder exists, so calling init again with equal settings
            // keeps the current capture.
            if(mAudioRecord == null) {
                // A channel count of 2 selects stereo, anything else mono; a sample depth of 8
                // keeps 8-bit PCM, any other depth uses 16-bit.
                if (inputSetting.getChannelConfig() == 2) {
                    channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
                }
                int sampleRate=inputSetting.getSampleRate();
                if (inputSetting.getSampleDepth() != 8) {
                    audioFormat = AudioFormat.ENCODING_PCM_16BIT;
                }
                int recBufSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                // Example: 44100 Hz, 16-bit gives 44100 / 25 = 1764 samples, times 2 = 3528 bytes;
                // if the device minimum is 3840, that larger value is kept.
                int minTargetBufferSize = getMinTargetBufferSize(audioFormat, sampleRate, FRAME_RATE);
                // use one frame's worth of samples unless the device needs a larger buffer
                if (minTargetBufferSize >= recBufSize) {
                    recBufSize = minTargetBufferSize;
                }
                // Buffers are reallocated only when the size changes, so a repeat init with the
                // same size reuses them.
                if (packageSize != recBufSize) {
                    packageSize = recBufSize;
                    audioPackage = new byte[packageSize];
                    audioEmpty = new byte[packageSize];
                    volumeArray = new short[packageSize / 2];
                }

                initQueue();
                // Created here as well as in start, so encode tasks have an executor as soon as
                // capture begins.
                if (mEncodeExecutor == null) {
                    mEncodeExecutor = Executors.newFixedThreadPool(1);
                }
                if (!bluetoothAvailable) {
                    mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
                            audioFormat,
                            recBufSize);
                    startRecord();
                } else {
                    // SCO is stopped before being started again so that a fresh connection, and
                    // with it a state broadcast, follows.
                    audioManager.stopBluetoothSco();
                    audioManager.startBluetoothSco();
                    // The receiver gets the recorder parameters so it can build the AudioRecord
                    // once SCO reports connected.
                    mBroadcastReceiver = new BluetoothBroadcastReceiver(this,sampleRate, channelConfig, audioFormat, recBufSize);
                    mContext.registerReceiver(mBroadcastReceiver,
                            new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED));
                }
            }
        }
    }

    /**
     * Releases the recorder if it failed to initialize; no-op when there is no recorder or a
     * capture thread is already running.
     */
    final void startRecord(){
        // Either the microphone path or the SCO receiver calls this right after assigning
        // mAudioRecord.
        if (mAudioRecord == null) {
            if (Logger.LOG_ENABLE)
                Logger.e(TAG, "mAudioRecord is null");
            return;
        }
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            if (Logger.LOG_ENABLE)
                Logger.e(TAG, "IllegalStateException protect");
            mAudioRecord.release();
            mAudioRecord = null;
            return;
        }
        // Keeps a second call from starting a second capture thread on the same recorder.
        if (isRecording.get()) {
            return;
        }
        isRecording.set(true);
        // The loop runs until isRecording is cleared, a read fails, or no free buffer is left;
        // every exit path then releases the recorder.
        new Thread() {
            @Override
            public void run() {
                try {
                    mAudioRecord.startRecording();
                    byte[] buf;
                    while (isRecording.get()) {
                        buf = null;
                        if (mInputQueue != null) {
                            buf = mInputQueue.poll();
                        }

                        // With all QUEUE_NUM buffers in flight, or the queue already cleared by
                        // unInit, poll returns null and capture ends.
                        if (buf == null) {
                            break;
                        }

                        // A buffer made before packageSize grew is swapped for one of the new size
                        // so the read below fits.
                        if (buf.length != packageSize) {
                            int old = packageSize;
                            buf = new byte[packageSize];
                            if (Logger.LOG_ENABLE)
                                Logger.e(TAG, "音频正在录制:" + old);
                        }
                        // Runs on this thread and blocks until packageSize bytes are read or the
                        // recorder reports an error.
                        final int read = mAudioRecord.read(buf, 0, packageSize);
                        if (read < 0) {
                            if (Logger.LOG_ENABLE)
                                Logger.e(TAG, "音频录制出错!");
                            // A negative read is reported with code 0; an exception thrown in the
                            // loop is reported with code 1.
                            doErrorCallBack(0, 0);
                            break;
                        } else {
                            // The frame is discarded; all buffers are recreated at the larger
                            // size, and the free queue is refilled with QUEUE_NUM of them.
                            if (read > packageSize) {
                                packageSize =read;
                                audioPackage = new byte[packageSize];
                                audioEmpty = new byte[packageSize];
                                volumeArray = new short[packageSize / 2];
                                if (Logger.LOG_ENABLE)
                                    Logger.e(TAG, "缓存不符合要求，重新设置!");
                                mInputQueue.clear();
                                for (int i = 0; i < QUEUE_NUM; i++) {
                                    byte[] b = new byte[packageSize];
                                    mInputQueue.offer(b);
                                }
                            } else {
                                if (isEncoding) {
                                    synchronized (AudioInput.this) {
                                    // Drops the frame when the encoder is QUEUE_FRAME frames
                                    // behind or has been stopped; the buffer goes back to the free
                                    // queue so the ring keeps its size.
                                    if (mOutputQueue == null || mOutputQueue.size() >=QUEUE_FRAME || mEncodeExecutor == null || mEncodeExecutor.isShutdown()) {
                                        if (Logger.LOG_ENABLE)
                                            Logger.e(TAG, "drop audio,because encode long time");

                                        if (mInputQueue != null) {
                                            mInputQueue.offer(buf);
                                        }

                                        continue;
                                    }
                                    mOutputQueue.offer(buf);
                                    // Each task takes one buffer from mOutputQueue, so FIFO order
                                    // on the single thread matches queue order; read is captured
                                    // per frame and passed as the length.
                                    mEncodeExecutor.execute(new Runnable() {
                                        public void run() {
                                            // After unInit clears the flags or the queue, a
                                            // pending task exits without a callback.
                                            if (mOutputQueue == null || !isRecording.get()) {
                                                return;
                                            }
                                            byte[] buffer = mOutputQueue.poll();

                                            if (isEncoding) {
                                                // Mute is checked per frame, so toggling it takes
                                                // effect on the next frame handled.
                                                if (isMute) {
                                                    doCallback(audioEmpty, read,0);
                                                } else {
                                                    doCallback(buffer, read,0);
                                                }
                                            }

                                            // Returning the buffer is what lets the capture loop
                                            // poll it again.
                                            if (mInputQueue != null) {
                                                mInputQueue.offer(buffer);
                                            }
                                        }
                                    });
                                    }
                                } else {
                                    // While not encoding, frames are read and discarded so the
                                    // recorder keeps running.
                                    if (mInputQueue != null) {
                                        mInputQueue.offer(buf);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    if (Logger.LOG_ENABLE)
                        Logger.e(TAG, "drop audio,Exception = " + e.getMessage());
                    doErrorCallBack(1, 0);
                    e.printStackTrace();
                }

                // Clearing both flags lets init or the receiver start a new capture thread later.
                isEncoding = false;
                isRecording.set(false);

                try {
                    if (mAudioRecord != null) {
                        mAudioRecord.stop();
                        mAudioRecord.release();
                        mAudioRecord = null;
                    }
                } catch (Exception e) {
                    // Cleared even if stop or release throws, so unInit's wait loop can finish.
                    mAudioRecord = null;
                }

                if (Logger.LOG_ENABLE)
                    Logger.e(TAG, "drop audio,exit");
            }
        }.start();
    }

    private int getMinTargetBufferSize(int audioFormat, int sampleRate, int frameRate) {
        // Samples in one frame at the given frame rate; for example, 16000 Hz / 25 = 640 samples,
        // or 1280 bytes at 16-bit. Unknown formats count as one byte per sample.
        int bufferSize = sampleRate / frameRate;
        int bytesPerSample = 1;
        switch (audioFormat) {
            case AudioFormat.ENCODING_PCM_8BIT:
                bytesPerSample = 1;
                break;
            case AudioFormat.ENCODING_PCM_16BIT:
                bytesPerSample = 2;
                break;
            default:
                break;
        }
        return bufferSize * bytesPerSample;
    }

    /**
     * function:设置音频回调接口
     *
     * @param audioCallBack 音频回调接口
     */
    public void setAudioCallBack(AudioCallBack audioCallBack) {
        mAudioCallBack = audioCallBack;
    }

}
