/*
 * Holds one popular-list item that carries either a live or a replay, along with its anchor and an
 * optional card, plus two view-state flags. It parcels on top of BaseBean in a fixed order that
 * the Parcel constructor mirrors.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralefen.bean.home.CardBean;
import com.lidroid.xutils.BaseBean;

public class PopularBean extends BaseBean {
	/**
	 * Values for type, telling whether live or replay is the meaningful payload.
	 */
	public static final int TYPE_LIVING = 1;
	public static final int TYPE_REPLAY = 2;

	public LiveBean live;

	public AuchorBean anchor;

	public ReplayBean replay;
	public int type;

	public boolean isLoadedImage;
	/**
	 * Not written to the parcel, so an instance rebuilt from a Parcel always starts with this
	 * false.
	 */
	public boolean isShowedAnimal;
	public CardBean cardBean;

	public PopularBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass part goes first, then the nested parcelables in the same order the
		// constructor reads them.
		super.writeToParcel(dest, flags);
		dest.writeParcelable(live, flags);
		dest.writeParcelable(anchor, flags);
		dest.writeParcelable(replay, flags);
		dest.writeInt(type);
		dest.writeByte(isLoadedImage ? (byte) 1 : (byte) 0);
		dest.writeParcelable(cardBean, flags);
	}

	protected PopularBean(Parcel in) {
		super(in);
		live = in.readParcelable(LiveBean.class.getClassLoader());
		anchor = in.readParcelable(AuchorBean.class.getClassLoader());
		replay = in.readParcelable(ReplayBean.class.getClassLoader());
		type = in.readInt();
		isLoadedImage = in.readByte() != 0;
		cardBean = in.readParcelable(CardBean.class.getClassLoader());
	}

	public static final Parcelable.Creator<PopularBean> CREATOR = new PopularBeanCreator();

	@Override
	public String toString() {
		return "PopularBean{" +
				"live=" + live +
				", anchor=" + anchor +
				", replay=" + replay +
				", type=" + type +
				", isLoadedImage=" + isLoadedImage +
				", isShowedAnimal=" + isShowedAnimal +
				'}';
	}
}
