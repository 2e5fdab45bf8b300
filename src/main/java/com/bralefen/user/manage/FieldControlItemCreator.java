/*
 * Rebuilds FieldControlItemBean objects and arrays from a Parcel for Android's Parcelable system;
 * the untyped interface methods delegate to typed helpers.
 */
package com.bralefen.user.manage;

import android.os.Parcel;
import android.os.Parcelable;

final class FieldControlItemCreator implements Parcelable.Creator {
  
	
	@Override
	public Object createFromParcel(Parcel source) {
		return readItem(source);
	}

	public FieldControlItemBean readItem(Parcel source) {
		// The bean's Parcel constructor must read fields in the order they were written.
		FieldControlItemBean item = new FieldControlItemBean(source);
		return item;
	}

	@Override
	public Object[] newArray(int size) {
		return newItemArray(size);
	}

	public FieldControlItemBean[] newItemArray(int size) {
		return new FieldControlItemBean[size];
	}
}
