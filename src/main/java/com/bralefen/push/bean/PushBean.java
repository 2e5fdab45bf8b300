/*
 * Envelope of a raw push: type, trace id, text, user id and time, plus the typed BasePushMessage
 * built from the same payload. parse copies the envelope fields into that message and then lets it
 * parse the JSON item, so mBasePushMessage must be assigned before parse is called. In the Parcel
 * form the nested message is written last.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralefen.user.UserPrefs;

import org.json.JSONObject;

public class PushBean  implements Parcelable {
    public int _id;

    public int mType;

    public String mTraceid;

    public String mText;

    public String mUserid;

    public long mTime;
    /**
     * type的解析之后的值
     */
    public BasePushMessage mBasePushMessage;

    @Override
    public String toString() {
        return "PushBean{" +
                "_id=" + _id +
                ", mType=" + mType +
                ", mTraceid='" + mTraceid + '\'' +
                ", mText='" + mText + '\'' +
                ", mTime=" + mTime +
                '}';
    }

    /**
     * The copy must come before the delegate call because BasePushMessage.parse hashes mTraceid.
     * selfId gets the current user's uid, and mUserid fills both sendUserId and receiverId; a
     * subclass may then replace sendUserId with a uid taken from the JSON, which
     * isEnterMessageCenter compares against selfId.
     */
    public void parse(JSONObject item) {
        if (item != null) {
            mBasePushMessage.mType = mType;
            mBasePushMessage.mTraceid = mTraceid;
            mBasePushMessage.mText = mText;
            mBasePushMessage.mTime = mTime;
            mBasePushMessage.selfId = UserPrefs.getUid();
            mBasePushMessage.sendUserId = mUserid;
            mBasePushMessage.receiverId = mUserid;
            mBasePushMessage.parse(item);
        }
    }

    public PushBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this._id);
        dest.writeInt(this.mType);
        dest.writeString(this.mTraceid);
        dest.writeString(this.mText);
        dest.writeString(this.mUserid);
        dest.writeLong(this.mTime);
        // writeParcelable stores the concrete class name, so readParcelable below rebuilds the
        // subclass through that class's own CREATOR.
        dest.writeParcelable(this.mBasePushMessage, 0);
    }

    protected PushBean(Parcel in) {
        this._id = in.readInt();
        this.mType = in.readInt();
        this.mTraceid = in.readString();
        this.mText = in.readString();
        this.mUserid = in.readString();
        this.mTime = in.readLong();
        this.mBasePushMessage = in.readParcelable(BasePushMessage.class.getClassLoader());
    }

    public static final Parcelable.Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel source) {
            return new PushBean(source);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };
}
