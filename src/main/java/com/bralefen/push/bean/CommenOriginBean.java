/*
 * Plain Parcelable holder for the origin of a comment, which PushCommentBean fills from its
 * "origin" JSON through GsonHelper and nests in its own Parcel. writeToParcel and the Parcel
 * constructor share one field order: relateid, type, image, title, status, and a change to one
 * must be mirrored in the other.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommenOriginBean implements Parcelable {
    public String relateid;

    public int type;

    public String image;

    public String title;

    public int status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.relateid);
        dest.writeInt(this.type);
        dest.writeString(this.image);
        dest.writeString(this.title);
        dest.writeInt(this.status);
    }

    public CommenOriginBean() {
    }

    protected CommenOriginBean(Parcel in) {
        this.relateid = in.readString();
        this.type = in.readInt();
        this.image = in.readString();
        this.title = in.readString();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<CommenOriginBean> CREATOR = new Creator<CommenOriginBean>() {
        @Override
        public CommenOriginBean createFromParcel(Parcel source) {
            return new CommenOriginBean(source);
        }

        @Override
        public CommenOriginBean[] newArray(int size) {
            return new CommenOriginBean[size];
        }
    };
}
