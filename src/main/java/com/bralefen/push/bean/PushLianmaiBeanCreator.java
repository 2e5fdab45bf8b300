/*
 * Rebuilds PushLianmaiBean objects for Parcelable transport. The Object-typed Creator methods
 * forward to readBean, which constructs from the parcel, and to createArray, which returns a
 * PushLianmaiBean array of the given length.
 */
package com.bralefen.push.bean;

import android.os.Parcel;

final class PushLianmaiBeanCreator implements android.os.Parcelable.Creator
{

    PushLianmaiBeanCreator()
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

    public PushLianmaiBean readBean(Parcel parcel)
    {
        return new PushLianmaiBean(parcel);
    }

    public PushLianmaiBean[] createArray(int i)
    {
        return new PushLianmaiBean[i];
    }
}
