package com.bralefen.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Effect settings of a gift. The app reads none of its fields.
 */
public class GiftPropertyEffect implements Parcelable {
    public GiftPropertyEffect() {
    }

    protected GiftPropertyEffect(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<GiftPropertyEffect> CREATOR = new GiftPropertyEffectCreator();
}
