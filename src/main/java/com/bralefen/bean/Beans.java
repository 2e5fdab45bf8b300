package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holder of the small live beans, each Parcelable through its own Creator.
 */
public class Beans {
    /**
     * An uploaded image. The app reads none of its fields.
     */
    public static class ImageUploadBean implements Parcelable {
        public ImageUploadBean() {
        }

        protected ImageUploadBean(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Parcelable.Creator<ImageUploadBean> CREATOR = new ImageUploadBeanCreator();
    }

    /**
     * A live. The app reads none of its fields.
     */
    public static class Live implements Parcelable {
        public Live() {
        }

        protected Live(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Parcelable.Creator<Live> CREATOR = new LiveCreator();
    }

    /**
     * The parameters of the running live: its id once started, the stream's sn, and where and
     * with which signature it is sent.
     */
    public static class LiveInfo implements Parcelable {
        public String liveId;
        public String sn;
        public String province;
        public String city;
        public String location;
        public String usign;

        public LiveInfo() {
        }

        protected LiveInfo(Parcel in) {
            liveId = in.readString();
            sn = in.readString();
            province = in.readString();
            city = in.readString();
            location = in.readString();
            usign = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(liveId);
            dest.writeString(sn);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(location);
            dest.writeString(usign);
        }

        public static final Parcelable.Creator<LiveInfo> CREATOR = new LiveInfoCreator();
    }

    /**
     * The reply to a stopped live. The app reads none of its fields.
     */
    public static class LiveStopBean implements Parcelable {
        public LiveStopBean() {
        }

        protected LiveStopBean(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Parcelable.Creator<LiveStopBean> CREATOR = new LiveStopBeanCreator();
    }

    /**
     * A text shown in a live. The app reads none of its fields.
     */
    public static class SipingText implements Parcelable {
        public SipingText() {
        }

        protected SipingText(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Parcelable.Creator<SipingText> CREATOR = new SipingTextCreator();
    }
}
