/*
 * Outcomes of pollResult; SenderThread acts only on TimeoutOccurred, forcing Disconnected unless
 * AuthFailed.
 */
package com.bralefen.comm.im;

enum PollResult {
	QueueIsEmpty, TimeoutOccurred, Continue
}
