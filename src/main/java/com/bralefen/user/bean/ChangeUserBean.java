/*
 * Wraps one user as a single nested Parcelable. The user is written with writeParcelable and read
 * back through AuchorBean's class loader, so a null user comes back as null.
 */
package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralefen.bean.AuchorBean;

/**
 * Event posted when the signed-in user changes, carrying the new user.
 */
public class ChangeUserBean implements Parcelable {
    public static final Parcelable.Creator<ChangeUserBean> CREATOR = new ChangeUserBeanCreator();
    public AuchorBean user;

    public ChangeUserBean() {
    }

    protected ChangeUserBean(Parcel in) {
        // The AuchorBean class loader lets the framework find that class's CREATOR when
        // unparcelling.
        this.user = in.readParcelable(AuchorBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
    }
}
