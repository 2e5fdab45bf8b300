/*
 * Parcelable room state: the room id, the author id and the per-user status list that
 * MiniProfileBean searches.
 */
package com.bralefen.dialog.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MiniRoomStatusBean implements Parcelable {

    public String roomid;
    public String author;
    public List<MiniUserStatusBean> users;


    @Override
    public String toString() {
        return "MiniRoomStatusBean{" +
                "roomid='" + roomid + '\'' +
                ", auchor='" + author + '\'' +
                ", users=" + users +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomid);
        dest.writeString(this.author);
        // The user list is written as a typed list and read back with MiniUserStatusBean.CREATOR;
        // the field order here must match the Parcel constructor.
        dest.writeTypedList(this.users);
    }

    public MiniRoomStatusBean() {
    }

    protected MiniRoomStatusBean(Parcel in) {
        this.roomid = in.readString();
        this.author = in.readString();
        this.users = in.createTypedArrayList(MiniUserStatusBean.CREATOR);
    }

    public static final Creator<MiniRoomStatusBean> CREATOR = new MiniRoomStatusBeanCreator();
}
