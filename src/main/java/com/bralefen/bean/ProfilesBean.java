/*
 * Carries a user's server-side settings across a Parcel as nine int flags and a timezone string.
 * Each getter turns one flag into a boolean by comparing it with 1.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's settings as the server keeps them. Each option is 1 when on; the getters give it as a
 * boolean.
 */
public class ProfilesBean implements Parcelable {
    public int option_follow;
    public int option_dnd;
    public int option_notice;
    public int option_reply;
    public int option_message;
    public int option_sixin;
    public int option_followed_sixin;
    public int option_hidden_nearby;
    public int option_check_device;
    /**
     * This is the only field that is not a flag; it is written last and may be null, which
     * writeString and readString carry through.
     */
    public String timezone;

    public ProfilesBean() {
    }

    /**
     * Reads the nine ints and then the string in exactly the order writeToParcel writes them;
     * reordering either side shifts every later field.
     */
    protected ProfilesBean(Parcel in) {
        option_follow = in.readInt();
        option_dnd = in.readInt();
        option_notice = in.readInt();
        option_reply = in.readInt();
        option_message = in.readInt();
        option_sixin = in.readInt();
        option_followed_sixin = in.readInt();
        option_hidden_nearby = in.readInt();
        option_check_device = in.readInt();
        timezone = in.readString();
    }

    /**
     * Only the value 1 counts as on, so 0, 2 or -1 all read as false.
     */
    public boolean getOptionFollow() {
        return option_follow == 1;
    }

    public boolean getOptionDnd() {
        return option_dnd == 1;
    }

    public boolean getOptionNotice() {
        return option_notice == 1;
    }

    public boolean getOptionReply() {
        return option_reply == 1;
    }

    /**
     * This getter reads option_message; no field here carries the getter's own name.
     */
    public boolean getOptionOfficial() {
        return option_message == 1;
    }

    public boolean getOptionSiXin() {
        return option_sixin == 1;
    }

    public boolean getOptionFollowedSiXin() {
        return option_followed_sixin == 1;
    }

    public boolean getOptionHiddenNearby() {
        return option_hidden_nearby == 1;
    }

    /**
     * Reads option_check_device, and as with the others, only 1 gives true.
     */
    public boolean getCheckDevice() {
        return option_check_device == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(option_follow);
        dest.writeInt(option_dnd);
        dest.writeInt(option_notice);
        dest.writeInt(option_reply);
        dest.writeInt(option_message);
        dest.writeInt(option_sixin);
        dest.writeInt(option_followed_sixin);
        dest.writeInt(option_hidden_nearby);
        dest.writeInt(option_check_device);
        dest.writeString(timezone);
    }

    public static final Parcelable.Creator<ProfilesBean> CREATOR = new ProfilesBeanCreator();
}
