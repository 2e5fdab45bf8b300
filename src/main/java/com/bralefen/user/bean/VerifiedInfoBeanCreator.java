/*
 * Parcelable.Creator behind VerifiedInfoBean.CREATOR, which readParcelable uses when UserBean or
 * VerifiedInfoData reads a nested VerifiedInfoBean. It calls the protected Parcel constructor and
 * allocates typed arrays.
 */
package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class VerifiedInfoBeanCreator implements Parcelable.Creator {
    VerifiedInfoBeanCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createVerifiedInfoBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newVerifiedInfoBeanArray(size);
    }

    public VerifiedInfoBean createVerifiedInfoBean(Parcel in) {
        return new VerifiedInfoBean(in);
    }

    public VerifiedInfoBean[] newVerifiedInfoBeanArray(int size) {
        return new VerifiedInfoBean[size];
    }
}
