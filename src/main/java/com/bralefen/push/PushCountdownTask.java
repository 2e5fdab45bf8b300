/*
 * Runs on the handler's timer and flushes the like, forward, comment and follow notifications that
 * shouldNotify held back. Each kind has a countdown reset to 10. At zero, a count of 1 or more
 * sends the last held message and sets the count to 0, so later arrivals keep being held. An empty
 * round sets the count to -1 instead, so the next arrival shows at once. With the 60000 ms period,
 * a flush comes every 11 ticks.
 */
package com.bralefen.push;

import java.util.TimerTask;

/**
 * 定时刷新推送通知
 * 
 */
class PushCountdownTask extends TimerTask {
	final PushMessageHandler owner;

	PushCountdownTask(final PushMessageHandler pnh) {
		owner = pnh;
	}

	@Override
	public void run() {
		if (owner.praiseCountdown == 0) {
			if (owner.praiseCount >= 1) {
				owner.notifier.onPushMessage(owner.lastPraise);
				owner.praiseCount = 0;
				owner.praiseCountdown = 10;
			} else {
				owner.praiseCount = -1;
				owner.praiseCountdown = 10;
			}
		} else {
			owner.praiseCountdown--;
		}
		if (owner.forwardCountdown == 0) {
			if (owner.forwardCount >= 1) {
				owner.notifier.onPushMessage(owner.lastForward);
				owner.forwardCount = 0;
				owner.forwardCountdown = 10;
			} else {
				owner.forwardCount = -1;
				owner.forwardCountdown = 10;
			}
		} else {
			owner.forwardCountdown--;
		}
		if (owner.commentCountdown == 0) {
			if (owner.commentCount >= 1) {
				owner.notifier.onPushMessage(owner.lastComment);
				owner.commentCount = 0;
				owner.commentCountdown = 10;
			} else {
				owner.commentCount = -1;
				owner.commentCountdown = 10;
			}
		} else {
			owner.commentCountdown--;
		}
		if (owner.followCountdown == 0) {
			if (owner.followCount >= 1) {
				owner.notifier.onPushMessage(owner.lastFollower);
				owner.followCount = 0;
				owner.followCountdown = 10;
			} else {
				owner.followCount = -1;
				owner.followCountdown = 10;
			}
		} else {
			owner.followCountdown--;
		}
	}
}
