/*
 * Parcelable holder for one binding's name, rid and source, written after the BaseBean fields.
 */
package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.BaseBean;

public class BindBean extends BaseBean {
    public static final Parcelable.Creator<BindBean> CREATOR = new BindBeanCreator();
    public String name;
    public String rid;
    public String source;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order here is source, rid, name, and the Parcel constructor reads them in the same
        // order. Reordering only one side would swap the strings.
        dest.writeString(this.source);
        dest.writeString(this.rid);
        dest.writeString(this.name);
    }

    public BindBean() {
    }

    protected BindBean(Parcel in) {
        super(in);
        this.source = in.readString();
        this.rid = in.readString();
        this.name = in.readString();
    }
}
