/*
 * Carries a task's limit and its finished count across a Parcel as two ints.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of a user task: how many are allowed and how many are done.
 */
public class UserTaskStateBean implements Parcelable {
    /**
     * Neither count is checked against the other, so finish can exceed limit.
     */
    public int limit;
    public int finish;

    public UserTaskStateBean() {
    }

    /**
     * limit is read before finish, as writeToParcel writes them; reversing one side would turn 3
     * done of 5 into 5 done of 3.
     */
    protected UserTaskStateBean(Parcel in) {
        limit = in.readInt();
        finish = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(limit);
        dest.writeInt(finish);
    }

    public static final Parcelable.Creator<UserTaskStateBean> CREATOR = new Parcelable.Creator<UserTaskStateBean>() {
        @Override
        public UserTaskStateBean createFromParcel(Parcel in) {
            return new UserTaskStateBean(in);
        }

        @Override
        public UserTaskStateBean[] newArray(int size) {
            return new UserTaskStateBean[size];
        }
    };
}
