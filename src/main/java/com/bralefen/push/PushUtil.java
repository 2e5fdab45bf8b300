/*
 * Static helpers that pick an identifier from a push message; handlePushBean unwraps the inner
 * message of a PushBean and, like handleMessage, passes it to getRoomOrTraceId.
 */
package com.bralefen.push;

import android.content.Context;
import android.content.Intent;

import com.bralefen.push.bean.BasePushMessage;
import com.bralefen.push.bean.PushBean;
import com.bralefen.push.bean.PushLiveBean;

public class PushUtil{
    public static final void handlePushBean(PushBean pushBean, Context context) {
        if (pushBean != null) {
            getRoomOrTraceId(pushBean.mBasePushMessage);
        }
    }

    public static final void handleMessage(BasePushMessage msg, Context context) {
        getRoomOrTraceId(msg);
    }

    public static void handleIntent(Context context, Intent intent) {
    }

    /**
     * A null message gives null; a PushLiveBean with mType 2 or 6 gives mLiveid, and anything
     * else, such as a PushLiveBean with mType 1, gives mTraceid.
     */
    public static final String getRoomOrTraceId(BasePushMessage msg) {
        if (null == msg) {
            return null;
        }
        if (msg instanceof PushLiveBean && (msg.mType == 2 || msg.mType == 6)) {
            return ((PushLiveBean) msg).mLiveid;
        } else {
            return msg.mTraceid;
        }
    }


}
