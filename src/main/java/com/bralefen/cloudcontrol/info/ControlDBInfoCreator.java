/*
 * Gives Android's Parcelable framework a way to build ControlDBInfo objects. It calls
 * ControlDBInfo's protected Parcel constructor, which same-package access allows, and sizes
 * arrays; ControlDBInfo.CREATOR exposes it.
 */
package com.bralefen.cloudcontrol.info;

import android.os.Parcel;
import android.os.Parcelable;

final class ControlDBInfoCreator implements Parcelable.Creator<ControlDBInfo> {
    @Override
    public ControlDBInfo createFromParcel(Parcel source) {
        return new ControlDBInfo(source);
    }

    @Override
    public ControlDBInfo[] newArray(int size) {
        return new ControlDBInfo[size];
    }
}
