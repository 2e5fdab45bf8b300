/*
 * Holds a personal feed item's type, resource id, content, count and publish time, all as strings,
 * and parcels them in declaration order.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonFeed implements Parcelable {
	 public String type;
	 public String resid;
	 public String content;
	 public String count;
	 public String pubtime;



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Even the count is written as a string, so readers must parse it themselves; the order
		// here matches the constructor.
		dest.writeString(type);
		dest.writeString(resid);
		dest.writeString(content);
		dest.writeString(count);
		dest.writeString(pubtime);
	}

	public PersonFeed() {
	}

	protected PersonFeed(Parcel in) {
	type = in.readString();
	resid = in.readString();
	content = in.readString();
	count = in.readString();
	pubtime = in.readString();
	}

	public static final Parcelable.Creator<PersonFeed> CREATOR = new PersonFeedCreator();
}
