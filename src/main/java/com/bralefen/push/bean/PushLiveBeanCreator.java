/*
 * Parcelable creator for PushLiveBean. createFromParcel and newArray forward to typed helpers that
 * call the bean's Parcel constructor or allocate a PushLiveBean array of the requested size.
 */
package com.bralefen.push.bean;

import android.os.Parcel;

final class PushLiveBeanCreator implements android.os.Parcelable.Creator
{

    PushLiveBeanCreator()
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

    public PushLiveBean readBean(Parcel parcel)
    {
        return new PushLiveBean(parcel);
    }

    public PushLiveBean[] createArray(int i)
    {
        return new PushLiveBean[i];
    }
}
