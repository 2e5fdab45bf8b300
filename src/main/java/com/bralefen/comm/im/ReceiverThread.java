/*
 * Reads packets on its own thread, under the control of a small queue of integer commands.
 * TYPE_READ starts a loop that tags each packet with the account id and queues it to the
 * Connection as a type 7 message. A null read ends the loop and queues a time-stamped type 13
 * message, unless TYPE_DRAIN is waiting, in which case that command is consumed instead. TYPE_QUIT
 * or the stopped flag ends the thread, which then sets stopped itself.
 */
package com.bralefen.comm.im;

import android.os.SystemClock;

import com.bralefen.comm.protocol.messages.Packet;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

class ReceiverThread extends Thread {

	public static final int TYPE_READ = 0;
	public static final int TYPE_QUIT = 1;
	public static final int TYPE_DRAIN = 2;

	final Connection connection;
	private BlockingQueue<Integer> queue = new LinkedBlockingQueue<Integer>();

	ReceiverThread(Connection c) {
		super();
		this.connection = c;
	}

	public void enqueue(int message) {
		this.queue.offer(Integer.valueOf(message));
	}

	@Override
	public void run() {
		Integer value = Integer.valueOf(TYPE_READ);
		while (!connection.stopped) {
			value = null;
			try {
				// The 300-second poll lets the loop recheck stopped even when no command arrives;
				// a timeout or interrupt just loops again.
				value = queue.poll(300L,
						TimeUnit.SECONDS);
			} catch (InterruptedException ignored) {
			}
			if (value == null) {
				continue;
			}
			if (value.intValue() == TYPE_READ) {
				ImLogger.logInfo("Conn_2080","reading");
				while (!connection.stopped) {
					// The name is captured before the read, so SenderThread can drop packets read
					// for an account that has since changed.
					String name = this.connection.session.getAccountId();
					Packet resp = this.connection.readPacket();
					if (resp == null) {
						Integer peeKey = queue.peek();
						if (peeKey != null && peeKey.intValue() == TYPE_DRAIN) {
							this.queue.poll();
							break;
						}
						this.connection.sendMessage(new ImMessage(
										(byte) 13,SystemClock.elapsedRealtime()));
						break;
					}
					ImMessage imMessage = new ImMessage(
							(byte) 7, resp);
					imMessage.setName(name);
					this.connection.sendMessage(imMessage);
				}
				ImLogger.logInfo("Conn_2080","done-reading");
			} else if (value.intValue() == TYPE_QUIT) {
				break;
			}
		}
		if (connection.stopped) {
			ImLogger.logDebug("Conn_2080","Receiver thread exits normally!");
		} else {
			ImLogger.logError("Conn_2080","Receiver thread exits abnormally, probably vm is quiting!");
		}
		connection.stopped = true;
	}

}
