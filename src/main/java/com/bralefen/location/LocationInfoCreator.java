/*
 * Rebuilds LocationInfo objects from a Parcel and sizes arrays for them; the raw Creator methods
 * hand off to the typed fromParcel and newInfoArray helpers.
 */
package com.bralefen.location;

import android.os.Parcel;
import android.os.Parcelable;

final class LocationInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newInfoArray(size);
    }

    public LocationInfo fromParcel(Parcel parcel) {
        return new LocationInfo(parcel);
    }

    public LocationInfo[] newInfoArray(int size) {
        return new LocationInfo[size];
    }
}
