/*
 * Parcelable holder for two long totals, totalsend and totalreceive.
 */
package com.bralefen.dialog.user;

import android.os.Parcel;
import android.os.Parcelable;

public class MiniGiftBean implements Parcelable {

    public long totalsend;
    public long totalreceive;

    @Override
    public String toString() {
        return "MiniGiftBean{" +
                "totalsend=" + totalsend +
                ", totalreceive=" + totalreceive +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes totalsend and then totalreceive; the Parcel constructor reads them back in the
        // same order, so any change to one must also be made to the other.
        dest.writeLong(this.totalsend);
        dest.writeLong(this.totalreceive);
    }

    public MiniGiftBean() {
    }

    protected MiniGiftBean(Parcel in) {
        this.totalsend = in.readLong();
        this.totalreceive = in.readLong();
    }

    public static final Creator<MiniGiftBean> CREATOR = new MiniGiftBeanCreator();
}
