/*
 * Extends the base push with an author object. parse fills the base fields first, then reads the
 * "author" JSON object through GsonHelper into an AuchorBean and, when that has a uid, makes the
 * uid sendUserId. writeToParcel appends author after the base data and the Parcel constructor
 * reads it back in the same order, so the two must change together.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.bralefen.bean.AuchorBean;
import com.bralefen.utils.GsonHelper;
import org.json.JSONObject;

/**
 * Push that someone praised or forwarded the user's work; author is who did it.
 */
public class PushNotificationBean extends BasePushMessage {
    public AuchorBean author;

    public PushNotificationBean() {
    }

    @Override
    public void parse(JSONObject item) {
        super.parse(item);
        if (item == null) {
            return;
        }
        JSONObject authorJson = item.optJSONObject("author");
        if (authorJson != null) {
            try {
                // If reflection fails, the exception is printed and the assignment is skipped, so
                // author keeps its earlier value.
                author = GsonHelper.fromJson(AuchorBean.class, authorJson.toString());
                // The sender is who praised or forwarded, when the author has a uid.
                if (author != null && !TextUtils.isEmpty(author.getUid())) {
                    sendUserId = author.getUid();
                }
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Flags are 0. A null author is written as null and read back as null.
        dest.writeParcelable(this.author, 0);
    }

    protected PushNotificationBean(Parcel in) {
        super(in);
        this.author = in.readParcelable(AuchorBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PushNotificationBean> CREATOR = new PushNotificationBeanCreator();
}
