/*
 * Parcelable creator for the nested Beans.LiveStopBean; its Parcel constructor does the reading
 * and must follow the order in which the fields were written.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveStopBeanCreator implements Parcelable.Creator<Beans.LiveStopBean> {
    @Override
    public Beans.LiveStopBean createFromParcel(Parcel in) {
        return new Beans.LiveStopBean(in);
    }

    @Override
    public Beans.LiveStopBean[] newArray(int size) {
        return new Beans.LiveStopBean[size];
    }
}
