/*
 * Holds a live broadcast's details (content, counters, images, timing, orientation, repost count)
 * and carries them through a Parcel on top of BaseBean's own fields. writeToParcel and the Parcel
 * constructor use one fixed field order, which does not follow the declaration order.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.BaseBean;

public class LiveBean extends BaseBean {

	public String liveid;
	public String content;
	public int praises;
	public int watches;
	public String image;
	public String addtime;
	public String playtime;
	public int audiences;
	public String duration;
	public String model_alis;
	public String record;
	public String ratio;
	public String selfie;
	public boolean finished;
	public String location;

	/**
	 * Kept as a string, so callers compare text values rather than numbers.
	 */
	public String vertical; // 0、横屏 1、竖屏
	public String sn;

	public int repost_num; // 被转推次数

	public String limage;
	
	public String vimage;
	
	public String network;

	public LiveBean() {
	}

	@Override
	public String toString() {
		// Leaves out sn, network, limage and vimage, so the log text is not a full dump.
		return "LiveBean{" +
				"liveid=" + liveid +
				", content='" + content + '\'' +
				", praises='" + praises + '\'' +
				", watches='" + watches + '\'' +
				", image='" + image + '\'' +
				", addtime='" + addtime + '\'' +
				", playtime='" + playtime + '\'' +
				", audiences=" + audiences +
				", duration='" + duration + '\'' +
				", model_alis='" + model_alis + '\'' +
				", record='" + record + '\'' +
				", ratio='" + ratio + '\'' +
				", selfie='" + selfie + '\'' +
				", finished=" + finished +
				", location='" + location + '\'' +
				", vertical='" + vertical + '\'' +
				", repost_num='" + repost_num + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// sn goes first, right after the superclass part, and network goes before vertical; the
		// constructor mirrors this order exactly.
		dest.writeString(sn);
		dest.writeString(liveid);
		dest.writeString(content);
		dest.writeInt(praises);
		dest.writeInt(watches);
		dest.writeString(image);
		dest.writeString(addtime);
		dest.writeString(playtime);
		dest.writeInt(audiences);
		dest.writeString(duration);
		dest.writeString(model_alis);
		dest.writeString(record);
		dest.writeString(ratio);
		dest.writeString(selfie);
		// Booleans travel as a single byte, 1 for true and 0 for false.
		dest.writeByte(finished ? (byte) 1 : (byte) 0);
		dest.writeString(location);
		dest.writeString(network);
		dest.writeString(vertical);
		dest.writeInt(repost_num);
		dest.writeString(limage);
		dest.writeString(vimage);
	}

	/**
	 * Any field added to writeToParcel must be read here at the same position, or every later read
	 * gets the wrong value.
	 */
	protected LiveBean(Parcel in) {
		super(in);
		sn = in.readString();
		liveid = in.readString();
		content = in.readString();
		praises = in.readInt();
		watches = in.readInt();
		image = in.readString();
		addtime = in.readString();
		playtime = in.readString();
		audiences = in.readInt();
		duration = in.readString();
		model_alis = in.readString();
		record = in.readString();
		ratio = in.readString();
		selfie = in.readString();
		finished = in.readByte() != 0;
		location = in.readString();
		network = in.readString();
		vertical = in.readString();
		repost_num = in.readInt();
		limage = in.readString();
		vimage = in.readString();
	}

	public static final Parcelable.Creator<LiveBean> CREATOR = new LiveBeanCreator();
}
