/*
 * Holds one cloud-control entry: key, value, type, extra text, save time and lifetime. It can pass
 * between Android components as a Parcelable. _id is neither written to nor read from the Parcel,
 * so it is 0 after unparceling, and copy leaves it unchanged.
 */
package com.bralefen.cloudcontrol.info;

import android.os.Parcel;
import android.os.Parcelable;

public class ControlDBInfo implements Parcelable{
    public String key;
    public String value;
    public int type;
    public String expand;

    public long savetime;
    public long expiretime;
    public long _id;

    public ControlDBInfo() {
    }

    @Override
    public String toString() {
        return "ControlDBInfo{" +
                "_id=" + _id +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", savetime=" + savetime +
                ", expiretime=" + expiretime +
                ", type=" + type +
                ", expand='" + expand + '\'' +
                '}';
    }

    public void copy(ControlDBInfo info) {
        if (info != null) {
            this.key = info.key;
            this.value = info.value;
            this.savetime = info.savetime;
            this.expiretime = info.expiretime;
            this.type = info.type;
            this.expand = info.expand;
        }
    }

    /**
     * Android finds the Parcelable factory through a public static field that must be named
     * CREATOR.
     */
    public static final Parcelable.Creator<ControlDBInfo> CREATOR = new ControlDBInfoCreator();
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeLong(this.savetime);
        dest.writeLong(this.expiretime);
        dest.writeInt(this.type);
        dest.writeString(this.expand);
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding a field to one without the other
     * shifts every later read.
     */
    protected ControlDBInfo(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        this.savetime = in.readLong();
        this.expiretime = in.readLong();
        this.type = in.readInt();
        this.expand = in.readString();
    }
    /**
     * An expiretime of 0 means already expired. expiretime is taken as seconds. Example: with
     * savetime 1,000,000 ms and expiretime 60, the entry is expired once more than 60,000 ms have
     * passed, so after 1,060,000 ms.
     */
    public boolean isExpire(){
        if(expiretime==0){
            return true;
        }
        long currTime=System.currentTimeMillis()-savetime; //保存后已经过的时间
        if(currTime>expiretime * 1000L){
            return  true;
        }
        return  false;
    }

}
