/*
 * Parcelable.Creator behind UserBean.CREATOR. It rebuilds a UserBean with the protected Parcel
 * constructor and allocates typed UserBean arrays for Parcel array reads.
 */
package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UserBeanCreator implements Parcelable.Creator {
    UserBeanCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createUserBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newUserBeanArray(size);
    }

    public UserBean createUserBean(Parcel in) {
        return new UserBean(in);
    }

    public UserBean[] newUserBeanArray(int size) {
        return new UserBean[size];
    }
}
