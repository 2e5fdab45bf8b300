/*
 * Rebuilds PushNotificationBean instances when they are unparcelled. createFromParcel routes
 * through readBean to the bean's Parcel constructor, and newArray routes through createArray,
 * which returns a null-filled typed array of the requested length.
 */
package com.bralefen.push.bean;

import android.os.Parcel;

final class PushNotificationBeanCreator implements android.os.Parcelable.Creator
{

    PushNotificationBeanCreator()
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

    public PushNotificationBean readBean(Parcel parcel)
    {
        return new PushNotificationBean(parcel);
    }

    public PushNotificationBean[] createArray(int i)
    {
        return new PushNotificationBean[i];
    }
}
