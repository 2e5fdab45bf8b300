/*
 * Runs the Connection's message loop on one thread. It sets Disconnected, then repeatedly polls
 * sendQueue, handles a few message types itself and passes the rest to currentState.handlePacket,
 * so queued messages are handled on this thread. After each poll it checks pollResult for timeouts
 * and runs the heartbeat check. The loop ends when stopped is set.
 */
package com.bralefen.comm.im;

import android.util.Log;

import java.util.concurrent.TimeUnit;

class SenderThread extends Thread {
	final Connection connection;

	SenderThread(Connection c) {
		super();
		this.connection = c;
	}

	@Override
	public void run() {
		connection.setState(ConnectionState.Disconnected);
		while (!this.connection.stopped) {
			try {
				try {
					long defaultIdleTime = connection.heartbeatInterval;
					long time = connection.computeWaitTime();
					// With pending requests the poll waits the shorter of computeWaitTime and
					// heartbeatInterval, otherwise the full interval. Example: an interval of
					// 60000 ms, computeWaitTime of 5000 ms and one pending request give 5000 ms.
					long waitTime = connection.pendingRequests.size() > 0
							&& time < defaultIdleTime ? time
							: defaultIdleTime;

					ImMessage m = this.connection.sendQueue.poll(waitTime,
							TimeUnit.MILLISECONDS);
					if (m != null) {
						switch (m.getType()) {
						case 6: {			
							// Type 6 clears the pending entry under this fixed key, resets the
							// ping timer and cancels pingAlarm.
							Long heartId = -123454321L;
							if (connection.pendingRequests
									.containsKey(heartId)) {
								connection.pendingRequests.remove(heartId);
							}
							connection.resetPingTimer();
							connection.cancelTask(this.connection.pingAlarm);
							break;
						}
							// 收到的有效包
						case 7: {
							// Packets stamped with a different account id are dropped; an unnamed
							// packet passes.
							if (m.getName() != null
									&& !m.getName().equals(
											this.connection.session
													.getAccountId())) {
								ImLogger.logWarn("Conn_2080","packet of previous account is filtered.");
								break;
							}
							if (this.connection.currentState.getState() == ConnectionState.Connected) {
								this.connection.resetPingTimer();
							}
							this.connection.currentState.handlePacket(m);
							break;
						}
						case 11: {
							sendHeartbeatIfDue(true);
							if (this.connection.getState() != ConnectionState.Connected
									&& this.connection.getState() != ConnectionState.AuthFailed) {
								this.connection
										.sendMessage(new ImMessage(
												(byte) 2));
							}
							break;
						}
						case 12: {
							TimedRequest request = (TimedRequest) m;
							Long key = request.getRequest().getRequestId();
							// Registered in every state, but passed to the handler only when
							// Connected; in other states it just stays pending.
							this.connection.pendingRequests.put(key, request);
							if (this.connection.currentState.getState() == ConnectionState.Connected) {
								this.connection.currentState
										.handlePacket(m);
							}
							break;
						}
						case 14:
							this.connection.shutdown();
							break;
						default:
							this.connection.currentState.handlePacket(m);
						}
					}
					PollResult result = connection.pollResult();
					// A timeout forces Disconnected unless the state is AuthFailed, which is left
					// as it is.
					if (result == PollResult.TimeoutOccurred
							&& this.connection.currentState != null) {
						if (!this.connection.currentState.getState().equals(
								ConnectionState.AuthFailed)) {
							this.connection
									.setState(ConnectionState.Disconnected);
						}
					}
					sendHeartbeatIfDue(false);
				} catch (InterruptedException ignored) {
				}
			} catch (Exception ex) {
				// Any other exception is logged and the loop keeps running.
				ImLogger.logError("Conn_2080","S  Exception: "
							+ Log.getStackTraceString(ex));
			}
		}

		if (this.connection.stopped) {
			ImLogger.logDebug("Conn_2080","S exits.");
		} else {
			ImLogger.logError("Conn_2080","S exits abnormally, probably vm is quiting!");
		}
		this.connection.stopped = true;
	}

	/**
	 * Acts only in Connected. A forced call fires after 5 s without a heartbeat, and a normal call
	 * fires after heartbeatInterval. Either way it arms pingAlarm for 10 s, stamps lastHeartbeat,
	 * and if isHealthy is false it disconnects and cancels the alarm. Example: with a 60000 ms
	 * interval, a gap of 6000 ms fires only when forced.
	 */
	private void sendHeartbeatIfDue(boolean disconnectIfTimeout) {
		ConnectionState stateEnum = this.connection.getState();
		if (stateEnum.equals(ConnectionState.Connected)) {
			long now = System.currentTimeMillis();
			long diff = now - this.connection.lastHeartbeat;
			if (disconnectIfTimeout && diff > 5000L
					|| diff >= this.connection.heartbeatInterval) {
				// schedule a timer for heartbeat timeout
				connection.scheduleTask(connection.pingAlarm,
						10000L);
				this.connection.lastHeartbeat = now;
				if (!this.connection.isHealthy()) {
					this.connection
							.setState(ConnectionState.Disconnected);
					this.connection.cancelTask(this.connection.pingAlarm);
				}
			}
		}
	}

}
