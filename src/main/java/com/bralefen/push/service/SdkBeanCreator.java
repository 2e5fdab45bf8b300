/*
 * CREATOR implementation for SdkBean. The raw Parcelable.Creator overrides forward to typed
 * helpers, and readBean can call SdkBean's protected Parcel constructor because both classes share
 * a package.
 */
package com.bralefen.push.service;

import android.os.Parcel;
import android.os.Parcelable;

final class SdkBeanCreator implements Parcelable.Creator {
    public SdkBeanCreator() {
    }

    public SdkBean readBean(Parcel source) {
        return new SdkBean(source);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return this.readBean(source);
    }

    public SdkBean[] createArray(int size) {
        return new SdkBean[size];
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }
}
