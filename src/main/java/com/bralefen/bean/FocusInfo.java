/*
 * Holds one feed entry, carried between Android components as a Parcelable, together with helpers
 * that read it. A forwarded entry (type TYPE_FORWARD) keeps the entry it wraps as a FocusInfo in
 * feed.origin. The getReal* methods return the wrapped entry's values for a forward that has an
 * origin, and the entry's own values otherwise. Static helpers drop repeated entries from feed
 * lists, matching by feed relateid or by author uid. The rest decide what the list row shows, and
 * the Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bralefen.bean.comment.ReplyBean;
import com.bralefen.bean.home.RepostorInfo;
import com.bralefen.user.UserPrefs;
import com.lidroid.xutils.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FocusInfo extends BaseBean {
	/**
	 * Values stored in type; the switch-based display helpers below branch on these constants.
	 */
	public static final int TYPE_UNKNWON = -1;
	public static final int TYPE_LIVE = 1;
	public static final int TYPE_REPLAY = 2;
	public static final int TYPE_IMAGE = 3;
	public static final int TYPE_VIDEO = 4;
	public static final int TYPE_FORWARD = 5;
	public static final int TYPE_ACTIVITY = 6;
	//保密单位
	public static final String SCHOOL_CLASSIFY = "保密";
	//单位名称是否显示
	public boolean displaySchool = false;
	//单位名称是否可点击
	public boolean jumpSchool = true;
	//定位是否可点击
	public boolean jumpLocation = true;
	//是否处于删除按钮显示的状态
	private boolean showDelete = false;
	//是否显示角标
	public boolean showCorner = false;
	//角标背景
	public String background;
	//角标
	public String corner;

	@Override
	public String toString() {
		return "FocusInfo{" +
				"type=" + type +
				", creatime='" + creatime + '\'' +
				", reposted=" + reposted +
				", author=" + author +
				", repostor=" + repostor +
				", feed=" + feed +
				", replies=" + replies +
				'}';
	}

	/**
	 * Only live, replay, image and video have names; forward, activity, unknown and any other int
	 * give "none".
	 */
	public static String typeNameOf(int type) {
		String typeName = "none";
		switch (type) {
			case TYPE_LIVE:
				typeName = "live";
				break;
			case TYPE_REPLAY:
				typeName = "replay";
				break;
			case TYPE_IMAGE:
				typeName = "image";
				break;
			case TYPE_VIDEO:
				typeName = "video";
				break;
		}
		return typeName;
	}

	public int type;

	public String creatime;

	public boolean reposted;

	public AuchorBean author;

	// 转推信息，转推动态的被转推人信息
	public RepostorInfo repostor;

	public FeedInfo feed;

	public List<ReplyBean> replies;
	public String score;
	
	public Relay relay;
	
	public int positionInList;
	
	public String displayPlace;
	//日排行数量
	public int sunRank;
	//是否开启红包功能
	public boolean isRedPacket;

	public String url;
	public String bak_url;
	public String watchTag;

	public FocusInfo() {
	}

	/**
	 * Reads each field in the same order writeToParcel writes it, after the superclass part; a new
	 * field must go in at the same position in both methods, or every later field is read from the
	 * wrong bytes.
	 */
	protected FocusInfo(Parcel in) {
		super(in);
		type = in.readInt();
		creatime = in.readString();
		reposted = in.readByte() != 0;
		author = in.readParcelable(AuchorBean.class.getClassLoader());
		repostor = in.readParcelable(RepostorInfo.class.getClassLoader());
		feed = in.readParcelable(FeedInfo.class.getClassLoader());
		replies = in.createTypedArrayList(ReplyBean.CREATOR);
		score = in.readString();
		relay = in.readParcelable(Relay.class.getClassLoader());
		positionInList = in.readInt();
		displayPlace = in.readString();
		displaySchool = in.readByte() != 0;
		jumpSchool = in.readByte() != 0;
		jumpLocation = in.readByte() != 0;
		showDelete = in.readByte() != 0;
		sunRank = in.readInt();
		isRedPacket = in.readByte() != 0;
		background = in.readString();
		corner = in.readString();
		url = in.readString();
		bak_url = in.readString();
		watchTag = in.readString();
		showCorner = in.readByte() != 0;
	}

	public static final Parcelable.Creator<FocusInfo> CREATOR = new FocusInfoCreator();

	/**
	 * Returns the later repeats of each feed.relateid; the first occurrence is never in the
	 * result. For relateids a, b, a, a it returns the third and fourth entries. Entries with no
	 * feed or relateid are skipped, a null list gives null, and any exception gives an empty list.
	 */
	public static final List<FocusInfo> getRedundancy(List<FocusInfo> list) {

		if (list == null) {
			return null;
		}
		List<FocusInfo> resultList;

		// Shared placeholder value, because the map is only used as a set of seen relateids.
		Object o = new Object();
		try {
			resultList = new ArrayList<FocusInfo>();

			HashMap<String, Object> map_relateId = new HashMap<String, Object>();
			for (FocusInfo focusInfo : list) {
				if (focusInfo.feed == null || focusInfo.feed.relateid == null) {
					continue;
				}

				if (map_relateId.containsKey(focusInfo.feed.relateid)) {
					resultList.add(focusInfo);
				} else {
					map_relateId.put(focusInfo.feed.relateid, o);
				}
			}
		} catch (Exception e) {
			resultList = new ArrayList<FocusInfo>();
		}

		return resultList;
	}

	/**
	 * Removes the repeats found by getRedundancy from the list in place; a null or empty list is
	 * left alone and an exception during removal is ignored.
	 */
	public static void filterRedundancy(List<FocusInfo> list){
		if (list != null && list.size() != 0) {
			try {
				list.removeAll(getRedundancy(list));
			}catch (Exception e){

			}
		}
	}

	/**
	 * Works in place: drops null entries and entries without an author, then keeps only the first
	 * entry for each author uid. For uids u1, u2, u1 the third entry is removed. HashMap accepts a
	 * null key, so the first null uid is kept and later null uids are removed.
	 */
	public static void filterRedundantAuthor(List<FocusInfo> list){
		if(list != null){
			Iterator<FocusInfo> iter = list.iterator();
			Map<String, Object> map = new HashMap<>(list.size());
			Object obj = new Object();
			while (iter.hasNext()){
				FocusInfo focusInfo = iter.next();
				if(focusInfo == null || focusInfo.author == null){
					iter.remove();
				}else {
					String uid = focusInfo.author.getUid();
					if(map.get(uid) == null){
						map.put(uid, obj);
					}else {
						iter.remove();
					}
				}
			}
		}
	}

	/**
	 *
	 * @param from
	 * @param filter
	 * @return 返回过滤的数据
	 */
	public static List<FocusInfo> filterRedundantAuthor(List<FocusInfo> from, List<FocusInfo> filter){
		// Builds a new list from filter, so neither argument is modified. It drops entries whose
		// author uid already occurs in from, entries with no author or a null uid, and later
		// repeats of a uid within filter itself. A null filter gives null; a null from counts as
		// empty.
		if(filter == null){
			return null;
		}
		Map<String, Object> map = new HashMap<>();
		Object obj = new Object();
		if(from != null){
			for(FocusInfo focusInfo : from){
				if(focusInfo != null && focusInfo.author != null && focusInfo.author.getUid() != null){
					map.put(focusInfo.author.getUid(), obj);
				}
			}
		}
		// LinkedList keeps each iterator removal cheap while the loop deletes rejected entries.
		List<FocusInfo> list = new LinkedList<>();
		list.addAll(filter);
		Iterator<FocusInfo> iter = list.iterator();
		while (iter.hasNext()){
			FocusInfo focusInfo = iter.next();
			if(focusInfo != null && focusInfo.author != null){
				String uid = focusInfo.author.getUid();
				if(uid == null){
					iter.remove();
				}else if (map.containsKey(uid)){
					iter.remove();
				}else {
					map.put(uid, obj);
				}
			}else {
				iter.remove();
			}
		}
		return list;
	}
	/**
	 * topic
	 * 
	 * */
	public static final List<FocusInfo> getRedundancyTopic(List<FocusInfo> list) {
		// Same approach as getRedundancy, but it only looks at live and replay entries and does
		// not skip a null feed. A NullPointerException from such an entry lands in the catch, so
		// the whole call then returns an empty list.
		if (list == null) {
			return null;
		}
		List<FocusInfo> resultList;

		Object o = new Object();
		try {
			resultList = new ArrayList<FocusInfo>();

			HashMap<String, Object> map_relateId = new HashMap<String, Object>();
			for (FocusInfo focusInfo : list) {
				if (focusInfo.type == FocusInfo.TYPE_LIVE
						|| focusInfo.type == FocusInfo.TYPE_REPLAY) {
					if (map_relateId.containsKey(focusInfo.feed.relateid)) {
						resultList.add(focusInfo);
					} else {
						map_relateId.put(focusInfo.feed.relateid, o);
					}
				}
			}
		} catch (Exception e) {
			resultList = new ArrayList<FocusInfo>();
		}
		return resultList;
	}

	/**
	 * Like getRealImage, getRealAuthor, getRealFeed and getRealFocusInfo, this dereferences feed,
	 * so feed must be non-null. It uses the wrapped entry only when this entry is a forward and
	 * feed.origin is set.
	 */
	public int getRealType(){
		if (feed.origin == null){
			return type;
		}
		return isForward()?feed.origin.type:type;
	}

	public String getRealImage(){
		if (feed.origin == null){
			return feed.image;
		}
		return isForward()?feed.origin.feed.image:feed.image;
	}

	public AuchorBean getRealAuthor(){
		if (feed.origin == null){
			return author;
		}
		return isForward()?feed.origin.author:author;
	}

	/**
	 * Unlike the other resolvers, this tolerates a null feed or origin and then falls back to this
	 * entry's own relay.
	 */
	public Relay getRealRelay(){
		if(type == FocusInfo.TYPE_FORWARD){
			if(feed != null && feed.origin != null){
				return feed.origin.relay;
			}
		}
		return relay;
	}

	public FeedInfo getRealFeed(){
		if (feed.origin == null){
			return feed;
		}
		return isForward()?feed.origin.feed:feed;
	}

	/**
	 * Gives "" unless this is a forward whose wrapped entry has a feed; callers get an empty
	 * string, never null.
	 */
	public String getOriginId(){
		if(feed != null && feed.origin!= null && feed.origin.feed != null){
			return isForward()?feed.origin.feed.relateid:"";
		}
		return "";
	}

	public FocusInfo getRealFocusInfo(){
		return feed.origin == null?this:(isForward()?feed.origin:this);
	}

	public boolean isForward(){
		return this.type == FocusInfo.TYPE_FORWARD;
	}

	public boolean isOriginDeleted(){
		return getRealFeed() != null && getRealFeed().originStatus == 2;
	}

	/**
	 * False when userId, author or author.uid is null; otherwise an exact string match.
	 */
	public boolean isHis(String userId) {
		if (userId != null && (author != null && author.uid != null))
			return userId.equals(author.uid);
		else
			return false;
	}
	/**
	 * 获取单位名称，未设置返回""
	 * @return String
	 */
	public String getSchoolName(){
		// Prefers the school in feed._extends and falls back to author.vs_school only when that is
		// empty. The author's isShowSchool setting is only checked on the fallback path, so a
		// hidden author school becomes SCHOOL_CLASSIFY while an _extends school is shown
		// unchanged. A null feed gives "".
		String rtn = "";
		boolean isShowSchool = true;
		if(feed != null){
			if(feed._extends != null){
				rtn = feed._extends.school;
			}
			if(TextUtils.isEmpty(rtn) && author != null){
				rtn = author.vs_school;
				isShowSchool = author.isShowSchool();
			}
			if(!isShowSchool){
				rtn = SCHOOL_CLASSIFY;
			}
		}
		return rtn;
	}
	/**
	 * 单位名称是否可跳转
	 * @return boolean
	 */
	public boolean schoolCanJump(){
		String schoolName = getSchoolName();
		// Jumping is off for an empty name and for the SCHOOL_CLASSIFY placeholder, whatever
		// jumpSchool says.
		return !TextUtils.isEmpty(schoolName) && !SCHOOL_CLASSIFY.equals(schoolName) && jumpSchool;
	}
	/**
	 * 是否显示广场底部view
	 * @param userId
	 * @return
	 */
	public boolean showBottom(String userId){
		// The bottom view appears when any one of the info, delete or action parts would be shown.
		return showInfo() || showDelete(userId) || showAction();
	}

	/**
	 * 是否显示观看数、时长、分享按钮、评论
	 * @return
	 */
	public boolean showInfo(){
		// Uses the resolved type, so a forwarded replay, image or video shows its info row; live
		// entries never do.
		boolean rtn = false;
		int type = getRealType();
		switch (type){
			case TYPE_REPLAY:
			case TYPE_IMAGE:
			case TYPE_VIDEO:
				rtn = true;
				break;
		}
		return rtn;
	}

	/**
	 * 是否显示点赞数和分享按钮
	 * @return
	 */
	public boolean showAction(){
		boolean rtn = false;
		int type = getRealType();
		switch (type){
			case TYPE_IMAGE:
			case TYPE_VIDEO:
				rtn = true;
				break;
		}
		return rtn;
	}

	/**
	 * 是否显示删除按钮，直播不显示
	 * @param userId
	 * @return
	 */
	public boolean showDelete(String userId){
		// Checks this entry's own type, not the resolved one. Deleting needs a non-live entry, the
		// showDelete flag set through setShowDelete, and an author uid equal to userId. The
		// initial true is always overwritten.
		boolean rtn = true;
		if(type != FocusInfo.TYPE_LIVE && showDelete){
			rtn = author != null && author.uid != null && author.uid.equals(userId);
		}else {
			rtn = false;
		}
		return rtn;
	}

	public void setShowDelete(boolean showDelete){
		this.showDelete = showDelete;
	}

	public boolean getShowDelete(){
		return showDelete;
	}

	/**
	 * 是否是我发布的
	 * @return
	 */
	public boolean isMine(){
		// Compares with the uid from UserPrefs; false when there is no author or uid.
		return author != null && author.uid != null && author.uid.equals(UserPrefs.getUid());
	}

	public String getTypeName(){
		String rtn = "";
		// Resolves forwards first; the forward, activity and unknown types fall through to "".
		int type = getRealType();
		switch (type) {
			case TYPE_LIVE:
				rtn = "直播";
				break;
			case TYPE_REPLAY:
				rtn = "回放";
				break;
			case TYPE_IMAGE:
				rtn = "图片";
				break;
			case TYPE_VIDEO:
				rtn = "小视频";
				break;
		}
		return rtn;
	}

	public String getOriginAuthorSurfix(){
		// Null unless this entry is itself a forward. After that the wrapped entry's type picks
		// the suffix, and for a video isRecordFromLive chooses between the two wordings.
		String rtn = null;
		if(this.type == FocusInfo.TYPE_FORWARD){
			int type = getRealType();
			switch (type) {
				case TYPE_LIVE:
					rtn = "的直播";
					break;
				case TYPE_REPLAY:
					rtn = "的直播回放";
					break;
				case TYPE_IMAGE:
					rtn = "上传的图片";
					break;
				case TYPE_VIDEO:
					rtn = isRecordFromLive() ? "录制的小视频" : "拍摄的小视频";
					break;
			}
		}
		return rtn;
	}

	/**
	 * For a forward, true when the wrapped entry's feed has an origin of its own. For a
	 * non-forward, true when its own feed has an origin. So a forwarded clip recorded from a live
	 * goes through two origin levels, and a direct one goes through one.
	 */
	public boolean isRecordFromLive(){
		return (isForward() && feed != null && feed.origin != null &&
				feed.origin.feed != null && feed.origin.feed.origin != null) ||
				(!isForward() && feed != null && feed.origin != null);
	}

	/**
	 * Follows the same two paths as isRecordFromLive and returns the author of the innermost
	 * origin entry found; null when neither path matches.
	 */
	public AuchorBean getOriginLiveAuthor(){
		AuchorBean rtn = null;
		if(isForward() && feed != null && feed.origin != null &&
				feed.origin.feed != null && feed.origin.feed.origin != null){
			rtn = feed.origin.feed.origin.author;
		}else if(!isForward() && feed != null && feed.origin != null){
			rtn = feed.origin.author;
		}
		return rtn;
	}

	public AuchorBean getOriginAuthor(){
		AuchorBean rtn = null;
		// For a forward this dereferences feed.origin without checks, so both must be set; other
		// types give null.
		if(this.type == TYPE_FORWARD){
			rtn = feed.origin.author;
		}
		return rtn;
	}

	public boolean showRedPacket(){
		// Needs a non-null feed. The "Y" match is case-sensitive, unlike the flags in PrivacyInfo.
		return isRedPacket && "Y".equals(feed.share_redpacket);
	}

	public boolean isActivity(){
		return this.type == TYPE_ACTIVITY;
	}

	public boolean showBigCornerImage(){
		// The large and small corner images are gated separately, each by showCorner plus a
		// non-empty URL in the feed.
		return feed != null && showCorner && !TextUtils.isEmpty(feed.corner_big);
	}

	public boolean showSmallCornerImage(){
		return feed != null && showCorner && !TextUtils.isEmpty(feed.corner_small);
	}

	public void setShowCorner(boolean isShow){
		this.showCorner = isShow;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass part goes first, matching super(in) in the Parcel constructor.
		super.writeToParcel(dest, flags);
		dest.writeInt(type);
		dest.writeString(creatime);
		dest.writeByte(reposted ? (byte) 1 : (byte) 0);
		dest.writeParcelable(author, flags);
		dest.writeParcelable(repostor, flags);
		dest.writeParcelable(feed, flags);
		// writeTypedList also handles a null list, and createTypedArrayList then reads it back as
		// null.
		dest.writeTypedList(replies);
		dest.writeString(score);
		dest.writeParcelable(relay, flags);
		dest.writeInt(positionInList);
		dest.writeString(displayPlace);
		dest.writeByte(displaySchool ? (byte) 1 : (byte) 0);
		dest.writeByte(jumpSchool ? (byte) 1 : (byte) 0);
		dest.writeByte(jumpLocation ? (byte) 1 : (byte) 0);
		dest.writeByte(showDelete ? (byte) 1 : (byte) 0);
		dest.writeInt(sunRank);
		dest.writeByte(isRedPacket ? (byte) 1 : (byte) 0);
		dest.writeString(background);
		dest.writeString(corner);
		dest.writeString(url);
		dest.writeString(bak_url);
		dest.writeString(watchTag);
		// showCorner is written last, matching the last read in the Parcel constructor.
		dest.writeByte((byte) (showCorner ? 1 : 0));
	}
}
