/*
 * Parcelable creator for PushTaskProgressBean. Each Object-typed Creator method delegates to a
 * typed helper: readBean constructs the bean from the parcel, and createArray returns a
 * null-filled array of the requested size.
 */
package com.bralefen.push.bean;

import android.os.Parcel;

final class PushTaskProgressBeanCreator implements android.os.Parcelable.Creator
{

    PushTaskProgressBeanCreator()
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

    public PushTaskProgressBean readBean(Parcel parcel)
    {
        return new PushTaskProgressBean(parcel);
    }

    public PushTaskProgressBean[] createArray(int i)
    {
        return new PushTaskProgressBean[i];
    }
}
