/*
 * Restores RankLevelsInfo from a Parcel via its Parcel constructor, and allocates RankLevelsInfo
 * arrays sized by the caller.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class RankLevelsInfoCreator implements Parcelable.Creator<RankLevelsInfo> {
    @Override
    public RankLevelsInfo createFromParcel(Parcel in) {
        return new RankLevelsInfo(in);
    }

    @Override
    public RankLevelsInfo[] newArray(int size) {
        return new RankLevelsInfo[size];
    }
}
