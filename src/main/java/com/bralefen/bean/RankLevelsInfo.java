package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rank levels of a user. The app reads none of its fields; it only travels inside other beans.
 */
public class RankLevelsInfo implements Parcelable {
    public RankLevelsInfo() {
    }

    protected RankLevelsInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<RankLevelsInfo> CREATOR = new RankLevelsInfoCreator();
}
