/*
 * A single reply on top of BaseBean, with ids, text, time, author, an optional quote and a local
 * blocked flag. The Parcel constructor first lets BaseBean read its part, then reads these fields
 * in writeToParcel's order, ending with blocked as a trailing byte.
 */
package com.bralefen.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralefen.bean.AuchorBean;
import com.lidroid.xutils.BaseBean;

public class ReplyBean extends BaseBean {

    public static final Parcelable.Creator<ReplyBean> CREATOR = new ReplyBeanCreator();
    public String pid;
    public String rid;
    public String content;
    public String addtime;
    public AuchorBean user;
    public QuoteBean quote;

    /**
     * Stays false for beans built with the no-argument constructor; otherwise it is set from the
     * trailing parcel byte.
     */
    public boolean blocked = false;

    public ReplyBean() {
    }

    protected ReplyBean(Parcel in) {
        // The base part must be read first because writeToParcel writes it before these fields.
        super(in);
        pid = in.readString();
        rid = in.readString();
        content = in.readString();
        addtime = in.readString();
        user = in.readParcelable(AuchorBean.class.getClassLoader());
        quote = in.readParcelable(QuoteBean.class.getClassLoader());
        blocked = in.readByte() !=0 ;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(pid);
        dest.writeString(rid);
        dest.writeString(content);
        dest.writeString(addtime);
        // user and quote are written with flags 0, whatever flags this call received.
        dest.writeParcelable(user, 0);
        dest.writeParcelable(quote, 0);
        dest.writeByte((byte) (blocked?(byte)1:(byte)0));
    }
}
