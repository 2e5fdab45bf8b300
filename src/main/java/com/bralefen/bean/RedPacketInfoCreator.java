/*
 * Parcelable creator for RedPacketInfo; each Parcel becomes a new instance through the
 * constructor, and arrays are allocated empty at the requested size.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class RedPacketInfoCreator implements Parcelable.Creator<RedPacketInfo> {
    @Override
    public RedPacketInfo createFromParcel(Parcel in) {
        return new RedPacketInfo(in);
    }

    @Override
    public RedPacketInfo[] newArray(int size) {
        return new RedPacketInfo[size];
    }
}
