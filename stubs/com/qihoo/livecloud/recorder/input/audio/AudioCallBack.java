/*
 * Stand-in for the streaming SDK's audio callback type held by the in-tree AudioInput (the SDK
 * can't be had); nothing calls a member of it.
 */
package com.qihoo.livecloud.recorder.input.audio;

public interface AudioCallBack {
}
