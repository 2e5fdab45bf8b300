/*
 * Adds three ints to the base push: the task type, the finished count and the limit. parse reads
 * them after the base fields, and a missing or non-numeric key gives 0 through optInt.
 * writeToParcel appends them as type, finish, limit, and the Parcel constructor reads them back in
 * that same order, so both sides must stay aligned.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/**
 * Progress of a reward task: task type, finished and limit counts.
 */
public class PushTaskProgressBean extends BasePushMessage {
    public int type;
    public int finish;
    public int limit;

    public PushTaskProgressBean() {
    }

    @Override
    public void parse(JSONObject item) {
        super.parse(item);
        if (item == null) {
            return;
        }
        type = item.optInt("type");
        finish = item.optInt("finish");
        limit = item.optInt("limit");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeInt(this.finish);
        dest.writeInt(this.limit);
    }

    protected PushTaskProgressBean(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.finish = in.readInt();
        this.limit = in.readInt();
    }

    public static final Parcelable.Creator<PushTaskProgressBean> CREATOR = new PushTaskProgressBeanCreator();
}
