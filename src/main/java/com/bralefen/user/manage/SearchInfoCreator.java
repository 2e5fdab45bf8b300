/*
 * Rebuilds SearchInfo objects through its Parcel constructor and makes typed arrays of the
 * requested size for the framework.
 */
package com.bralefen.user.manage;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchInfoCreator implements Parcelable.Creator<SearchInfo> {
	@Override
	public SearchInfo createFromParcel(Parcel in) {
		return new SearchInfo(in);
	}

	@Override
	public SearchInfo[] newArray(int size) {
		return new SearchInfo[size];
	}
}
