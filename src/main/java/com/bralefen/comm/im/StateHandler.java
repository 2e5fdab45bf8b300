/*
 * Base for connection state handlers: it records its ConnectionState and offers empty onEnter,
 * onExit and handlePacket hooks for subclasses to override.
 */
package com.bralefen.comm.im;

class StateHandler {
    protected ConnectionState state;

    public StateHandler(ConnectionState state) {
        this.state = state;
    }

    public ConnectionState getState() {
        return this.state;
    }

    public void onEnter() {
    }

    public void onExit() {
    }

    public void handlePacket(ImMessage message) {
    }
}
