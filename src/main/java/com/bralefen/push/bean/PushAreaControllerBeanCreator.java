/*
 * Parcelable creator that rebuilds PushAreaControllerBean objects. createFromParcel hands the
 * parcel to readBean, which calls the bean's Parcel constructor, and newArray delegates to
 * createArray for a typed array.
 */
package com.bralefen.push.bean;

import android.os.Parcel;

final class PushAreaControllerBeanCreator implements android.os.Parcelable.Creator
{

    PushAreaControllerBeanCreator()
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

    public PushAreaControllerBean readBean(Parcel parcel)
    {
        return new PushAreaControllerBean(parcel);
    }

    public PushAreaControllerBean[] createArray(int i)
    {
        return new PushAreaControllerBean[i];
    }
}
