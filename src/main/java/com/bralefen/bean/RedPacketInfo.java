/*
 * Holds a red packet as parsed from a message, with snake_case fields, and moves it across a
 * Parcel. toRedBean copies it into the camelCase RedBean.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralefen.bean.wallet.RedBean;

/**
 * The "redpacket" object of a message, with the same keys as a red packet's "iteminfo" and the
 * host's part beside them.
 */
public class RedPacketInfo implements Parcelable {
    public String ts_id;
    public int type;
    public int amount;
    public int host_amount;
    public int host_income;
    public int shares;
    public String comment;

    public RedPacketInfo() {
    }

    /**
     * Reads a string, five ints and a string, the same order writeToParcel uses; RedBean's Parcel
     * layout matches it field for field.
     */
    protected RedPacketInfo(Parcel in) {
        ts_id = in.readString();
        type = in.readInt();
        amount = in.readInt();
        host_amount = in.readInt();
        host_income = in.readInt();
        shares = in.readInt();
        comment = in.readString();
    }

    /**
     * Copies all seven fields one to one into a new RedBean, so later changes to the ints on
     * either object leave the other alone.
     */
    public RedBean toRedBean() {
        RedBean redBean = new RedBean();
        redBean.tsId = ts_id;
        redBean.type = type;
        redBean.amount = amount;
        redBean.hostAmount = host_amount;
        redBean.hostIncome = host_income;
        redBean.shares = shares;
        redBean.comment = comment;
        return redBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ts_id);
        dest.writeInt(type);
        dest.writeInt(amount);
        dest.writeInt(host_amount);
        dest.writeInt(host_income);
        dest.writeInt(shares);
        dest.writeString(comment);
    }

    public static final Parcelable.Creator<RedPacketInfo> CREATOR = new RedPacketInfoCreator();
}
