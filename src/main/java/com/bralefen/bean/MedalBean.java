/*
 * Pairs a medal kind with a medal value and moves both strings through a Parcel, kind first.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MedalBean implements Parcelable {

	public String kind;
	public String medal;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(kind);
		dest.writeString(medal);
	}

	public MedalBean() {
	}

	public MedalBean(String kind, String medal) {
		this.kind = kind;
		this.medal = medal;
	}

	protected MedalBean(Parcel in) {
		this.kind = in.readString();
		this.medal = in.readString();
	}

	public static final Parcelable.Creator<MedalBean> CREATOR = new MedalBeanCreator();
}
