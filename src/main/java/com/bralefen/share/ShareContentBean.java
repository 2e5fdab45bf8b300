package com.bralefen.share;

import android.os.Parcel;

import com.lidroid.xutils.BaseBean;

/** The reply of SystemUrls.SHARE_URL: the text of the share command or SMS. */
public class ShareContentBean extends BaseBean {
    public String content;

    public ShareContentBean() {
    }

    public ShareContentBean(Parcel in) {
        super(in);
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(content);
    }

    public static final Creator CREATOR = new ShareContentBeanCreator();
}
