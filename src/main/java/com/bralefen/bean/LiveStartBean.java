/*
 * Holds the settings chosen to start a live stream (title, cover, quality, game, landscape flag)
 * and carries them through a Parcel in a fixed order that both directions must keep.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveStartBean implements Parcelable {
	public String title;
	public String cover;
	public int quality;
	public String game;
	public boolean isLand ;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(cover);
		dest.writeInt(quality);
		dest.writeString(game);
		// The landscape flag is stored as one byte and read back as true when it is non-zero.
		dest.writeByte(isLand ? (byte) 1 : (byte) 0);
	}

	public LiveStartBean() {
	}

	protected LiveStartBean(Parcel in) {
		title = in.readString();
		cover = in.readString();
		quality = in.readInt();
		game = in.readString();
		isLand = in.readByte() != 0;
	}

	public static final Parcelable.Creator<LiveStartBean> CREATOR = new LiveStartBeanCreator();
}
