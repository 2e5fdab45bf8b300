/*
 * Values passed by state handlers to their superclass and switched between by setState.
 */
package com.bralefen.comm.im;

public enum ConnectionState {
	Connecting, Connected, Disconnected, AuthFailed, LoggedInElsewhere, Shutdown
}
