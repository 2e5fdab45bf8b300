/*
 * Parcelable creator for PushBean. The untyped createFromParcel and newArray overrides forward to
 * the typed readBean and createArray, which build a bean from the parcel or an empty array.
 */
package com.bralefen.push.bean;

import android.os.Parcel;

final class PushBeanCreator implements android.os.Parcelable.Creator
{

    PushBeanCreator()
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

    public PushBean readBean(Parcel parcel)
    {
        return new PushBean(parcel);
    }

    public PushBean[] createArray(int i)
    {
        return new PushBean[i];
    }
}
