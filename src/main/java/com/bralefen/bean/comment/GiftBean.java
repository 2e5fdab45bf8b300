/*
 * Gift data object made Parcelable: the Parcel constructor and writeToParcel must match field for
 * field, after each has handled the BaseBean part through super. Most feature queries go to the
 * optional property object and fall back to false, 0, null or an empty string when it is absent.
 * Pricing combines amount and discount, and subtype sorts gifts into red packet, sun and ordinary
 * kinds. copyBean makes a partial copy, with property copied through its own copyBean.
 */
package com.bralefen.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lidroid.xutils.BaseBean;

/**
 * 礼物实体类
 */
public class GiftBean extends BaseBean {

    /**
     * Subtype codes; isGift never tests TYPE_GIFT, so any subtype other than 1 or 3, including 0,
     * counts as an ordinary gift.
     */
    public static final int TYPE_REDPACKET = 1;
    public static final int TYPE_SUN = 3;
    public static final int TYPE_GIFT = 2;
    /**
     * Parcelled in both directions, but neither printed by toString nor carried over by copyBean.
     */
    public int bgId = 0;
    /**
     * Starts as an empty string rather than null, yet a parcel that carried a null id restores it
     * as null.
     */
    public String giftid = "";
    // 礼物名称
    public String giftname;
    // 礼物价格
    public long amount;
    // 礼物icon链接
    public String icon;
    // 礼物动画链接
    public String pic;
    // 礼物内容
    public String content;
    // 礼物平台
    public String platform;
    // 礼物顺序
    public int ordernum;
    // 是否展示
    public boolean is_show;
    // 礼物添加时间
    public String addtime;
    public String modtime;
    // 折扣金额
    public long discount;
    // 礼物分类：1 红包、2 礼物、3 太阳
    public int subtype;

    /**
     * Parcelled like the other fields but, like bgId, relativeInfo and the guard and time fields,
     * left at its default by copyBean.
     */
    public boolean downloading = false;
    /**
     * Optional; every accessor that delegates to it checks it for null first.
     */
    public GiftPropertyBean property;
    public GiftRelativeInfo relativeInfo;

    /**
     * Only the value 1 marks a guard gift (see isGuard).
     */
    public int is_guard;
    public int guard_life;
    public String guard_gif;
    public long addGuardTime;
    public long localAddTime;

    public GiftBean() {
    }

    /**
     * Null-safe delegations: each returns false when property is absent.
     */
    public boolean isAndroidFaceU() {
        return property != null && property.isAndroidFaceU();
    }

    public boolean isIosFaceU() {
        return property != null && property.isIosFaceU();
    }

    public boolean isNewGift() {
        return property == null ? false : property.isNewGift();
    }

    public boolean isWorldGift() {
        return property == null ? false : property.isWorldGift();
    }

    public boolean isActivityGift() {
        return property == null ? false : property.isActivityGift();
    }

    /**
     * These three return null, not an empty string, when property is absent, unlike getTag.
     */
    public String getActivityId() {
        return property == null ? null : property.getActivityId();
    }

    public String getClickToast() {
        return property == null ? null : property.getClickToast();
    }

    public String getActivitySkipToast() {
        return property == null ? null : property.getActivitySkipToast();
    }

    public boolean isSupportRepeatSendGift() {
        return property == null ? false : property.isSupportRepeatSendGift();
    }

    /**
     * These read property's int fields directly and give 0 without a property.
     */
    public int repeatGift() {
        return property == null ? 0 : property.repeatGift;
    }

    public int effectGift() {
        return property == null ? 0 : property.effectGift;
    }

    public int effectPngGift() {
        return property == null ? 0 : property.effectPngGift;
    }


    /**
     * Any positive discount makes the gift an activity gift; zero or negative does not.
     */
    public boolean isActivity() {
        return discount > 0;
    }

    public boolean isRedPacket() {
        return subtype == TYPE_REDPACKET;
    }

    public boolean isKTVGift() {
        return property == null ? false : property.isKTVGift();
    }

    /**
     * Excludes only the sun and red packet codes, so a default-constructed bean with subtype 0
     * counts as ordinary.
     */
    public boolean isGift() {
        return subtype != TYPE_SUN && subtype != TYPE_REDPACKET; //普通礼物
    }

    public boolean isSunGift() {
        return subtype == TYPE_SUN; //太阳礼物
    }

    /**
     * Example: amount 100 with discount 30 gives 70; discount 0 gives 100. Nothing clamps the
     * result, so discount 120 on amount 100 gives -20.
     */
    public long getAfterDiscountPrice() {
        return isActivity() ? amount - discount : amount;
    }

    public boolean isPrivilegeGift() {
        return property != null && property.isPrivilegeGift();
    }


    /**
     * Returns the undiscounted amount; getAfterDiscountPrice gives the discounted figure.
     */
    public long getPrice() {
        return amount;
    }

    /**
     * Gives an empty string, not null, when property is absent.
     */
    public String getTag() {
        return property == null ? "" : property.getTag();
    }

    /**
     * Reads in exactly the order writeToParcel writes. super(in) must run first because the
     * BaseBean data comes before these fields. A new field needs a read and a write at the same
     * position in both methods.
     */
    protected GiftBean(Parcel in) {
        super(in);
        bgId = in.readInt();
        giftid = in.readString();
        giftname = in.readString();
        amount = in.readLong();
        icon = in.readString();
        pic = in.readString();
        content = in.readString();
        platform = in.readString();
        ordernum = in.readInt();
        // Booleans travel as one byte, and any nonzero byte means true.
        is_show = in.readByte() != 0;
        addtime = in.readString();
        modtime = in.readString();
        discount = in.readLong();
        subtype = in.readInt();
        // Nested parcelables need their class loader, and either one comes back null if it was
        // written as null.
        property = in.readParcelable(GiftPropertyBean.class.getClassLoader());
        relativeInfo = in.readParcelable(GiftRelativeInfo.class.getClassLoader());
        downloading = in.readByte() != 0;
        is_guard = in.readInt();
        guard_life = in.readInt();
        guard_gif = in.readString();
        addGuardTime = in.readLong();
        localAddTime = in.readLong();
    }

    /**
     * The Android framework looks up this field by the exact name CREATOR when it restores a
     * GiftBean.
     */
    public static final Parcelable.Creator<GiftBean> CREATOR = new GiftBeanCreator();

    @Override
    public String toString() {
        // bgId and downloading are left out of this text.
        return "GiftBean{" +
                "giftid='" + giftid + '\'' +
                ", giftname='" + giftname + '\'' +
                ", amount=" + amount +
                ", icon='" + icon + '\'' +
                ", pic='" + pic + '\'' +
                ", content='" + content + '\'' +
                ", platform='" + platform + '\'' +
                ", ordernum=" + ordernum +
                ", is_show=" + is_show +
                ", addtime='" + addtime + '\'' +
                ", modtime='" + modtime + '\'' +
                ", discount=" + discount +
                ", subtype=" + subtype +
                ", property=" + property +
                ", relativeInfo=" + relativeInfo +
                              ", is_guard='" + is_guard + '\'' +
                              ", guard_life='" + guard_life + '\'' +
                              ", guard_gif='" + guard_gif + '\'' +
                              ", addGuardTime='" + addGuardTime + '\'' +
                              ", localAddTime='" + localAddTime + '\'' +
                '}';
    }

    /**
     * Falls back to icon when pic is null or empty.
     */
    public String getAnimPic() {
        return TextUtils.isEmpty(pic) ? icon : pic;
    }

    /**
     * Copies only the display and price fields. bgId, downloading, relativeInfo and the guard and
     * time fields keep their defaults. property is copied through its own copyBean rather than
     * shared.
     */
    public GiftBean copyBean() {
        GiftBean giftBean = new GiftBean();
        giftBean.giftid = this.giftid;
        giftBean.giftname = this.giftname;
        giftBean.amount = this.amount;
        giftBean.icon = this.icon;
        giftBean.pic = this.pic;
        giftBean.content = this.content;
        giftBean.platform = this.platform;
        giftBean.ordernum = this.ordernum;
        giftBean.is_show = this.is_show;
        giftBean.addtime = this.addtime;
        giftBean.modtime = this.modtime;
        giftBean.discount = this.discount;
        giftBean.subtype = this.subtype;
        // A null property stays null in the copy.
        if (property != null) {
            giftBean.property = this.property.copyBean();
        }
        return giftBean;

    }

    public boolean isGuard() {
        return is_guard == 1;
    }


    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first to match the super(in) call in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(bgId);
        dest.writeString(giftid);
        dest.writeString(giftname);
        dest.writeLong(amount);
        dest.writeString(icon);
        dest.writeString(pic);
        dest.writeString(content);
        dest.writeString(platform);
        dest.writeInt(ordernum);
        dest.writeByte((byte) (is_show ? 1 : 0));
        dest.writeString(addtime);
        dest.writeString(modtime);
        dest.writeLong(discount);
        dest.writeInt(subtype);
        dest.writeParcelable(property, flags);
        dest.writeParcelable(relativeInfo, flags);
        dest.writeByte((byte) (downloading ? 1 : 0));
        dest.writeInt(is_guard);
        dest.writeInt(guard_life);
        dest.writeString(guard_gif);
        dest.writeLong(addGuardTime);
        dest.writeLong(localAddTime);
    }

}
