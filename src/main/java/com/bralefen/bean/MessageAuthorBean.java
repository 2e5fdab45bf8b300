package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A room audience member: an AuchorBean with the student verification sent beside it. The
 * verification is copied into the vs_* fields once parsed, so the Parcel carries only the
 * AuchorBean part and a list of members reads back with AuchorBean.CREATOR.
 */
public class MessageAuthorBean extends AuchorBean {
    public VerifyStudentInfo verify_student;

    public MessageAuthorBean() {
    }

    protected MessageAuthorBean(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<MessageAuthorBean> CREATOR = new MessageAuthorBeanCreator();

    public static class VerifyStudentInfo implements Parcelable {
        public int vs_status;
        public String option_student;
        public String vs_realname;
        public String vs_school;

        public VerifyStudentInfo() {
        }

        protected VerifyStudentInfo(Parcel in) {
            vs_status = in.readInt();
            option_student = in.readString();
            vs_realname = in.readString();
            vs_school = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(vs_status);
            dest.writeString(option_student);
            dest.writeString(vs_realname);
            dest.writeString(vs_school);
        }

        public static final Parcelable.Creator<VerifyStudentInfo> CREATOR = new VerifyStudentInfoCreator();
    }
}
