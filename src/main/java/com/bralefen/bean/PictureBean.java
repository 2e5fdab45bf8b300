/*
 * Pairs an image string with an optional SizeBean and parcels the image first, then the nested
 * size.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureBean implements Parcelable {

	public String image;

	public SizeBean size;

	public PictureBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(image);
		// writeParcelable also handles a null size, and readParcelable then returns null for it.
		dest.writeParcelable(size, flags);
	}

	protected PictureBean(Parcel in) {
		image = in.readString();
		size = in.readParcelable(SizeBean.class.getClassLoader());
	}

	public static final Parcelable.Creator<PictureBean> CREATOR = new PictureBeanCreator();

}
