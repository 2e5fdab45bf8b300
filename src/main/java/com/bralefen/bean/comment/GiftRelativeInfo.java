/*
 * Ties a repeat identifier and count, plus a ktv flag, to a GiftPropertyBean, and forwards the
 * gift checks to that bean, answering false when it is missing. It parcels repeatId, repeatNum,
 * ktv and then the property bean, and reads them back in the same order.
 */
package com.bralefen.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftRelativeInfo implements Parcelable {
    public String repeatId;
    public int repeatNum;
    public GiftPropertyBean property;
    public int ktv;
    public static final Parcelable.Creator<GiftRelativeInfo> CREATOR = new GiftRelativeInfoCreator();

    public boolean isPrivilegeGift() {
        return property != null && property.isPrivilegeGift();
    }

    public boolean isSupportEffectGift() {
        return property == null ? false : property.isSupportEffectGift();
    }

    public boolean isBingRepeat() {
        return property == null ? false : property.isBingRepeat();
    }

    @Override
    public String toString() {
        return "GiftRelativeInfo{" +
                "repeatId='" + repeatId + '\'' +
                ", repeatNum=" + repeatNum +
                ", property=" + property +
                '}';
    }

    public GiftRelativeInfo() {
    }

    /**
     * Leaves ktv at 0, so isKTV is false for objects built here.
     */
    public GiftRelativeInfo(String pRepeatId, int pRepeatNum, GiftPropertyBean pPropBean){
        repeatId = pRepeatId;
        repeatNum = pRepeatNum;
        property = pPropBean;
    }

    public boolean isKTV() {
        return ktv == 1;
    }

    /**
     * Builds a filler object for missing data. repeatId is the current time in milliseconds as a
     * decimal string, property is an all-default bean, and repeatNum is 1. Because of this,
     * isEmpty returns false and the forwarded checks return false instead of failing on null.
     */
    public static GiftRelativeInfo createCompatible(){
        GiftRelativeInfo giftRelativeInfo = new GiftRelativeInfo();
        giftRelativeInfo.repeatId = String.valueOf(System.currentTimeMillis());
        GiftPropertyBean giftPropertyBean = GiftPropertyBean.createCompatible();
        giftRelativeInfo.property = giftPropertyBean;

        giftRelativeInfo.repeatNum = 1;
        return giftRelativeInfo;
    }

    /**
     * True only for the state left by the no-argument constructor: null id, null property and a
     * count of zero. ktv is ignored.
     */
    public boolean isEmpty() {
        return repeatId == null && property == null && repeatNum == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(repeatId);
        dest.writeInt(repeatNum);
        dest.writeInt(ktv);
        dest.writeParcelable(property, flags);
    }

    /**
     * Reads in writeToParcel's order; property comes back null if it was written as null.
     */
    protected GiftRelativeInfo(Parcel in) {
        repeatId = in.readString();
        repeatNum = in.readInt();
        ktv = in.readInt();
        property = in.readParcelable(GiftPropertyBean.class.getClassLoader());
    }
}
