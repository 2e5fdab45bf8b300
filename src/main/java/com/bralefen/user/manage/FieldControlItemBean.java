/*
 * One entry of a field-control list: an admin uid and a type string, parcelled as two strings. The
 * Parcel constructor reads admin then type, the same order writeToParcel writes them.
 */
package com.bralefen.user.manage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 场控列表中的一项：场控的uid和类型（"0" 为场控）
 */
public class FieldControlItemBean implements Parcelable {

	public String admin;
	public String type;

	public FieldControlItemBean() {
	}

	protected FieldControlItemBean(Parcel in) {
		admin = in.readString();
		type = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(admin);
		dest.writeString(type);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator CREATOR = new FieldControlItemCreator();
}
