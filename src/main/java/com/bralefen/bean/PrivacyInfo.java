/*
 * Holds an entry's privacy settings (visibility type, level gate, price, consumer count) and the
 * viewer's paid and preview state, and parcels them in declaration order.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PrivacyInfo implements Parcelable {

	/**
	 * Case-insensitive "Y" check; a null or any other value counts as not authorized, and
	 * isPreview follows the same rule.
	 */
	public boolean isAuthorized() {
		return "Y".equalsIgnoreCase(authorized);
	}

	public boolean isPreview() {
		return "Y".equalsIgnoreCase(preview);
	}

	public int privacy_type;//隐私类型：0-无，1-付费可见，2-金币可见，3-密码可见。|
	public int level;//用户达到该等级才可见该动态；0-不受限。|
	public int price;//观看该动态需要花费x印票；0-免费。|
	public String authorized;//此字段需登录才有效。 Y-已支付；N-未支付|
	public int consumers;//此字段需登录才有效。该动态已有多少用户支付（付费/金币/密码）即已经有多少用户可见。|
	public String preview;//此字段需登录才有效。  Y-已预览；N-未预览|

	public PrivacyInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(privacy_type);
		dest.writeInt(level);
		dest.writeInt(price);
		dest.writeString(authorized);
		dest.writeInt(consumers);
		dest.writeString(preview);
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, strings and ints mixed.
	 */
	protected PrivacyInfo(Parcel in) {
		privacy_type = in.readInt();
		level = in.readInt();
		price = in.readInt();
		authorized = in.readString();
		consumers = in.readInt();
		preview = in.readString();
	}

	public static final Parcelable.Creator<PrivacyInfo> CREATOR = new PrivacyInfoCreator();

}
