/*
 * Drives a connection that is up: entering flushes pending requests, leaving calls disconnect, and
 * in between queued messages are dispatched by type. A failed send or flush, type 4, a Failed
 * login result, a handling exception, or a fresh type 9, 10 or 13 event moves the connection to
 * Disconnected. ReloggedIn and ReConnect results move it to LoggedInElsewhere. Type 7 packets are
 * handled only when their name matches the current session.
 */
package com.bralefen.comm.im;

import com.bralefen.comm.protocol.messages.Packet;

class ConnectedState extends StateHandler {
    final Connection connection;

    public ConnectedState(Connection connection) {
        super(ConnectionState.Connected);
        this.connection = connection;
    }

    @Override
    public void onEnter() {
        // If the pending requests cannot be sent, the state falls back to Disconnected at once.
        if(!this.connection.sendPending()) {
            this.connection.setState(ConnectionState.Disconnected);
        }

    }

    @Override
    public void onExit() {
        this.connection.disconnect();
    }

    @Override
    public void handlePacket(ImMessage message) {
        super.handlePacket(message);
        switch(message.getType()) {
            case (byte)2:
            case (byte)8:
                break;
            case (byte)3:
                // Unlike the failed state, a positive shouldReconnect result here sends the
                // connection to Disconnected; otherwise it stays connected.
                boolean reconnect = this.connection.shouldReconnect(message.payload);
                if(reconnect) {
                    this.connection.setState(ConnectionState.Disconnected);
                }
                break;
            case (byte)4:
                this.connection.setState(ConnectionState.Disconnected);
                break;
            case (byte)5:
                DataMessage data = (DataMessage)message;
                // The null check covers only a null message; a type 5 message that is not a
                // DataMessage fails at the cast.
                if(data != null && !this.connection.sendData(data.getTarget(), data.getIds(), data.getData())) {
                    this.connection.setState(ConnectionState.Disconnected);
                }
                break;
            case (byte)7:
                // only packets from the current session are handled
                if(message.getName() == this.connection.session.getName()) {
                    try {
                        // The LoginResult from handleIncoming picks the next state; any result
                        // other than the three tested leaves the state unchanged.
                        LoginResult result = this.connection.handleIncoming((Packet) message.payload);
                        if(result.equals(LoginResult.Failed)) {
                            this.connection.setState(ConnectionState.Disconnected);
                        } else if(result.equals(LoginResult.ReloggedIn)) {
                            this.connection.setState(ConnectionState.LoggedInElsewhere);
                        } else if(result.equals(LoginResult.ReConnect)) {
                            this.connection.setState(ConnectionState.LoggedInElsewhere);
                        }
                    } catch (Exception e) {
                        // Any exception while handling the packet is logged and treated as a
                        // failure that disconnects.
                        ImLogger.logError("Conn_2080", "handlePacket threw: " + e.getMessage());
                        this.connection.setState(ConnectionState.Disconnected);
                    }
                } else {
                    ImLogger.logWarn("Conn_2080", "p is filtered.");
                }
                break;
            case (byte)9:
            case (byte)10:
            case (byte)13:
                // Events act only when stamped after connectedTime; with connectedTime 5000, an
                // event at 4000 is logged and dropped, while one at 6000 disconnects.
                if(message.getTime() > this.connection.connectedTime) {
                    this.connection.setState(ConnectionState.Disconnected);
                } else {
                    ImLogger.logWarn("Conn_2080", String.format("event dropped for it is out of date %d", new Object[]{Byte.valueOf(message.getType())}));
                }
                break;
            case (byte)12:
                // Type 12 triggers another sendPending flush, and a failed flush disconnects.
                if(!this.connection.sendPending()) {
                    this.connection.setState(ConnectionState.Disconnected);
                }
                break;
            default:
                ImLogger.logError("Conn_2080", String.format("%s : e unhandled: %d", new Object[]{this.getClass().getName(), Byte.valueOf(message.getType())}));
        }

    }
}
