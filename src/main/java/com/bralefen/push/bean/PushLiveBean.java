package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/**
 * Push about a live that started; mLiveid is its room and sendUserId its anchor.
 */
public class PushLiveBean extends BasePushMessage {
    public String mLiveid;

    public PushLiveBean() {
    }

    @Override
    public void parse(JSONObject item) {
        super.parse(item);
        if (item == null) {
            return;
        }
        mLiveid = item.optString("liveid");
        // The anchor, whose live-begin notices the notification's action turns off.
        sendUserId = item.optString("uid", null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mLiveid);
    }

    protected PushLiveBean(Parcel in) {
        super(in);
        this.mLiveid = in.readString();
    }

    public static final Parcelable.Creator<PushLiveBean> CREATOR = new PushLiveBeanCreator();
}
