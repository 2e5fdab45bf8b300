/*
 * Carries location fields as a Parcelable by extending BaseBean. writeToParcel writes the parent's
 * data and then six strings, and the Parcel constructor reads them back in the same order.
 */
package com.bralefen.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.BaseBean;

public class LocationInfo extends BaseBean {

    public String province;
    public String city;
    public String district;
    public String location;
    public String address;
    public String ip;

    public LocationInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel strings are positional, so the read order in LocationInfo(Parcel) must match this
     * write order exactly. A new field has to be added at the same place in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.province);
        parcel.writeString(this.city);
        parcel.writeString(this.district);
        parcel.writeString(this.location);
        parcel.writeString(this.address);
        parcel.writeString(this.ip);
    }

    protected LocationInfo(Parcel parcel) {
        super(parcel);
        this.province = parcel.readString();
        this.city = parcel.readString();
        this.district = parcel.readString();
        this.location = parcel.readString();
        this.address = parcel.readString();
        this.ip = parcel.readString();
    }

    public static final Parcelable.Creator<LocationInfo> CREATOR = new LocationInfoCreator();
}
