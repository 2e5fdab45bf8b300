package com.bralefen.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Card shown in the popular list, carried by PopularBean. The app reads none of its fields.
 */
public class CardBean implements Parcelable {
    public CardBean() {
    }

    protected CardBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<CardBean> CREATOR = new Parcelable.Creator<CardBean>() {
        @Override
        public CardBean createFromParcel(Parcel in) {
            return new CardBean(in);
        }

        @Override
        public CardBean[] newArray(int size) {
            return new CardBean[size];
        }
    };
}
