/*
 * Records that some kind of data has changed, as a type code plus a changed flag, so the record
 * can cross Android component boundaries as a Parcelable. TYPE_HOME_CHANGE is the only type code
 * defined here.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 数据变化bean;
 */
public class DataChangeBean implements Parcelable {
    /**
     * 主页的数据变化;
     */
    public final static int TYPE_HOME_CHANGE = 1;


    public int type;
    /**
     * 是否数据发生变化;
     */
    public boolean isChanged;

    public DataChangeBean() {
    }

    public DataChangeBean(final int type, final boolean changed) {
        this.type = type;
        this.isChanged = changed;
    }

    @Override
    public String toString() {
        return "DataChangeBean{" +
                "type=" + type +
                ", isChanged=" + isChanged +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Type is written before the flag, and the Parcel constructor must read them in that
        // order; the boolean travels as a single byte, 1 or 0.
        dest.writeInt(this.type);
        dest.writeByte(this.isChanged ? (byte) 1 : (byte) 0);
    }

    protected DataChangeBean(Parcel in) {
        this.type = in.readInt();
        this.isChanged = in.readByte() != 0;
    }

    public static final Creator<DataChangeBean> CREATOR = new DataChangeBeanCreator();
}
