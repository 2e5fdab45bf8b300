/*
 * Parcelable creator that rebuilds a GameEntity through its Parcel constructor and makes typed
 * GameEntity arrays; the untyped interface methods delegate to the typed ones.
 */
package com.bralefen.live.prepare;

import android.os.Parcel;
import android.os.Parcelable;

final class GameEntityCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return this.createEntity(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newEntityArray(size);
    }

    public LiveGameSelectionActivity.GameEntity createEntity(Parcel source) {
        return new LiveGameSelectionActivity.GameEntity(source);
    }

    public LiveGameSelectionActivity.GameEntity[] newEntityArray(int size) {
        return new LiveGameSelectionActivity.GameEntity[size];
    }
}
