/*
 * Parcelable creator for the nested MessageAuthorBean.VerifyStudentInfo; its Parcel constructor
 * must read fields in write order, and newArray allocates null-filled arrays.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class VerifyStudentInfoCreator implements Parcelable.Creator<MessageAuthorBean.VerifyStudentInfo> {
    @Override
    public MessageAuthorBean.VerifyStudentInfo createFromParcel(Parcel in) {
        return new MessageAuthorBean.VerifyStudentInfo(in);
    }

    @Override
    public MessageAuthorBean.VerifyStudentInfo[] newArray(int size) {
        return new MessageAuthorBean.VerifyStudentInfo[size];
    }
}
