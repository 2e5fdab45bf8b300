/*
 * Handles the ping alarm broadcast. Intents without a scheduled_time_id extra are ignored. For the
 * ping action, when a socket exists and the connection is not idle, it reschedules pingAlarm 10
 * seconds out, queues a heartbeat and resets the ping timer; otherwise it only logs.
 */
package com.bralefen.comm.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PingAlarmReceiver extends BroadcastReceiver {
	final Connection connection;

	PingAlarmReceiver(Connection c) {
		super();
		this.connection = c;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if (action != null) {
				long id = intent.getLongExtra(
						"scheduled_time_id", -1);
				// -1 is the default returned when the extra is absent.
				if (id == -1) {
					ImLogger.logWarn("Conn_2080","id is -1, a ignored");
					return;
				}
				if ("AB_COMM_LLC_ACTION_PING".equals(action)) {
					ImLogger.logInfo("Conn_2080","ScheduledTaskReceiver: Recv Alarm Wakeup");
					if (connection.hasSocket()
							&& !connection.isIdle()) {
						connection.scheduleTask(connection.pingAlarm,
								10000L);
						ImLogger.logVerbose("Conn_2080","A : " + action);
						connection.sendMessage(connection.heartbeat);
						connection.resetPingTimer();
					} else {
						ImLogger.logVerbose("Conn_2080","Ignore a as Inet is unavailable.");
					}
				}
			}
		}
	}

}
