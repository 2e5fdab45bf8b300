/*
 * Creator for the nested Beans.Live type: each Parcel becomes one instance via its constructor,
 * and arrays come back empty.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveCreator implements Parcelable.Creator<Beans.Live> {
    @Override
    public Beans.Live createFromParcel(Parcel in) {
        return new Beans.Live(in);
    }

    @Override
    public Beans.Live[] newArray(int size) {
        return new Beans.Live[size];
    }
}
