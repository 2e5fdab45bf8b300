/*
 * Delivers LiveMessageDispatcher's delayed rejoin: message 2000 marks the join as failed and joins
 * the room again, so joinRelate queues the next retry while its count is below three.
 */
package com.bralefen.game.live;

import android.os.Handler;
import android.os.Message;

class RejoinHandler extends Handler {
    final LiveMessageDispatcher owner;

    RejoinHandler(LiveMessageDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2000:
                owner.joinState = 2;
                owner.joinRelate(owner.roomId);
                break;
        }
    }
}
