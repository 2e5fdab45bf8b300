/*
 * Callback interface that gets one packet object for each event: login and logout results,
 * heartbeats, pushes, sync results, notices and errors. An implementer must provide all seven
 * methods.
 */
package com.bralefen.comm.im;

import com.bralefen.comm.im.packet.ChatPacket;
import com.bralefen.comm.im.packet.HeartbeatPacket;
import com.bralefen.comm.im.packet.ImErrorPacket;
import com.bralefen.comm.im.packet.ImStatePacket;
import com.bralefen.comm.im.packet.NoticePacket;
import com.bralefen.comm.im.packet.PushPacket;
import com.bralefen.comm.im.packet.SyncResultPacket;

public interface ImListener {

    void onLoginResult(ImErrorPacket imerrorpacket);

    void onLogoutResult(ChatPacket chatpacket);

    void onHeartbeat(HeartbeatPacket heartbeatpacket);

    void onPush(PushPacket pushpacket);

    void onSyncResult(SyncResultPacket syncresultpacket);

    void onNotice(NoticePacket noticepacket);

    void onError(ImStatePacket imstatepacket);
}
