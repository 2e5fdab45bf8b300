/*
 * Parcelable creator for PushMessageBean. Each untyped Creator method forwards to a typed twin:
 * readBean builds the bean through its Parcel constructor, and createArray allocates a
 * PushMessageBean array of the given size.
 */
package com.bralefen.push.bean;

import android.os.Parcel;

final class PushMessageBeanCreator implements android.os.Parcelable.Creator
{

    PushMessageBeanCreator()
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

    public PushMessageBean readBean(Parcel parcel)
    {
        return new PushMessageBean(parcel);
    }

    public PushMessageBean[] createArray(int i)
    {
        return new PushMessageBean[i];
    }
}
