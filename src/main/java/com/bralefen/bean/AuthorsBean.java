/*
 * Carries a named, paged list of users: users holds AuchorBean entries, while offset and total
 * describe the page. The bean crosses components as a Parcelable, and its write and read orders
 * must match.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.BaseBean;

import java.util.List;

public class AuthorsBean extends BaseBean {
    public String name;
    public List<AuchorBean> users;
    public String offset;
    public int total;

    public AuthorsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        // Each user is written through AuchorBean.writeToParcel and rebuilt with
        // AuchorBean.CREATOR; a null list reads back as null.
        dest.writeTypedList(users);
        dest.writeString(this.offset);
        dest.writeInt(this.total);
    }

    protected AuthorsBean(Parcel in) {
        super(in);
        this.name = in.readString();
        this.users = in.createTypedArrayList(AuchorBean.CREATOR);
        this.offset = in.readString();
        this.total = in.readInt();
    }

    public static final Parcelable.Creator<AuthorsBean> CREATOR = new AuthorsBeanCreator();
}
