/*
 * Holds the common fields of one push message and carries them through a Parcel. Subclasses
 * override parse and convert to fill their own fields from a JSON item. parse derives the
 * notification id and tag from the trace id, so mTraceid must be set before it runs;
 * PushBean.parse does this by copying its own fields in first. Subclasses write their extra fields
 * after the ones written here.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public class BasePushMessage implements Parcelable{

    public int _id;

    public int mType;

    public String mTraceid;

    public String mText;

    public long mTime;

    public String mTitle;

    public int mnID;

    public int read = 0;

    public int del = 0;

    public String selfId;

    public String sendUserId;

    public String receiverId;

    public String tag;

    public String batchid;

    @Override
    public String toString() {
        return "BasePushMessage{" +
                "_id=" + _id +
                ", mType=" + mType +
                ", mTraceid='" + mTraceid + '\'' +
                ", mText='" + mText + '\'' +
                ", mTime=" + mTime +
                ", mTitle='" + mTitle + '\'' +
                ", mnID=" + mnID +
                ", read=" + read +
                ", del=" + del +
                ", selfId='" + selfId + '\'' +
                ", sendUserId='" + sendUserId + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }

    /**
     * Only item is checked for null; the id comes from mTraceid, which the caller sets first. Its
     * hashCode becomes mnID and the decimal text of that becomes tag, so equal trace ids give the
     * same tag and id, and a second notify with them replaces the first. Example: a hash of 12345
     * gives tag "12345".
     */
    public void parse(JSONObject item) {
        if (item != null) {
            mnID = mTraceid.hashCode();
            tag = String.valueOf(mnID);
        }
    }

    /**
     * Only the value 1 counts as read; 0 and any other value count as unread.
     */
    public boolean isRead() {
        return read == 1;
    }

    /**
     * Empty here; subclasses override it to rebuild their parsed objects from the JSON strings
     * they keep.
     */
    public void convert() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly; any change must be made in
     * both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this._id);
        dest.writeInt(this.mType);
        dest.writeString(this.mTraceid);
        dest.writeString(this.mText);
        dest.writeLong(this.mTime);
        dest.writeString(this.mTitle);
        dest.writeInt(this.mnID);
        dest.writeInt(this.read);
        dest.writeInt(this.del);
        dest.writeString(this.selfId);
        dest.writeString(this.sendUserId);
        dest.writeString(this.receiverId);
        dest.writeString(this.tag);
        dest.writeString(this.batchid);
    }

    public BasePushMessage() {
    }

    protected BasePushMessage(Parcel in) {
        this._id = in.readInt();
        this.mType = in.readInt();
        this.mTraceid = in.readString();
        this.mText = in.readString();
        this.mTime = in.readLong();
        this.mTitle = in.readString();
        this.mnID = in.readInt();
        this.read = in.readInt();
        this.del = in.readInt();
        this.selfId = in.readString();
        this.sendUserId = in.readString();
        this.receiverId = in.readString();
        this.tag = in.readString();
        this.batchid = in.readString();
    }

    public static final Parcelable.Creator<BasePushMessage> CREATOR = new Creator<BasePushMessage>() {
        @Override
        public BasePushMessage createFromParcel(Parcel source) {
            return new BasePushMessage(source);
        }

        @Override
        public BasePushMessage[] newArray(int size) {
            return new BasePushMessage[size];
        }
    };

    /**
     * True when the sender differs from the current user, or when the type is one of the listed
     * codes whatever the sender. TextUtils.equals treats two nulls as equal.
     */
    public boolean isEnterMessageCenter() {
        return !TextUtils.equals(sendUserId, selfId)
                || mType == 32
                || mType == 63
                || mType == 36
                || mType == 53
                || mType == 54
                || mType == 56
                || mType == 61
                || mType == 62
                || mType == 74;
    }
}
