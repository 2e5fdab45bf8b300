/*
 * Holds a user's id, name and access token, and carries them through a Parcel so the user can pass
 * between Android components.
 */
package com.qihoo.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user of user/me.json plus the access token it was read with.
 */
public class QihooUser implements Parcelable {

	private String id;
	private String name;
	private String token;

	public QihooUser() {
	}

	/**
	 * Reads the three strings in the order writeToParcel writes them (id, name, token); changing
	 * one order without the other swaps the fields.
	 */
	protected QihooUser(Parcel in) {
		id = in.readString();
		name = in.readString();
		token = in.readString();
	}

	public String getId() {
		return id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(token);
	}

	public static final Creator<QihooUser> CREATOR = new Creator<QihooUser>() {
		@Override
		public QihooUser createFromParcel(Parcel in) {
			return new QihooUser(in);
		}

		@Override
		public QihooUser[] newArray(int size) {
			return new QihooUser[size];
		}
	};
}
