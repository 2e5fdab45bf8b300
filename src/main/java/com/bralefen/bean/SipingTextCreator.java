/*
 * Parcelable creator for the nested Beans.SipingText type, building instances through its Parcel
 * constructor and allocating arrays of null slots.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class SipingTextCreator implements Parcelable.Creator<Beans.SipingText> {
    @Override
    public Beans.SipingText createFromParcel(Parcel in) {
        return new Beans.SipingText(in);
    }

    @Override
    public Beans.SipingText[] newArray(int size) {
        return new Beans.SipingText[size];
    }
}
