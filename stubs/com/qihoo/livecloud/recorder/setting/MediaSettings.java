/*
 * Stand-in for the streaming SDK's com.qihoo.livecloud.recorder.setting.MediaSettings (the SDK
 * can't be had): it keeps the capture and encode settings the app and AudioInput use.
 */
package com.qihoo.livecloud.recorder.setting;

public class MediaSettings {
    private int annexB;
    private int inputVideoFormat;
    private int inputAudioFormat;
    private int outputAudioFormat;
    private int sampleRate;
    private int avgBitrate;
    private int targetBitrate;
    private int channelConfig;
    private int sampleDepth;

    public void setAnnexB(int annexB) { this.annexB = annexB; }
    public void setInputVideoFormat(int format) { this.inputVideoFormat = format; }
    public void setInputAudioFormat(int format) { this.inputAudioFormat = format; }
    public void setOutputAudioFormat(int format) { this.outputAudioFormat = format; }
    public void setSampleRate(int sampleRate) { this.sampleRate = sampleRate; }
    public void setAvgBitrate(int avgBitrate) { this.avgBitrate = avgBitrate; }
    public void setTargetBitrate(int targetBitrate) { this.targetBitrate = targetBitrate; }
    public void setChannelConfig(int channelConfig) { this.channelConfig = channelConfig; }
    public void setSampleDepth(int sampleDepth) { this.sampleDepth = sampleDepth; }

    public int getSampleRate() { return sampleRate; }
    public int getAvgBitrate() { return avgBitrate; }
    public int getChannelConfig() { return channelConfig; }
    public int getSampleDepth() { return sampleDepth; }

    /** Same audio capture (rate, channels, depth, input format) as the other settings. */
    public boolean equalsAudioCapture(MediaSettings other) {
        return other != null && sampleRate == other.sampleRate && channelConfig == other.channelConfig
                && sampleDepth == other.sampleDepth && inputAudioFormat == other.inputAudioFormat;
    }
}
