/*
 * Event and data bean that carries a typed user result, such as the follow and profile outcomes
 * the callbacks post on the chat bus, and can be sent through a Parcel.
 */
package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralefen.bean.AuchorBean;
import com.lidroid.xutils.BaseBean;

import java.util.ArrayList;

public class UserBean extends BaseBean {
    public static final Parcelable.Creator<UserBean> CREATOR = new UserBeanCreator();
    /**
     * needAuth and tokenFail are static, so every instance shares one value, and neither is
     * written to the Parcel.
     */
    public static boolean needAuth = false;
    public static boolean tokenFail = false;
    public AuchorBean anchorBean;
    public String captcha;
    public String mRelateId;
    public String mUserId;
    public String mUserName;
    public String notice;
    public String source;
    public int type;
    public ArrayList<BindBean> binds;
    public VerifiedInfoBean verifiedInfo;


    /**
     * The type selects which event this is; the callbacks in this package use 3, 6 and 36.
     */
    public UserBean(int type) {
        this.type = type;
    }

    public UserBean() {
    }

    @Override
    public String toString() {
        // Prints type, ids, name, anchorBean, mRelateId, captcha, source and binds. The notice,
        // verifiedInfo and BaseBean fields are not included.
        return "UserBean{type=" + this.type + ", mUserId='" + this.mUserId + '\'' + ", mUserName='" + this.mUserName + '\'' + ", anchorBean=" + this.anchorBean + ", mRelateId='" + this.mRelateId + '\'' + ", captcha='" + this.captcha + '\'' + ", source='" + this.source + '\'' + ", binds=" + this.binds + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BaseBean part comes first, then ten fields in a fixed order that the Parcel
        // constructor mirrors. A null anchorBean, verifiedInfo or binds comes back as null after
        // the round trip.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeString(this.mUserId);
        dest.writeString(this.mUserName);
        dest.writeParcelable(this.anchorBean, flags);
        dest.writeString(this.mRelateId);
        dest.writeString(this.captcha);
        dest.writeString(this.source);
        dest.writeParcelable(this.verifiedInfo, flags);
        dest.writeTypedList(this.binds);
        dest.writeString(this.notice);
    }

    protected UserBean(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.mUserId = in.readString();
        this.mUserName = in.readString();
        this.anchorBean = (AuchorBean) in.readParcelable(AuchorBean.class.getClassLoader());
        this.mRelateId = in.readString();
        this.captcha = in.readString();
        this.source = in.readString();
        this.verifiedInfo = (VerifiedInfoBean) in.readParcelable(VerifiedInfoBean.class.getClassLoader());
        this.binds = in.createTypedArrayList(BindBean.CREATOR);
        this.notice = in.readString();
    }
}
