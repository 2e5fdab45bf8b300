/*
 * Per-user flags for a room, including admin state, written to a Parcel as bytes, ints and
 * strings. The two role methods split admins by AdminType 0 and 1, so an admin with any other type
 * counts as neither.
 */
package com.bralefen.dialog.user;

import android.os.Parcel;
import android.os.Parcelable;

public class MiniUserStatusBean implements Parcelable {

    public boolean isAudience;
    public boolean isKick;
    public boolean isSilence;
    public String userid;
    public boolean isAdmin;
    public int AdminType;       // 0：普通房管, 1：荣誉房管
    public String AdminAddTime;

    /**
     * 是否普通房管
     */
    public boolean isCommonAreaController() {
        return this.isAdmin && this.AdminType == 0;
    }

    /**
     * 是否荣誉房管
     */
    public boolean isHonorAreaController() {
        return this.isAdmin && this.AdminType == 1;
    }

    @Override
    public String toString() {
        return "MiniUserStatusBean{" +
                "isAudience=" + isAudience +
                ", isKick=" + isKick +
                ", isSilence=" + isSilence +
                ", userid='" + userid + '\'' +
                ", isAdmin=" + isAdmin +
                ", AdminType=" + AdminType +
                ", AdminAddTime='" + AdminAddTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0, and the constructor treats any nonzero byte
        // as true; all seven fields must be read back in this same order.
        dest.writeByte(this.isAudience ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isKick ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSilence ? (byte) 1 : (byte) 0);
        dest.writeString(this.userid);
        dest.writeByte(this.isAdmin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.AdminType);
        dest.writeString(this.AdminAddTime);
    }

    public MiniUserStatusBean() {
    }

    protected MiniUserStatusBean(Parcel in) {
        this.isAudience = in.readByte() != 0;
        this.isKick = in.readByte() != 0;
        this.isSilence = in.readByte() != 0;
        this.userid = in.readString();
        this.isAdmin = in.readByte() != 0;
        this.AdminType = in.readInt();
        this.AdminAddTime = in.readString();
    }

    public static final Creator<MiniUserStatusBean> CREATOR = new MiniUserStatusBeanCreator();
}
