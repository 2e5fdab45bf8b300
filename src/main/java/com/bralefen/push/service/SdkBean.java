/*
 * Parcelable carrier that pairs a received ImPacket with an id and several millisecond timestamps.
 * The packet travels as a Java serializable inside the parcel, and CREATOR rebuilds beans through
 * SdkBeanCreator.
 */
package com.bralefen.push.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralefen.comm.im.packet.ImPacket;

public class SdkBean implements Parcelable {
    public long _id;
    public ImPacket packet;
    public long createtime;
    public long starttime;
    public long prasetime;
    public long eventtime;
    public long handletime;
    public long showtime;

    public static final Creator<SdkBean> CREATOR = new SdkBeanCreator();

    public SdkBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field
     * means changing both methods together, or values land in the wrong fields.
     */
    protected SdkBean(Parcel in) {
        _id = in.readLong();
        packet = (ImPacket) in.readSerializable();
        createtime = in.readLong();
        starttime = in.readLong();
        prasetime = in.readLong();
        eventtime = in.readLong();
        handletime = in.readLong();
        showtime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(_id);
        // The packet's runtime class must be Serializable for this write to succeed.
        dest.writeSerializable(packet);
        dest.writeLong(createtime);
        dest.writeLong(starttime);
        dest.writeLong(prasetime);
        dest.writeLong(eventtime);
        dest.writeLong(handletime);
        dest.writeLong(showtime);
    }
}
