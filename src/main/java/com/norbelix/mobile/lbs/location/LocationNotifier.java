/*
 * Runnable posted by LocationTask.notifyLocation: it gives the listener the location, or, when
 * that is null, the task's lastErrorCode as read at run time.
 */
package com.norbelix.mobile.lbs.location;

final class LocationNotifier implements Runnable {
	private LocationTask owner;
	private QHLocation location;
	
	LocationNotifier(LocationTask owner, QHLocation location) {
		this.owner = owner;
		this.location = location;
	}
	
	public final void run() {
		try {
			if (location != null) {
				owner.listener.onLocationChanged(location);
			} else {
				owner.listener.onError(owner.lastErrorCode);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
}
