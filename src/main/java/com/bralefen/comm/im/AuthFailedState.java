/*
 * Handles a connection whose authentication failed: entering the state calls disconnect and then
 * notifyAuthFailed, and queued messages are then dispatched by type. Type 2, and type 3 when
 * shouldReconnect accepts its payload, move the connection on, to Connecting when autoReconnect is
 * set and to Disconnected otherwise. Timed requests of type 12 are answered with code 3 through
 * notifyResponse.
 */
package com.bralefen.comm.im;

import com.bralefen.comm.protocol.messages.Packet;

class AuthFailedState extends StateHandler {
    final Connection connection;

    public AuthFailedState(Connection connection) {
        super(ConnectionState.AuthFailed);
        this.connection = connection;
    }

    @Override
    public void onEnter() {
        this.connection.disconnect();
        this.connection.notifyAuthFailed();
    }

    @Override
    public void handlePacket(ImMessage message) {
        // StateHandler.handlePacket is empty, so this call has no effect as the base stands.
        super.handlePacket(message);
        // whether to leave the failed state afterwards
        boolean changeState = false;
        switch(message.getType()) {
            case (byte)2:
                changeState = true;
                break;
            case (byte)3:
                // Type 3 leaves the failed state only when shouldReconnect accepts the payload.
                changeState = this.connection.shouldReconnect(message.payload);
                break;
            case (byte)12:
                // Type 12 messages must be TimedRequest instances, or the cast throws
                // ClassCastException.
                Packet request = ((TimedRequest)message).getRequest();
                if(this.connection.callback != null) {
                    // Without a callback the request is dropped silently; with one it is answered
                    // with code 3 under its own sequence number.
                    this.connection.notifyResponse(request.getSequence(), 3, request);
                }
                break;
            case (byte)8:
            case (byte)9:
            case (byte)10:
            case (byte)13:
                break;
            default:
                ImLogger.logWarn("Conn_2080", String.format("%s : e unhandled: %d", new Object[]{this.getClass().getName(), Byte.valueOf(message.getType())}));
                break;
        }

        if(changeState) {
            if(this.connection.autoReconnect) {
                this.connection.setState(ConnectionState.Connecting);
            } else {
                this.connection.setState(ConnectionState.Disconnected);
            }
        }
    }
}
