/*
 * Parcelable wrapper around one VerifiedInfoBean, written after the BaseBean fields.
 */
package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.BaseBean;

public class VerifiedInfoData extends BaseBean {
    public static final Parcelable.Creator<VerifiedInfoData> CREATOR = new VerifiedInfoDataCreator();
    public VerifiedInfoBean verifiedinfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Passes 0 as flags instead of the flags it received. On read, the nested bean's class
        // loader is used, and a null verifiedinfo comes back as null.
        dest.writeParcelable(this.verifiedinfo, 0);
    }

    public VerifiedInfoData() {
    }

    protected VerifiedInfoData(Parcel in) {
        super(in);
        this.verifiedinfo = (VerifiedInfoBean) in.readParcelable(VerifiedInfoBean.class.getClassLoader());
    }
}
