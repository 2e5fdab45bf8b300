/*
 * Parcelable bean with the flags iscert and isadult, stored after the BaseBean fields.
 */
package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.BaseBean;

public class RealNameBean extends BaseBean {
    public static final Parcelable.Creator<RealNameBean> CREATOR = new RealNameBeanCreator();
    public boolean iscert;
    public boolean isadult;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each boolean is written as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true. For example, iscert true and isadult false write 1 then 0.
        dest.writeByte(this.iscert ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isadult ? (byte) 1 : (byte) 0);
    }

    public RealNameBean() {
    }

    protected RealNameBean(Parcel in) {
        super(in);
        this.iscert = in.readByte() != 0;
        this.isadult = in.readByte() != 0;
    }
}
