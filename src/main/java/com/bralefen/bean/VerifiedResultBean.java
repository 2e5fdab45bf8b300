/*
 * Carries a verification request's int status and its url across a Parcel.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * State of a verification request and the page that goes with it.
 */
public class VerifiedResultBean implements Parcelable {
    public int status;
    public String url;

    public VerifiedResultBean() {
    }

    /**
     * status is read as an int before url as a string, in the order writeToParcel writes them; url
     * comes back null if null was written.
     */
    protected VerifiedResultBean(Parcel in) {
        status = in.readInt();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(url);
    }

    public static final Parcelable.Creator<VerifiedResultBean> CREATOR = new Parcelable.Creator<VerifiedResultBean>() {
        @Override
        public VerifiedResultBean createFromParcel(Parcel in) {
            return new VerifiedResultBean(in);
        }

        @Override
        public VerifiedResultBean[] newArray(int size) {
            // Gives a null-filled array of the requested size.
            return new VerifiedResultBean[size];
        }
    };
}
