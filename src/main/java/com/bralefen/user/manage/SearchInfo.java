/*
 * Response body for a user search, with Parcel support. It adds lists of users and live entries, a
 * paging offset and a more flag on top of the BaseBean fields.
 */
package com.bralefen.user.manage;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralefen.bean.AuchorBean;
import com.bralefen.bean.FocusInfo;
import com.lidroid.xutils.BaseBean;

import java.util.List;

public class SearchInfo extends BaseBean {

	public List<AuchorBean> users;
	public List<FocusInfo> lives;
	
	public String offset;
	public boolean more;

	/**
	 * 内部方法，详见SDK源码
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the Parcel constructor: base fields, users, lives, offset, then
		// more as one byte (1 for true, 0 for false).
		super.writeToParcel(dest, flags);
		dest.writeTypedList(users);
		dest.writeTypedList(lives);
		dest.writeString(this.offset);
		dest.writeByte(this.more ? (byte) 1 : (byte) 0);
	}

	public SearchInfo() {
	}

	// 反序列化过程必须实现Parcelable.Creator接口
	public static final Parcelable.Creator<SearchInfo> CREATOR = new SearchInfoCreator();

	// 内部方法，详见sdk源码
	@Override
	public int describeContents() {
		return 0;
	}

	protected SearchInfo(Parcel in) {
		super(in);
		// Reads in the same order writeToParcel writes. Changing one without the other misreads
		// every later field.
		this.users = in.createTypedArrayList(AuchorBean.CREATOR);
		this.lives = in.createTypedArrayList(FocusInfo.CREATOR);
		this.offset = in.readString();
		this.more = in.readByte() != 0;
	}

	@Override
	public String toString() {
		// Dumps the inherited and own fields one per line, with the lists printed through their
		// own toString.
		StringBuffer sb = new StringBuffer();
		sb.append("errno = ").append(errno).append("\n");
		sb.append("errmsg = ").append(errmsg).append("\n");
		sb.append("consume = ").append(consume).append("\n");
		sb.append("md5 = ").append(md5).append("\n");
		sb.append("time = ").append(time).append("\n");
		sb.append("offset = ").append(offset).append("\n");
		sb.append("more = ").append(more).append("\n");
		sb.append("users = ").append(users).append("\n");
		sb.append("lives = ").append(lives).append("\n");
		sb.append("data = ").append(data).append("\n");
		return sb.toString();
	}

}
