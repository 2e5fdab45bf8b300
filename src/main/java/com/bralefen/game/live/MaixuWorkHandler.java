/*
 * Runs MaixuWorkScheduler's periodic job on its work thread. Message 0x1001 loads the user album
 * for the scheduler's relate id when a user is logged in. Then, while the scheduler is active, it
 * schedules the next run five minutes later. The hasMessages check keeps a run queued by schedule
 * meanwhile from being replaced with the five-minute delay.
 */
package com.bralefen.game.live;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bralefen.user.UserPrefs;

class MaixuWorkHandler extends Handler {
    final MaixuWorkScheduler scheduler;
    public MaixuWorkHandler(MaixuWorkScheduler scheduler, Looper looper) {
        super(looper);
        this.scheduler = scheduler;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x1001:
                if (UserPrefs.isLoggedIn()) {
                    UserPrefs.getInstance().loadUserAlbum(scheduler.relateId);
                }
                if (scheduler.active && !scheduler.workHandler.hasMessages(0x1001)) {
                    scheduler.schedule(scheduler.relateId, 5 * 60 * 1000);
                }
                break;
        }
    }
}
