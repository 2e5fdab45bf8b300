/*
 * Carries a user's verification across a Parcel: an int type, two strings, a boolean flag and a
 * label list.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A user's verification: its type (0 when not verified), the verified name, the credentials text,
 * the official flag and the labels (only the first is shown).
 */
public class VerifiedBean implements Parcelable {
    public int type;
    public String realname;
    public String credentials;
    public boolean official;
    public List<String> label;

    public VerifiedBean() {
    }

    protected VerifiedBean(Parcel in) {
        type = in.readInt();
        realname = in.readString();
        credentials = in.readString();
        // The boolean travels as one byte; any nonzero byte reads as true, and writeToParcel only
        // ever writes 1 or 0.
        official = in.readByte() != 0;
        // Comes back null if a null list was written, so code that reads the first label has to
        // handle both null and empty.
        label = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order int, string, string, byte, list must stay identical to the constructor's reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(realname);
        dest.writeString(credentials);
        dest.writeByte(official ? (byte) 1 : (byte) 0);
        dest.writeStringList(label);
    }

    public static final Parcelable.Creator<VerifiedBean> CREATOR = new Parcelable.Creator<VerifiedBean>() {
        @Override
        public VerifiedBean createFromParcel(Parcel in) {
            return new VerifiedBean(in);
        }

        @Override
        public VerifiedBean[] newArray(int size) {
            return new VerifiedBean[size];
        }
    };
}
