/*
 * Holds one platform's gift display and behaviour flags, and moves them across processes through a
 * Parcel or out as a JSONObject. An integer flag counts as set only when it equals 1, and the is*
 * accessors test for that. Activity status instead depends on activity_gift being non-empty. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order, because a
 * Parcel carries no field names. copyBean returns a new instance holding the same references, so
 * both objects share the rand_pics list.
 */
package com.bralefen.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftPropertyAndroid implements Parcelable {
    public String desc;
    public String desctop;
    public String screenshottime;
    public int effectPngGift;
    public int repeatGift;
    public int effectGift;
    public int faceuGift;
    public String isVibrate;
    public String giftIdentity;
    public String pic;
    public int level;
    public String rand_pic;
    public List<String> rand_pics;
    public int privilege;
    public int isWorldGift; // 是否是世界礼物 1 为是
    public String worldIcon; // 世界礼物的等级标识图片 isWorldGift==1时有效
    public String worldDesc; // 世界礼物的名称 isWorldGift==1时有效
    public int is_new;
    public String gif;
    public String tagImage;
    public int isBingRepeat;
    public int is_guard; // 是否是守护礼物 1 为是
    public int guard_life; // 守护礼物的生命周期
    public String guard_gif;
    public String activity_gift; // 此字段不为空，说明该礼物是活动礼物
    public String click_toast; // 单击后的气泡消息
    public String activity_skip_toast; // 活动状态结束toast
    public int ktvGift;
    public GiftPropertyEffect effect;

    public GiftPropertyAndroid() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a read here
     * without the matching write there shifts every later value onto the wrong field.
     */
    protected GiftPropertyAndroid(Parcel in) {
        desc = in.readString();
        desctop = in.readString();
        screenshottime = in.readString();
        effectPngGift = in.readInt();
        repeatGift = in.readInt();
        effectGift = in.readInt();
        faceuGift = in.readInt();
        isVibrate = in.readString();
        giftIdentity = in.readString();
        pic = in.readString();
        level = in.readInt();
        rand_pic = in.readString();
        // createStringArrayList is the counterpart of writeStringList, and a null list written
        // there reads back as null here.
        rand_pics = in.createStringArrayList();
        privilege = in.readInt();
        isWorldGift = in.readInt();
        worldIcon = in.readString();
        worldDesc = in.readString();
        is_new = in.readInt();
        gif = in.readString();
        tagImage = in.readString();
        isBingRepeat = in.readInt();
        is_guard = in.readInt();
        guard_life = in.readInt();
        guard_gif = in.readString();
        activity_gift = in.readString();
        click_toast = in.readString();
        activity_skip_toast = in.readString();

    }

    /**
     * The Parcel framework finds this public static CREATOR when rebuilding the type, for example
     * when GiftPropertyBean calls readParcelable for its platform sub-objects.
     */
    public static final Parcelable.Creator<GiftPropertyAndroid> CREATOR = new GiftPropertyAndroidCreator();

    @Override
    public String toString() {
        // Used only for logging: rand_pics prints through List.toString, and null strings print as
        // null inside the quotes.
        return "GiftPropertyAndroid{" +
                "desc='" + desc + '\'' +
                ", desctop='" + desctop + '\'' +
                ", screenshottime='" + screenshottime + '\'' +
                ", effectPngGift=" + effectPngGift +
                ", repeatGift=" + repeatGift +
                ", effectGift=" + effectGift +
                ", faceuGift=" + faceuGift +
                ", isVibrate='" + isVibrate + '\'' +
                ", giftIdentity='" + giftIdentity + '\'' +
                ", pic='" + pic + '\'' +
                ", level=" + level +
                ", rand_pic='" + rand_pic + '\'' +
                ", rand_pics=" + rand_pics +
                ", privilege=" + privilege +
                ", isWorldGift=" + isWorldGift +
                ", worldIcon='" + worldIcon + '\'' +
                ", worldDesc='" + worldDesc + '\'' +
                ", is_new=" + is_new +
                ", gif='" + gif + '\'' +
                ", tagImage='" + tagImage + '\'' +
                ", isBingRepeat='" + isBingRepeat + '\'' +
                ", is_guard='" + is_guard + '\'' +
                ", guard_life='" + guard_life + '\'' +
                ", guard_gif='" + guard_gif + '\'' +
                ", activity_gift='" + activity_gift + '\'' +
                ", click_toast='" + click_toast + '\'' +
                ", activity_skip_toast='" + activity_skip_toast + '\'' +
                '}';
    }

    /**
     * True when any of the three effect flags equals 1; for example effectPngGift 0, effectGift 0
     * and faceuGift 1 gives true. repeatGift plays no part. GiftPropertyBean.isSupportEffectGift
     * relies on this check.
     */
    public boolean isEffectGift() {
        return effectPngGift == 1 || effectGift == 1 || faceuGift == 1;
    }

    /**
     * Returns tagImage as it is, which may be null; GiftPropertyBean.getTag substitutes "" only
     * when the whole sub-object is missing.
     */
    public String getTag() {
        return tagImage;
    }

    /**
     * Builds a flat object keyed by field name. On org.json, put with a null value removes the
     * key, so null strings are absent from the result rather than present as null. A JSONException
     * is printed, and the partly filled object is still returned, so callers never receive null.
     */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("screenshottime", screenshottime);
            json.put("effectPngGift", effectPngGift);
            json.put("repeatGift", repeatGift);
            json.put("effectGift", effectGift);
            json.put("faceuGift", faceuGift);
            json.put("isVibrate", isVibrate);
            json.put("giftIdentity", giftIdentity);
            json.put("desc", desc);
            json.put("desctop", desctop);
            json.put("pic", pic);
            json.put("level", level);
            json.put("privilege", privilege);
            json.put("isWorldGift", isWorldGift);
            json.put("worldIcon", worldIcon);
            json.put("worldDesc", worldDesc);
            json.put("is_new", is_new);
            json.put("gif", gif);
            json.put("tagImage", tagImage);
            json.put("isBingRepeat", isBingRepeat);
            json.put("is_guard", is_guard);
            json.put("guard_life", guard_life);
            json.put("guard_gif", guard_gif);
            json.put("activity_gift", activity_gift);
            json.put("click_toast", click_toast);
            json.put("activity_skip_toast", activity_skip_toast);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public boolean isFaceU() {
        return faceuGift == 1;
    }

    /**
     * Copies field by field into a fresh instance. Sharing the immutable strings cannot leak
     * changes, but rand_pics is the same List object, so adding to the copy's list also changes
     * this one's.
     */
    public GiftPropertyAndroid copyBean() {
        GiftPropertyAndroid androidCopy = new GiftPropertyAndroid();
        androidCopy.screenshottime = screenshottime;
        androidCopy.effectPngGift = effectPngGift;
        androidCopy.repeatGift = repeatGift;
        androidCopy.effectGift = effectGift;
        androidCopy.faceuGift = faceuGift;
        androidCopy.isVibrate = isVibrate;
        androidCopy.giftIdentity = giftIdentity;
        androidCopy.desc = desc;
        androidCopy.desctop = desctop;
        androidCopy.pic = pic;
        androidCopy.level = level;
        androidCopy.privilege = privilege;
        androidCopy.rand_pic = rand_pic;
        androidCopy.rand_pics = rand_pics;
        androidCopy.isWorldGift = isWorldGift;
        androidCopy.worldIcon = worldIcon;
        androidCopy.worldDesc = worldDesc;
        androidCopy.is_new = is_new;
        androidCopy.gif = gif;
        androidCopy.tagImage = tagImage;
        androidCopy.isBingRepeat = isBingRepeat;
        androidCopy.ktvGift = ktvGift;
        androidCopy.is_guard = is_guard;
        androidCopy.guard_life = guard_life;
        androidCopy.guard_gif = guard_gif;
        androidCopy.activity_gift = activity_gift;
        androidCopy.click_toast = click_toast;
        androidCopy.activity_skip_toast = activity_skip_toast;

        return androidCopy;
    }

    public boolean isPrivilegeGift() {
        return privilege == 1;
    }

    public boolean isWorldGift() {
        return isWorldGift == 1;
    }

    /**
     * TextUtils.isEmpty counts both null and "" as not an activity gift; any other value, even a
     * single space, counts as one.
     */
    public boolean isActivityGift() {
        return !TextUtils.isEmpty(activity_gift);
    }

    public boolean isNewGift() {
        return is_new == 1;
    }

    public boolean isPngGift() {
        return effectPngGift == 1;
    }

    public boolean isKTVGift() {
        return ktvGift == 1;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public boolean isBingRepeat() {
        return isBingRepeat == 1;
    }

    /**
     * Field order must stay identical to the Parcel constructor's reads; writeStringList for
     * rand_pics writes a length prefix that createStringArrayList reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeString(desctop);
        dest.writeString(screenshottime);
        dest.writeInt(effectPngGift);
        dest.writeInt(repeatGift);
        dest.writeInt(effectGift);
        dest.writeInt(faceuGift);
        dest.writeString(isVibrate);
        dest.writeString(giftIdentity);
        dest.writeString(pic);
        dest.writeInt(level);
        dest.writeString(rand_pic);
        dest.writeStringList(rand_pics);
        dest.writeInt(privilege);
        dest.writeInt(isWorldGift);
        dest.writeString(worldIcon);
        dest.writeString(worldDesc);
        dest.writeInt(is_new);
        dest.writeString(gif);
        dest.writeString(tagImage);
        dest.writeInt(isBingRepeat);
        dest.writeInt(is_guard);
        dest.writeInt(guard_life);
        dest.writeString(guard_gif);
        dest.writeString(activity_gift);
        dest.writeString(click_toast);
        dest.writeString(activity_skip_toast);
    }

    public boolean isGuard() {
        return is_guard == 1;
    }
}
