/*
 * Rebuilds a PhoneNumberBean from a Parcel through its protected constructor and allocates bean
 * arrays, serving as the Creator that PhoneNumberBean.CREATOR exposes; it must sit in the bean's
 * package to reach that constructor.
 */
package com.bralefen.game.phonenumber.model;

import android.os.Parcel;
import android.os.Parcelable;

 final class PhoneNumberBeanCreator implements Parcelable.Creator<PhoneNumberBean>{

    @Override
    public PhoneNumberBean createFromParcel(Parcel source) {
        return parseParcel(source);
    }

    @Override
    public PhoneNumberBean[] newArray(int size) {
        return newBeanArray(size);
    }

    public PhoneNumberBean parseParcel(Parcel parcel){
        return new PhoneNumberBean(parcel);
    }

    public  PhoneNumberBean[] newBeanArray(int size){
        return new PhoneNumberBean[size];
    }

}
