/*
 * Creator used to unparcel PushPrivilegeBean. createFromParcel forwards to readBean, which calls
 * the bean's Parcel constructor, and newArray forwards to createArray, which returns a
 * PushPrivilegeBean array of the requested length.
 */
package com.bralefen.push.bean;

import android.os.Parcel;

final class PushPrivilegeBeanCreator implements android.os.Parcelable.Creator
{

    PushPrivilegeBeanCreator()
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

    public PushPrivilegeBean readBean(Parcel parcel)
    {
        return new PushPrivilegeBean(parcel);
    }

    public PushPrivilegeBean[] createArray(int i)
    {
        return new PushPrivilegeBean[i];
    }
}
