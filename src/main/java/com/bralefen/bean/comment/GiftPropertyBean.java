/*
 * Gift properties with optional Android and iOS sub-objects of the same type. Most accessors read
 * only the Android one and answer false, null or "" when it is absent. The repeat-sending and
 * effect checks accept a flag either on the Android sub-object or on this bean's own top-level
 * fields. Parcelling writes the BaseBean part first, then this class's fields, with each
 * sub-object written through writeParcelable, and the Parcel constructor reads them back in that
 * order.
 */
package com.bralefen.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.BaseBean;

public class GiftPropertyBean extends BaseBean {
    public int repeatGift;
    public int effectGift;
    public int effectPngGift;
    public boolean isYearGift;
    public String desc;
    public String desctop;
    public String packname;
    public int level;
    public int privilege;
    public String level_icon;
    public String descexp;
    public GiftPropertyAndroid property_android;
    public GiftPropertyAndroid property_ios;

    public static final Parcelable.Creator<GiftPropertyBean> CREATOR = new GiftPropertyBeanCreator();

    /**
     * This and the delegating accessors below share one rule: a missing property_android means the
     * flag is off or the value is null.
     */
    public boolean isWorldGift() {
        return property_android == null ? false : property_android.isWorldGift();
    }

    public boolean isNewGift() {
        return property_android == null ? false : property_android.isNewGift();
    }

    public boolean isPngGift() {
        return property_android == null ? false : property_android.isPngGift();
    }

    public boolean isKTVGift() {
        return property_android == null ? false : property_android.isKTVGift();
    }

    public boolean isActivityGift() {
        return property_android == null ? false : property_android.isActivityGift();
    }

    public String getActivityId() {
        return property_android == null ? null : property_android.activity_gift;
    }

    public String getClickToast() {
        return property_android == null ? null : property_android.click_toast;
    }

    public String getActivitySkipToast() {
        return property_android == null ? null : property_android.activity_skip_toast;
    }


    /**
     * Returns the same pic value as getFaceUrl; both give null when property_android is absent.
     */
    public String getPngUrl() {
        return property_android == null ? null : property_android.pic;
    }


    public String getFaceUrl() {
        return property_android == null ? null : property_android.pic;
    }

    /**
     * Gives "" for a missing sub-object, but a present sub-object whose tagImage is null still
     * returns null.
     */
    public String getTag() {
        return property_android == null ? "" : property_android.getTag();
    }

    public boolean isAndroidFaceU() {
        return property_android != null && property_android.isFaceU();
    }

    /**
     * The only accessor that reads property_ios.
     */
    public boolean isIosFaceU() {
        return property_ios != null && property_ios.isFaceU();
    }

    @Override
    public String toString() {
        return "GiftPropertyBean{" +
                "repeatGift=" + repeatGift +
                ", effectGift=" + effectGift +
                ", effectPngGift=" + effectPngGift +
                ", desc='" + desc + '\'' +
                ", desctop='" + desctop + '\'' +
                ", packname='" + packname + '\'' +
                ", level=" + level +
                ", privilege=" + privilege +
                ", level_icon='" + level_icon + '\'' +
                ", descexp=" + descexp +
                ", property_android=" + property_android +
                ", property_ios=" + property_ios +
                '}';
    }

    /**
     * Returns a bean with every field at its Java default: flags 0, strings null and both
     * sub-objects null. Every accessor above therefore takes its absent-sub-object branch.
     */
    public static GiftPropertyBean createCompatible(){
        GiftPropertyBean giftPropertyBean = new GiftPropertyBean();
        return giftPropertyBean;
    }

    /**
     * Either source is enough. Android repeatGift 1 returns true at once; otherwise the top-level
     * repeatGift decides. For example, a null property_android with repeatGift 1 gives true, while
     * 0 on both sides gives false.
     */
    public boolean isSupportRepeatSendGift() {
        boolean isSupport = (property_android != null) && property_android.repeatGift == 1;
        return isSupport ? true :  this.repeatGift == 1;
    }

    /**
     * The Android side counts any of its three effect flags through isEffectGift. The top-level
     * fallback checks only effectGift and effectPngGift, because this class has no faceu field.
     */
    public boolean isSupportEffectGift() {
        boolean isSupport =  (property_android != null) && property_android.isEffectGift();
        return isSupport ? true : (this.effectGift == 1 || this.effectPngGift == 1);
    }
    public boolean isBingRepeat() {
        return property_android != null ? property_android.isBingRepeat() : false;
    }

    /**
     * Reads this bean's own privilege field, not property_android.privilege.
     */
    public boolean isPrivilegeGift() {
        return privilege == 1;
    }

    public GiftPropertyBean() {
        super();
    }

    /**
     * super(in) must run first because the BaseBean data comes before these fields in the parcel.
     * readParcelable returns null where writeParcelable wrote null, so absent sub-objects stay
     * absent after the round trip.
     */
    protected GiftPropertyBean(Parcel in) {
        super(in);
        repeatGift = in.readInt();
        effectGift = in.readInt();
        effectPngGift = in.readInt();
        // The boolean travels as one byte, and any nonzero byte reads back as true.
        isYearGift = in.readByte() != 0;
        desc = in.readString();
        desctop = in.readString();
        packname = in.readString();
        level = in.readInt();
        privilege = in.readInt();
        level_icon = in.readString();
        // The class loader lets readParcelable resolve the CREATOR; both platform sub-objects are
        // GiftPropertyAndroid, so they share one loader.
        property_android = in.readParcelable(GiftPropertyAndroid.class.getClassLoader());
        property_ios = in.readParcelable(GiftPropertyAndroid.class.getClassLoader());
        descexp = in.readString();
    }

    /**
     * The sub-objects are copied through their own copyBean, so changing the copy's flags does not
     * reach this bean. Null sub-objects stay null in the copy.
     */
    public GiftPropertyBean copyBean() {
        GiftPropertyBean copy = new GiftPropertyBean();
        copy.repeatGift = this.repeatGift;
        copy.effectGift = this.effectGift;
        copy.effectPngGift = this.effectPngGift;
        copy.isYearGift = this.isYearGift;
        copy.desc = this.desc;
        copy.desctop = this.desctop;
        copy.packname = this.packname;
        copy.level = this.level;
        copy.privilege = this.privilege;
        copy.level_icon =  this.level_icon;
        copy.descexp =  this.descexp;

        if( this.property_android != null)
            copy.property_android =  this.property_android.copyBean();

        if( this.property_ios != null)
            copy.property_ios =  this.property_ios.copyBean();
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base part goes first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(repeatGift);
        dest.writeInt(effectGift);
        dest.writeInt(effectPngGift);
        dest.writeByte((byte) (isYearGift ? 1 : 0));
        dest.writeString(desc);
        dest.writeString(desctop);
        dest.writeString(packname);
        dest.writeInt(level);
        dest.writeInt(privilege);
        dest.writeString(level_icon);
        dest.writeParcelable(property_android, flags);
        dest.writeParcelable(property_ios, flags);
        // descexp is written last here and read last there, so any new field must keep the same
        // position on both sides.
        dest.writeString(descexp);
    }
}
