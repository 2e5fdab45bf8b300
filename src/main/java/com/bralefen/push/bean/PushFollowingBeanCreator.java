/*
 * Parcelable creator for PushFollowingBean. The raw-typed Creator overrides delegate to readBean,
 * which calls the bean's Parcel constructor, and to createArray, which returns a typed array of
 * the given size.
 */
package com.bralefen.push.bean;

import android.os.Parcel;

final class PushFollowingBeanCreator implements android.os.Parcelable.Creator
{

    PushFollowingBeanCreator()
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

    public PushFollowingBean readBean(Parcel parcel)
    {
        return new PushFollowingBean(parcel);
    }

    public PushFollowingBean[] createArray(int i)
    {
        return new PushFollowingBean[i];
    }
}
