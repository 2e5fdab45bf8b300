/*
 * Parcelable.Creator for ChangeUserBean. Each untyped entry point forwards to a typed helper: one
 * calls the Parcel constructor and one allocates a ChangeUserBean array of the requested size.
 */
package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ChangeUserBeanCreator implements Parcelable.Creator {
    ChangeUserBeanCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createChangeUserBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newChangeUserBeanArray(size);
    }

    public ChangeUserBean createChangeUserBean(Parcel in) {
        return new ChangeUserBean(in);
    }

    public ChangeUserBean[] newChangeUserBeanArray(int size) {
        return new ChangeUserBean[size];
    }
}
