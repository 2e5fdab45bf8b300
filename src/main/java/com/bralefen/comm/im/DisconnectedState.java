/*
 * Holds the Disconnected state and decides when to try Connecting again. onEnter closes the socket
 * and, while the network is up, queues a type 2 message. handlePacket sets a connect flag for
 * messages that warrant a retry. It then blocks the calling thread for a backoff delay taken from
 * connection.intervals, and switches to Connecting if the network is still up. Type 7 packets go
 * to handleLoginResponse instead.
 */
package com.bralefen.comm.im;

import com.bralefen.comm.protocol.messages.Packet;

class DisconnectedState extends StateHandler {
	final Connection connection;

	public DisconnectedState(Connection c) {
		super(ConnectionState.Disconnected);
		this.connection = c;
	}

	@Override
	public void onEnter() {
		connection.closeSocket();
		if (connection.networkUp) {
			connection.sendMessage(new ImMessage((byte) 2));
		}
	}

	@Override
	public void handlePacket(ImMessage message) {
		super.handlePacket(message);
		// connect stays false for types 4, 9, 13 and for unknown types, so these never trigger a
		// retry.
		boolean connect = false;
		switch (message.getType()) {
		case 2:
		case 5:
		case 11:
			connect = connection.networkUp;
			break;
		case 3:
			if (connection.isLoginFailure(message.payload)) {
				connect = connection.networkUp;
			}
			break;
		case 4:
		case 9:
		case 13:
			connect = false;
			break;
		case 7:
			// Only packets tagged with the current account reach handleLoginResponse; if it
			// throws, the state re-enters Disconnected.
			if (message.getName() != connection.session.getAccountId()) {
				ImLogger.logDebug("Conn_2080","p is filtered.");
				break;
			}
			try {
				LoginResult result = connection
						.handleLoginResponse((Packet) message.payload);
				if (result.equals(LoginResult.Failed)) {
					connection.setState(ConnectionState.Disconnected);
				} else if (result.equals(LoginResult.ReloggedIn)) {
					connection.setState(ConnectionState.LoggedInElsewhere);
				} else if (result.equals(LoginResult.ReConnect)) {
					connection.setState(ConnectionState.LoggedInElsewhere);
				}
			} catch (Exception ex) {
				ImLogger.logError("Conn_2080","HandlePacket threw: " + ex.getMessage());
				connection.setState(ConnectionState.Disconnected);
			}
			break;
		case 8:
		case 10:
			// Types 8 and 10 set connect without checking networkUp, but the final switch to
			// Connecting still requires it.
			connect = true;
			break;
		case 12:
			if (connection.networkUp) {
				// Resets the backoff so this retry uses intervals[0].
				connection.intervalIndex = 0;
				connect = true;
			}
			break;
		default:
			ImLogger.logError("Conn_2080",String.format("%s : e unhandled: %d", this
					.getClass().getName(), message.getType()));
		}

		if (connect) {
			long delay = 0;
			// The delay is intervals[index] seconds and the index advances; past the end, the last
			// entry is reused; a negative index restarts at 0. Example: intervals {2, 4, 8} with
			// index 1 gives 4000 ms and leaves index at 2; with index 5 it gives 8000 ms.
			if (connection.intervalIndex < connection.intervals.length
					&& connection.intervalIndex >= 0) {
				delay = connection.intervals[connection.intervalIndex++]
						* 1000;
			} else if (connection.intervalIndex >= connection.intervals.length) {
				delay = connection.intervals[connection.intervals.length - 1] * 1000;
			} else {
				connection.intervalIndex = 0;
				delay = connection.intervals[connection.intervalIndex++]
						* 1000;
			}
			// skipNextDelay shortens one delay to one second, though the overloaded branch below
			// still overrides it.
			if (connection.skipNextDelay) {
				connection.skipNextDelay = false;
				delay = 1000;
			}
			if (delay > 0) {
				if (connection.overloaded) {
					connection.overloaded = false;
					ImLogger.logWarn("Conn_2080","server is overloaded, set longer connect interval");
					// 300,000 ms plus a random value below 300,000, so the wait falls between 5
					// and 10 minutes.
					delay = 300 * 1000 + Connection.random.nextInt(300 * 1000);
				}
				int minWait = connection.computeMinWait();
				if (minWait > 0) {
					try {
						ImLogger.logDebug("Conn_2080","minimal w t" + minWait);
						Thread.sleep(minWait);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						return;
					}
				}
				try {
					// A notify on waitLock ends this wait early; an interrupt returns without
					// reconnecting.
					synchronized (connection.waitLock) {
						connection.waitLock.wait(delay);
					}
				} catch (InterruptedException e) {
					return;
				}
			}
			if (connection.networkUp) {
				connection.setState(ConnectionState.Connecting);
			}

		}
	}
}
