/*
 * Rebuilds PushCommentBean instances from a Parcel. The generic Creator methods return Object, so
 * each one forwards to a typed helper that constructs the bean or allocates a sized array.
 */
package com.bralefen.push.bean;

import android.os.Parcel;

final class PushCommentBeanCreator implements android.os.Parcelable.Creator
{

    PushCommentBeanCreator()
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

    public PushCommentBean readBean(Parcel parcel)
    {
        return new PushCommentBean(parcel);
    }

    public PushCommentBean[] createArray(int i)
    {
        return new PushCommentBean[i];
    }
}
