/*
 * Parcelable creator for DataChangeBean: it rebuilds an instance through the Parcel constructor
 * and allocates typed arrays whose slots start null.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class DataChangeBeanCreator implements Parcelable.Creator<DataChangeBean> {
    @Override
    public DataChangeBean createFromParcel(Parcel in) {
        return new DataChangeBean(in);
    }

    @Override
    public DataChangeBean[] newArray(int size) {
        return new DataChangeBean[size];
    }
}
