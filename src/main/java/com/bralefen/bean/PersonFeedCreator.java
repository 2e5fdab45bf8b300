/*
 * Restores PersonFeed from a Parcel through its Parcel constructor, and allocates PersonFeed
 * arrays whose entries start null.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PersonFeedCreator implements Parcelable.Creator<PersonFeed> {
    @Override
    public PersonFeed createFromParcel(Parcel in) {
        return new PersonFeed(in);
    }

    @Override
    public PersonFeed[] newArray(int size) {
        return new PersonFeed[size];
    }
}
