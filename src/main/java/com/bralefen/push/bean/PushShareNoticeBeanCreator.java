/*
 * Parcelable creator for PushShareNoticeBean. The untyped Creator overrides forward to readBean,
 * which builds the bean through its Parcel constructor, and to createArray, which returns a typed
 * array of the given size.
 */
package com.bralefen.push.bean;

import android.os.Parcel;

final class PushShareNoticeBeanCreator implements android.os.Parcelable.Creator
{

    PushShareNoticeBeanCreator()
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

    public PushShareNoticeBean readBean(Parcel parcel)
    {
        return new PushShareNoticeBean(parcel);
    }

    public PushShareNoticeBean[] createArray(int i)
    {
        return new PushShareNoticeBean[i];
    }
}
