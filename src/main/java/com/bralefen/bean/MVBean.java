/*
 * Holds a music item's relateid, id and title as strings and moves them through a Parcel in
 * declaration order, which the Parcel constructor mirrors.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MVBean implements Parcelable {
	/**
	 * relateid : music_29827
	 * musicid : 29827
	 * music_title : 心跳
	 */

	public String relateid;
	public String musicid;
	public String music_title;

	@Override
	public String toString() {
		return "MVBean{" +
				"relateid='" + relateid + '\'' +
				", musicid='" + musicid + '\'' +
				", music_title='" + music_title + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must stay the same as the reads in the Parcel constructor, since parcels
		// carry no field names.
		dest.writeString(this.relateid);
		dest.writeString(this.musicid);
		dest.writeString(this.music_title);
	}

	public MVBean() {
	}

	protected MVBean(Parcel in) {
		this.relateid = in.readString();
		this.musicid = in.readString();
		this.music_title = in.readString();
	}

	public static final Parcelable.Creator<MVBean> CREATOR = new MVBeanCreator();
}
