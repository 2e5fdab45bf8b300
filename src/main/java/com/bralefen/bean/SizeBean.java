/*
 * Carries a picture's width and height across a Parcel as two ints.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Width and height of a picture, in the order the Parcel constructor reads them.
 */
public class SizeBean implements Parcelable {
    public int width;
    public int height;

    public SizeBean() {
    }

    /**
     * Width is read first, then height, matching writeToParcel; swapping one side would bring
     * 1080x1920 back as 1920x1080.
     */
    protected SizeBean(Parcel in) {
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Parcelable.Creator<SizeBean> CREATOR = new Parcelable.Creator<SizeBean>() {
        @Override
        public SizeBean createFromParcel(Parcel in) {
            return new SizeBean(in);
        }

        @Override
        public SizeBean[] newArray(int size) {
            return new SizeBean[size];
        }
    };
}
