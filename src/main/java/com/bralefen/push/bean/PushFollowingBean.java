/*
 * Push message about a follow. It holds two users, user and following, each kept both as a raw
 * JSON string and as a parsed bean. parse reads them from the nested "user" and "following" keys
 * after the base parse, and convert rebuilds both from the strings. The user's uid, when
 * non-empty, becomes sendUserId, and the following bean never changes the sender. Parcel order:
 * base fields, liveid, userJson, user, followingJson, following, creatime.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bralefen.bean.AuchorBean;
import com.bralefen.utils.GsonHelper;

import org.json.JSONObject;

public class PushFollowingBean extends BasePushMessage {
    /**
     * 房间id
     */
    public String liveid;

    public AuchorBean following;

    public AuchorBean user;

    public String creatime;

    public String userJson;

    public String followingJson;

    @Override
    public void parse(JSONObject item) {
        super.parse(item);
        try {
            this.creatime = item.optString("creatime", "");
            this.liveid = item.optString("liveid", "");
            this.userJson = item.optString("user", "");
            if (!TextUtils.isEmpty(this.userJson)) {
                this.user = GsonHelper.fromJson(AuchorBean.class, this.userJson);
            }
            if (this.user !=null && !TextUtils.isEmpty(this.user.uid)) {
                this.sendUserId = this.user.uid;
            }
            this.followingJson = item.optString("following", "");
            if (!TextUtils.isEmpty(this.followingJson)) {
                this.following = GsonHelper.fromJson(AuchorBean.class, this.followingJson);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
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
            if (!TextUtils.isEmpty(this.followingJson)) {
                this.following = GsonHelper.fromJson(AuchorBean.class, this.followingJson);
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
        dest.writeParcelable(this.user, 0);
        dest.writeString(followingJson);
        dest.writeParcelable(this.following, 0);
        dest.writeString(this.creatime);

    }

    public PushFollowingBean() {
    }

    protected PushFollowingBean(Parcel in) {
        super(in);
        this.liveid = in.readString();
        this.userJson = in.readString();
        this.user = in.readParcelable(AuchorBean.class.getClassLoader());
        this.followingJson = in.readString();
        this.following = in.readParcelable(AuchorBean.class.getClassLoader());
        this.creatime = in.readString();
    }

    public static final Parcelable.Creator<PushFollowingBean> CREATOR = new Creator<PushFollowingBean>() {
        @Override
        public PushFollowingBean createFromParcel(Parcel source) {
            return new PushFollowingBean(source);
        }

        @Override
        public PushFollowingBean[] newArray(int size) {
            return new PushFollowingBean[size];
        }
    };
}
