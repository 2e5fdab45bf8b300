/*
 * Carries a user's three tag lists, live, makings and occupation, across a Parcel in that order.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A user's tags, one list per kind.
 */
public class Tags implements Parcelable {
    public List<String> live;
    public List<String> makings;
    public List<String> occupation;

    public Tags() {
    }

    /**
     * createStringArrayList returns null where writeStringList wrote a null list, so a missing
     * kind stays null rather than becoming empty.
     */
    protected Tags(Parcel in) {
        live = in.createStringArrayList();
        makings = in.createStringArrayList();
        occupation = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three lists must be written in the same order the constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(live);
        dest.writeStringList(makings);
        dest.writeStringList(occupation);
    }

    public static final Parcelable.Creator<Tags> CREATOR = new Parcelable.Creator<Tags>() {
        @Override
        public Tags createFromParcel(Parcel in) {
            return new Tags(in);
        }

        @Override
        public Tags[] newArray(int size) {
            return new Tags[size];
        }
    };
}
