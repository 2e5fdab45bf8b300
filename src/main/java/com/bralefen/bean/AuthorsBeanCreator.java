package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a AuthorsBean through its Parcel constructor. newArray returns null-filled arrays.
 */
final class AuthorsBeanCreator implements Parcelable.Creator<AuthorsBean> {
    @Override
    public AuthorsBean createFromParcel(Parcel in) {
        return new AuthorsBean(in);
    }

    @Override
    public AuthorsBean[] newArray(int size) {
        return new AuthorsBean[size];
    }
}
