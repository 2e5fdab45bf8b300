/*
 * Parcelable creator for MessageAuthorBean: createFromParcel passes the Parcel to the bean's
 * constructor, and newArray allocates an array of the requested size.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageAuthorBeanCreator implements Parcelable.Creator<MessageAuthorBean> {
    @Override
    public MessageAuthorBean createFromParcel(Parcel in) {
        return new MessageAuthorBean(in);
    }

    @Override
    public MessageAuthorBean[] newArray(int size) {
        return new MessageAuthorBean[size];
    }
}
