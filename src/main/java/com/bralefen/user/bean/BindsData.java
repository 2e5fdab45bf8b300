/*
 * Holds the account's bound sources and carries them across a Parcel. The base class writes its
 * fields first and the typed list follows, so the Parcel constructor must read them back in that
 * same order.
 */
package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.BaseBean;

import java.util.ArrayList;

/**
 * The account's bound sources, as the bind-list reply gives them.
 */
public class BindsData extends BaseBean {
    public static final Parcelable.Creator<BindsData> CREATOR = new BindsDataCreator();
    public ArrayList<BindBean> binds;

    public BindsData() {
    }

    protected BindsData(Parcel in) {
        super(in);
        // The list is read after super(in) has consumed the base fields, matching writeToParcel's
        // order.
        this.binds = in.createTypedArrayList(BindBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.binds);
    }
}
