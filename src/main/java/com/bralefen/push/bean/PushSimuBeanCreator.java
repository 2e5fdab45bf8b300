/*
 * Rebuilds PushSimuBean objects from a Parcel. createFromParcel goes through readBean to the
 * bean's Parcel constructor, and newArray goes through createArray, which allocates a PushSimuBean
 * array of the requested length.
 */
package com.bralefen.push.bean;

import android.os.Parcel;

final class PushSimuBeanCreator implements android.os.Parcelable.Creator
{

    PushSimuBeanCreator()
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

    public PushSimuBean readBean(Parcel parcel)
    {
        return new PushSimuBean(parcel);
    }

    public PushSimuBean[] createArray(int i)
    {
        return new PushSimuBean[i];
    }
}
