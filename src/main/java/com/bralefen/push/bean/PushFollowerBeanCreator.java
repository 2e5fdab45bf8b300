/*
 * Creator that unparcels PushFollowerBean. createFromParcel goes through readBean to the bean's
 * Parcel constructor, and newArray goes through createArray, which returns an array of the
 * requested length filled with nulls.
 */
package com.bralefen.push.bean;

import android.os.Parcel;

final class PushFollowerBeanCreator implements android.os.Parcelable.Creator
{

    PushFollowerBeanCreator()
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

    public PushFollowerBean readBean(Parcel parcel)
    {
        return new PushFollowerBean(parcel);
    }

    public PushFollowerBean[] createArray(int i)
    {
        return new PushFollowerBean[i];
    }
}
