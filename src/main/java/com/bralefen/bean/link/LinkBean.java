package com.bralefen.bean.link;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mic link of a feed, carried by FeedInfo. The app reads none of its fields.
 */
public class LinkBean implements Parcelable {
    public LinkBean() {
    }

    protected LinkBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<LinkBean> CREATOR = new Parcelable.Creator<LinkBean>() {
        @Override
        public LinkBean createFromParcel(Parcel in) {
            return new LinkBean(in);
        }

        @Override
        public LinkBean[] newArray(int size) {
            return new LinkBean[size];
        }
    };
}
