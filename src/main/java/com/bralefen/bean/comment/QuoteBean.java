/*
 * Reference to a quoted item, parcelled as id, deleted flag, text and author in that order. The
 * author goes through writeParcelable with flags 0 and is read back with AuchorBean's class
 * loader, so a null author stays null.
 */
package com.bralefen.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralefen.bean.AuchorBean;

public class QuoteBean implements Parcelable {
    public String qid;
    public boolean deleted;
    public String content;
    public AuchorBean user;
    public static final Parcelable.Creator<QuoteBean> CREATOR = new QuoteBeanCreator();

    public QuoteBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qid);
        // The deleted flag travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeString(content);
        dest.writeParcelable(user, 0);
    }

    protected QuoteBean(Parcel in) {
        qid = in.readString();
        deleted = in.readByte() != 0;
        content = in.readString();
        user = in.readParcelable(AuchorBean.class.getClassLoader());
    }
}
