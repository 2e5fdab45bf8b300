/*
 * Turns device connectivity and screen or power events into Connection messages. Connectivity
 * broadcasts and NetworkProbe callbacks both end in onStateChanged, which compares the new state
 * with the stored availability and network type. A network coming back calls notifyNetwork(true).
 * A type change resets connectionPolicy and queues a time-stamped type 10 message. An unchanged
 * type queues type 2 when not Connected, or a heartbeat when Connected. Screen-on, user-present
 * and power-disconnected events cancel the pending ping alarm and send a heartbeat; screen-off
 * records the time and resets the ping timer.
 */
package com.bralefen.comm.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

class NetworkChangeReceiver extends BroadcastReceiver implements
		StateCallback {
	/**
	 * Together with lastNetworkType this holds the last seen state; lastNetworkType stays -1 until
	 * a network is seen and is kept across an outage.
	 */
	private boolean networkAvailable;
	private int lastNetworkType = -1;
	private ConnectivityManager connectivityManager;
	final Connection connection;

	public NetworkChangeReceiver(Connection c, Context context) {
		this.connection = c;
		// Seeding from the active network means the first callback on that same network counts as
		// unchanged, not as newly available.
		this.connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (this.connectivityManager != null) {
			NetworkInfo info = this.connectivityManager.getActiveNetworkInfo();
			if (info != null) {
				this.networkAvailable = true;
				this.lastNetworkType = info.getType();
			}
		} 
		
        NetworkProbe.setListener(this); 
	}
    /**
     * Labels the value returned by toNetworkType for logging; any other value gives "Unknown".
     */
    private String networkTypeName(int type) {
        String name = "Unknown";
        switch (type) {
        case 2:
            name = "3G";
            break;
        case 1:
            name = "2G";
            break;
        case 5:
            name = "4G";
            break;
        case 3:
            name = "Wi-Fi";
            break;
        case 4:
            name = "Ethernet";
            break;
        }
        return name;
    }

    @Override
    public void onStateChanged(boolean connected, int type, int subtype) {
        if (connected) {
            connection.networkType = connection.toNetworkType(
                    type, subtype);
            if (!networkAvailable) {
                ImLogger.logInfo("Conn_2080",String.format(
                        "network is available: "
                                + networkTypeName(connection.networkType)));
                connection.notifyNetwork(true);
            } else {
                if (this.lastNetworkType != type) {
                    ImLogger.logInfo("Conn_2080",String.format(
                            "network transition(net_type): %d ==>  %d",
                            this.lastNetworkType, type));
                    connection.connectionPolicy.reset();
                    connection.sendMessage(new ImMessage(
                            (byte) 10, SystemClock.elapsedRealtime()));
                } else {
                    if (connection.currentState != null
                            && connection.currentState
                                    .getState() != ConnectionState.Connected) {
                        connection
                                .sendMessage(new ImMessage(
                                        (byte) 2));
                        // A backoff index that has advanced past 2 is pulled back, so the next
                        // retry uses intervals[0] again.
                        if (connection.intervalIndex > 2) {
                            connection.intervalIndex = 0;
                            ImLogger.logDebug("Conn_2080","onNetworkChanged: interval_index=0");
                        }
                    } else {
                        connection.sendMessage(connection.heartbeat);
                    }
                }
            }
            // The new state is stored only after the comparisons above, so each call compares
            // against the previous one.
            connection.networkUp = true;
            networkAvailable = true;
            lastNetworkType = type;
        } else {
            ImLogger.logInfo("Conn_2080",String.format("network is unavailable."));
            // lastNetworkType is not cleared here, but networkAvailable set to false sends the
            // next connected callback to the availability branch whatever its type.
            connection.networkUp = false;
            connection.notifyNetwork(false);
            networkAvailable = false;
        }
        
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		if (action == null) {
			return;
		}
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			if (this.connectivityManager == null) {
				// The manager is fetched again if the constructor got none; if it is still null,
				// the broadcast is ignored.
				this.connectivityManager = (ConnectivityManager) this.connection.context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
			}
			if (this.connectivityManager != null) {
				NetworkInfo info = this.connectivityManager
						.getActiveNetworkInfo();
				if (info != null) {
                    this.onStateChanged(true,
                            info.getType(),
                            info.getSubtype());
				} else {
                    // No active network is reported as disconnected, with type and subtype -1.
                    this.onStateChanged(false, -1, -1);
				}
			}
		} else if (action.equals(Intent.ACTION_SCREEN_ON)
				|| action.equals(Intent.ACTION_USER_PRESENT)
				|| action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
			if (this.connection.alarmManager != null) {
				// The check repeats under alarmLock and also requires pingIntent before
				// cancelling.
				synchronized (this.connection.alarmLock) {
					if (this.connection.alarmManager != null
							&& this.connection.pingIntent != null) {
						this.connection.alarmManager
								.cancel(this.connection.pingIntent);
					}
				}
			}
			connection.sendMessage(connection.heartbeat);
			// screenOffTime is zero while the screen is on, and holds the elapsedRealtime of the
			// last screen-off otherwise.
			this.connection.screenOffTime = 0;
			if (action.equals(Intent.ACTION_SCREEN_ON)) {
				this.connection.cancelTask(this.connection.screenOnTask);
			}
		} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
			this.connection.screenOffTime = SystemClock.elapsedRealtime();
			connection.resetPingTimer();
		}
	}

}
