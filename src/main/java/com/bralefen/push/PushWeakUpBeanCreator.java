/*
 * Raw Parcelable.Creator that rebuilds a PushWeakUpBean by handing the Parcel to its constructor,
 * and creates arrays of the bean type whose slots start null.
 */
package com.bralefen.push;

import android.os.Parcel;
import android.os.Parcelable;

final class PushWeakUpBeanCreator implements Parcelable.Creator {
    @Override
	public Object createFromParcel(Parcel parcel) {
        return this.newBean(parcel);
    }

    @Override
	public Object[] newArray(int size) {
        return this.newBeanArray(size);
    }

    public PushWeakUpBean newBean(Parcel parcel) {
        return new PushWeakUpBean(parcel);
    }

    public PushWeakUpBean[] newBeanArray(int size) {
        return new PushWeakUpBean[size];
    }
}
