/*
 * Carries a red packet's id, type, amounts, share count and comment across a Parcel as a string,
 * five ints and a string.
 */
package com.bralefen.bean.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A red packet sent in a live room: its id, type, amount, the host's part, how many shares it is
 * split into, and the sender's words.
 */
public class RedBean implements Parcelable {
    public String tsId;
    public int type;
    public int amount;
    public int hostAmount;
    public int hostIncome;
    /**
     * Only stored here; nothing divides amount by shares or checks that either one is positive.
     */
    public int shares;
    public String comment;

    public RedBean() {
    }

    /**
     * Reads in the same order writeToParcel writes, the same layout RedPacketInfo uses, so the two
     * classes parcel identically field by field.
     */
    protected RedBean(Parcel in) {
        tsId = in.readString();
        type = in.readInt();
        amount = in.readInt();
        hostAmount = in.readInt();
        hostIncome = in.readInt();
        shares = in.readInt();
        comment = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tsId);
        dest.writeInt(type);
        dest.writeInt(amount);
        dest.writeInt(hostAmount);
        dest.writeInt(hostIncome);
        dest.writeInt(shares);
        dest.writeString(comment);
    }

    public static final Parcelable.Creator<RedBean> CREATOR = new Parcelable.Creator<RedBean>() {
        @Override
        public RedBean createFromParcel(Parcel in) {
            return new RedBean(in);
        }

        @Override
        public RedBean[] newArray(int size) {
            // Returns an array of nulls of the given size.
            return new RedBean[size];
        }
    };
}
