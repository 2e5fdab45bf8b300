/*
 * Pairs a school name with a list of SizeBean entries and parcels both, writing the list through
 * SizeBean's own parceling.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExtendBean implements Parcelable {
    public String school;
    public List<SizeBean> size;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.school);
        dest.writeTypedList(size);
    }

    public ExtendBean() {
    }

    protected ExtendBean(Parcel in) {
        this.school = in.readString();
        // Must follow writeToParcel's order; a null size list reads back as null.
        this.size = in.createTypedArrayList(SizeBean.CREATOR);
    }

    public static final Creator<ExtendBean> CREATOR = new ExtendBeanCreator();
}
