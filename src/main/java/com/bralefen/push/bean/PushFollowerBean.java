/*
 * Push message about a follower. parse reads "liveid" and "creatime", copies "userid" into "uid"
 * on the same JSON item, and stores the whole item as userJson, so the user bean is built from the
 * top-level payload rather than a nested object. convert rebuilds the user from userJson and, when
 * it has a uid, makes that uid the sender.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bralefen.bean.AuchorBean;
import com.bralefen.utils.GsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PushFollowerBean extends BasePushMessage {
    /**
     * 房间id
     */
    public String liveid;

    public AuchorBean user;

    public String creatime;

    public String userJson;

    @Override
    public void parse(JSONObject item) {
        super.parse(item);
        this.liveid = item.optString("liveid", "");
        this.creatime = item.optString("creatime", "");
        try {
            // Writes into the caller's JSONObject, so anyone who reads the item afterwards sees
            // the added "uid". A missing "userid" stores an empty "uid". put can throw
            // JSONException, which is caught below.
            item.put("uid", item.optString("userid",""));
            this.userJson = item.toString();
            if (!TextUtils.isEmpty(this.userJson)) {
                this.user = GsonHelper.fromJson(AuchorBean.class, this.userJson);
            }
            // Only a non-empty uid replaces the sendUserId set by PushBean.
            if (this.user !=null && !TextUtils.isEmpty(this.user.uid)) {
                this.sendUserId = this.user.uid;
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert() {

        try {
            if (!TextUtils.isEmpty(this.userJson)) {
                this.user = GsonHelper.fromJson(AuchorBean.class, this.userJson);
            }
            if (this.user !=null && !TextUtils.isEmpty(this.user.uid)) {
                this.sendUserId = this.user.uid;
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
        dest.writeString(this.liveid);
        dest.writeString(this.userJson);
        // The Parcel constructor reads liveid, userJson, user and creatime in this same order
        // after the base fields.
        dest.writeParcelable(this.user, 0);
        dest.writeString(this.creatime);
    }

    public PushFollowerBean() {
    }

    protected PushFollowerBean(Parcel in) {
        super(in);
        this.liveid = in.readString();
        this.userJson = in.readString();
        this.user = in.readParcelable(AuchorBean.class.getClassLoader());
        this.creatime = in.readString();
    }

    public static final Parcelable.Creator<PushFollowerBean> CREATOR = new Creator<PushFollowerBean>() {
        @Override
        public PushFollowerBean createFromParcel(Parcel source) {
            return new PushFollowerBean(source);
        }

        @Override
        public PushFollowerBean[] newArray(int size) {
            return new PushFollowerBean[size];
        }
    };
}
