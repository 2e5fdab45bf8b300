/*
 * Holds only BasePushMessage data; parsing and parceling are inherited, and CREATOR rebuilds
 * instances through the protected Parcel constructor.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Push that a privilege was granted.
 */
public class PushPrivilegeBean extends BasePushMessage {
    public PushPrivilegeBean() {
    }

    protected PushPrivilegeBean(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PushPrivilegeBean> CREATOR = new PushPrivilegeBeanCreator();
}
