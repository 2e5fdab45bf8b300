/*
 * Parcelable creator for PushOfficialBean. The raw Creator overrides return Object, so they
 * delegate to readBean, which constructs from the parcel, and to createArray, which builds a typed
 * array of the given size.
 */
package com.bralefen.push.bean;

import android.os.Parcel;

final class PushOfficialBeanCreator implements android.os.Parcelable.Creator
{

    PushOfficialBeanCreator()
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

    public PushOfficialBean readBean(Parcel parcel)
    {
        return new PushOfficialBean(parcel);
    }

    public PushOfficialBean[] createArray(int i)
    {
        return new PushOfficialBean[i];
    }
}
