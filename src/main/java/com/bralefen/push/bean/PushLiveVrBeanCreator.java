/*
 * Creator that rebuilds PushLiveVrBean from a Parcel. The raw Creator overrides delegate to
 * readBean, which calls the Parcel constructor, and to createArray, which returns a typed array of
 * the given length.
 */
package com.bralefen.push.bean;

import android.os.Parcel;

final class PushLiveVrBeanCreator implements android.os.Parcelable.Creator
{

    PushLiveVrBeanCreator()
    {
    }

    public Object createFromParcel(Parcel parcel)
    {
        return readBean(parcel);
    }

    public Object[] newArray(int i)
    {
        return createArray(i);
    }

    public PushLiveVrBean readBean(Parcel parcel)
    {
        return new PushLiveVrBean(parcel);
    }

    public PushLiveVrBean[] createArray(int i)
    {
        return new PushLiveVrBean[i];
    }
}
