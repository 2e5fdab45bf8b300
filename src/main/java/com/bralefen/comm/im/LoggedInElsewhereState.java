/*
 * Queues a type 2 message on entry. When that message comes back to this state it moves to
 * Disconnected, and every other message is ignored.
 */
package com.bralefen.comm.im;

class LoggedInElsewhereState extends StateHandler {

	final Connection connection;

	public LoggedInElsewhereState(Connection c) {
		super(ConnectionState.LoggedInElsewhere);
		this.connection = c;
	}

	@Override
	public void onEnter() {
		connection.sendMessage(new ImMessage((byte) 2));
	}

	@Override
	public void handlePacket(ImMessage message) {
		super.handlePacket(message);
		switch (message.type) {
		case 2:
			connection.setState(ConnectionState.Disconnected);
			break;
		default:
			break;
		}
	}

}
