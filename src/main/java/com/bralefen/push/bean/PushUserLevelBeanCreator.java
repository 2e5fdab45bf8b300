/*
 * Creator for PushUserLevelBean, relying on the implicit default constructor. createFromParcel
 * forwards to readBean, which calls the bean's Parcel constructor, and newArray forwards to
 * createArray for a typed array.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PushUserLevelBeanCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel paramParcel)
  {
    return readBean(paramParcel);
  }

  public Object[] newArray(int paramInt)
  {
    return createArray(paramInt);
  }

  public PushUserLevelBean readBean(Parcel paramParcel)
  {
    return new PushUserLevelBean(paramParcel);
  }

  public PushUserLevelBean[] createArray(int paramInt)
  {
    return new PushUserLevelBean[paramInt];
  }
}
