/*
 * Adds a title and contents to the base push and may replace sendUserId. parse lets the base class
 * read first, then sets both strings, which are "" for missing keys through optString. It takes
 * "userid" as the sender only when that is non-empty, and otherwise keeps the base value. The
 * parcel order, contents then title, must match between write and read.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import org.json.JSONObject;

/**
 * Official notice: its title and contents.
 */
public class PushOfficialBean extends BasePushMessage {
    public String contents;
    public String title;

    public PushOfficialBean() {
    }

    @Override
    public void parse(JSONObject item) {
        super.parse(item);
        if (item == null) {
            return;
        }
        contents = item.optString("contents");
        title = item.optString("title");
        // The sender is the account that sent the notice ("userid"), when one is named.
        String sender = item.optString("userid");
        if (!TextUtils.isEmpty(sender)) {
            sendUserId = sender;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.contents);
        dest.writeString(this.title);
    }

    protected PushOfficialBean(Parcel in) {
        super(in);
        this.contents = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<PushOfficialBean> CREATOR = new PushOfficialBeanCreator();
}
