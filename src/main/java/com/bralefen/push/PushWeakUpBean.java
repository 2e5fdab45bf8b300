/*
 * Push message that reads title, contents, scheme, creation time, batch id and sender from the
 * "extends" object of the incoming JSON, and can be written to a Parcel. parse fills these fields
 * on top of the base message fields, and convert rebuilds the sender from its stored JSON.
 */
package com.bralefen.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bralefen.bean.AuchorBean;
import com.bralefen.push.bean.BasePushMessage;
import com.bralefen.utils.GsonHelper;

import org.json.JSONObject;

public class PushWeakUpBean extends BasePushMessage {
    public static final Parcelable.Creator<PushWeakUpBean> CREATOR = new PushWeakUpBeanCreator();

    public int action;
    public String senderJson;

    public AuchorBean sender;
    public String title;
    public String contents;
    public String scheme;
    public String creatime;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject extendsJson = json.optJSONObject("extends");
        if (extendsJson != null) {
            try {
                title = extendsJson.optString("title");
                contents = extendsJson.optString("contents");
                scheme = extendsJson.optString("scheme");
                // A literal "null" string, as optString can produce, becomes an empty scheme.
                if ("null".equals(scheme)) {
                    scheme = "";
                }
                mText = title;
                creatime = extendsJson.optString("creatime");
                batchid = extendsJson.optString("batchid");

                senderJson = extendsJson.optString("sender");
                // sendUserId is replaced only when the parsed sender has a non-empty uid;
                // otherwise it keeps the value it already had.
                if (!TextUtils.isEmpty(senderJson)) {
                    sender = GsonHelper.fromJson(AuchorBean.class, senderJson);
                }
                if (sender != null && !TextUtils.isEmpty(sender.uid)) {
                    sendUserId = sender.uid;
                }

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        // The same trace id always gives the same mnID, even when "extends" is absent.
        mnID = mTraceid.hashCode();
    }

    /**
     * Repeats the sender steps of parse from senderJson alone, for instances that hold the JSON
     * string but not the parsed sender.
     */
    @Override
    public void convert(){
        try {
            if (!TextUtils.isEmpty(senderJson)) {
                sender = GsonHelper.fromJson(AuchorBean.class, senderJson);
            }
            if (sender != null && !TextUtils.isEmpty(sender.uid)) {
                sendUserId = sender.uid;
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    public PushWeakUpBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order after the superclass part must match the Parcel constructor below, or reads land
     * on the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.action);
        dest.writeString(this.senderJson);
        dest.writeParcelable(this.sender, flags);
        dest.writeString(this.title);
        dest.writeString(this.contents);
        dest.writeString(this.scheme);
        dest.writeString(this.creatime);
    }

    protected PushWeakUpBean(Parcel in) {
        super(in);
        this.action = in.readInt();
        this.senderJson = in.readString();
        this.sender = in.readParcelable(AuchorBean.class.getClassLoader());
        this.title = in.readString();
        this.contents = in.readString();
        this.scheme = in.readString();
        this.creatime = in.readString();
    }
}
