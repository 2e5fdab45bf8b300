/*
 * Parcelable bean of seven strings: realname and hide_realname, credentials and hide_credentials,
 * nickname, signature and mobile.
 */
package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.BaseBean;

public class VerifiedInfoBean extends BaseBean {
    public static final Parcelable.Creator<VerifiedInfoBean> CREATOR = new VerifiedInfoBeanCreator();
    public String credentials;
    public String hide_credentials;
    public String hide_realname;
    public String mobile;
    public String nickname;
    public String realname;
    public String signature;

    public VerifiedInfoBean() {
    }

    @Override
    public String toString() {
        // Prints all seven fields in the same order they go into the Parcel, and leaves out the
        // BaseBean fields.
        return "VerifiedInfoBean{realname='" + this.realname + '\'' + ", hide_realname='" + this.hide_realname + '\'' + ", credentials='" + this.credentials + '\'' + ", hide_credentials='" + this.hide_credentials + '\'' + ", nickname='" + this.nickname + '\'' + ", signature='" + this.signature + '\'' + ", mobile='" + this.mobile + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseBean state is written first and the constructor reads it first. The seven strings
        // follow in order from realname to mobile. The constructor must read them in that same
        // order, or neighbours such as realname and hide_realname would be swapped.
        super.writeToParcel(dest, flags);
        dest.writeString(this.realname);
        dest.writeString(this.hide_realname);
        dest.writeString(this.credentials);
        dest.writeString(this.hide_credentials);
        dest.writeString(this.nickname);
        dest.writeString(this.signature);
        dest.writeString(this.mobile);
    }

    protected VerifiedInfoBean(Parcel in) {
        super(in);
        this.realname = in.readString();
        this.hide_realname = in.readString();
        this.credentials = in.readString();
        this.hide_credentials = in.readString();
        this.nickname = in.readString();
        this.signature = in.readString();
        this.mobile = in.readString();
    }
}
