/*
 * Rebuilds ChatBean objects from a Parcel through ChatBean's Parcel constructor and makes typed
 * arrays for the Parcelable machinery.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatBeanCreator implements Parcelable.Creator<ChatBean> {

    @Override
    public ChatBean createFromParcel(Parcel parcel) {
        return new ChatBean(parcel);
    }

    @Override
    public ChatBean[] newArray(int size) {
        return new ChatBean[size];
    }
}
