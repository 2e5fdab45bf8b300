package com.lidroid.xutils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reply envelope of every backend call: {errno, errmsg, time, consume, md5, data}.
 * {@code data} keeps the raw "data" JSON, which callbacks parse again. Subclasses call
 * {@link #writeToParcel} first and read these fields back through {@link #BaseBean(Parcel)}.
 */
public class BaseBean implements Parcelable {

    public int errno;
    public String errmsg;
    public long time;
    public int consume;
    public String md5;
    public String data;

    public BaseBean() {
    }

    public BaseBean(Parcel in) {
        errno = in.readInt();
        errmsg = in.readString();
        time = in.readLong();
        consume = in.readInt();
        md5 = in.readString();
        data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeString(errmsg);
        dest.writeLong(time);
        dest.writeInt(consume);
        dest.writeString(md5);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseBean> CREATOR = new Creator<BaseBean>() {
        @Override
        public BaseBean createFromParcel(Parcel in) {
            return new BaseBean(in);
        }

        @Override
        public BaseBean[] newArray(int size) {
            return new BaseBean[size];
        }
    };
}
