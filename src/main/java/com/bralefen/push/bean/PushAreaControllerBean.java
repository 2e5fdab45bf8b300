/*
 * Push message that carries a sender described by a JSON string. parse reads "creatime" and
 * "sender" after the base parse and keeps the raw sender JSON in senderJson, so convert can
 * rebuild the sender later and again set sendUserId to the sender's uid. Its Parcel form is the
 * base fields followed by sender, creatime and senderJson.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bralefen.bean.AuchorBean;
import com.bralefen.utils.GsonHelper;

import org.json.JSONObject;

public class PushAreaControllerBean extends BasePushMessage {
    public AuchorBean sender;

    public String creatime;

    /**
     * Starts empty rather than null, so convert skips the rebuild when parse never ran.
     */
    public String senderJson = "";

    @Override
    public void parse(JSONObject item) {
        super.parse(item);
        try {
            this.creatime = item.optString("creatime", "");
            this.senderJson = item.optString("sender", "");
            if (!TextUtils.isEmpty(this.senderJson)) {
                this.sender = GsonHelper.fromJson(AuchorBean.class, this.senderJson);
                if (this.sender != null) {
                    this.sendUserId = this.sender.uid;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert() {
        super.convert();
        try {
            if (!TextUtils.isEmpty(this.senderJson)) {
                this.sender = GsonHelper.fromJson(AuchorBean.class, this.senderJson);
                if (this.sender != null) {
                    this.sendUserId = this.sender.uid;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.sender, flags);
        dest.writeString(this.creatime);
        dest.writeString(this.senderJson);
    }

    public PushAreaControllerBean() {
    }

    /**
     * Reads in the same order that writeToParcel writes, right after the base fields.
     */
    protected PushAreaControllerBean(Parcel in) {
        super(in);
        this.sender = in.readParcelable(AuchorBean.class.getClassLoader());
        this.creatime = in.readString();
        this.senderJson = in.readString();
    }

    public static final Parcelable.Creator<PushAreaControllerBean> CREATOR = new Creator<PushAreaControllerBean>() {
        @Override
        public PushAreaControllerBean createFromParcel(Parcel source) {
            return new PushAreaControllerBean(source);
        }

        @Override
        public PushAreaControllerBean[] newArray(int size) {
            return new PushAreaControllerBean[size];
        }
    };
}
