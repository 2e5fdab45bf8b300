/*
 * Holds one chat or event message from a live room and turns its JSON form into flat public
 * fields. parse reads the top-level type, text, time and room id, then, when an extends object is
 * present, fills the sender profile in anchorBean and the gift, balance, red-packet, link, music
 * and share fields from it, and finally reads the top-level audiences list. parse can reject a
 * message whose user id matches the uid stored in UserPrefs, so callers must check its boolean
 * result before using the bean. writeToParcel and the Parcel constructor copy the same fields in
 * the same order so the bean can travel between Android components; fields they skip come back at
 * their defaults.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.json.bind.annotation.JsonName;
import com.json.bind.annotation.Marker;
import com.bralefen.bean.AuchorBean;
import com.bralefen.bean.MedalBean;
import com.bralefen.bean.RedPacketInfo;
import com.bralefen.bean.VerifiedBean;
import com.bralefen.bean.comment.GiftBean;
import com.bralefen.bean.link.LinkSlaveInfo;
import com.bralefen.bean.wallet.RedBean;
import com.bralefen.user.UserPrefs;
import com.bralefen.utils.GsonHelper;
import com.bralefen.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatBean implements Parcelable {
	/**
	 * Values for fullScreenType; a new bean starts at FULL_SCREEN_ANIM, and neither parse nor the
	 * parcel code touches that field, so any other value has to be set by the caller and is lost
	 * after unparceling.
	 */
	public static final int FULL_SCREEN_ANIM=0;
	public static final int FULL_SCREEN_REDPACKAGE=1;
	/**
	 * When true, parse drops messages of types 8, 9, 33 and 34 whose extends user id equals the
	 * uid from UserPrefs; the one-argument constructor can set it false to keep them. Type 69 is
	 * dropped on a matching uid whatever this flag says.
	 */
	public boolean shield = true;

	public long _id;
	public long createtime;
	public long starttime;
	public long prasetime;
	public long eventtime;
	public long handletime;
	public long showtime;
	public int errno;
	public String errmsg;
	/**
	 * Copy of type taken after parse has remapped 12 to 10; subAction holds the separate action
	 * string read from extends.
	 */
	public int action;
	public String subAction;
	public String roomId;
	public int totalNum;
	public int watches;
	public String sysname;
	/**
	 * Raw text of the extends value, stored by parse only for types 115 and 116; every other type
	 * leaves it null.
	 */
	@JsonName(value = "extends")
	public String mExtends;

	public int type;
	public String liveid;
	public String text;
	/**
	 * Neither styled string is filled by parse or written to the parcel, so both are null after
	 * unparceling and must be rebuilt by the caller.
	 */
	public SpannableStringBuilder chatText;
	@Marker
	public SpannableStringBuilder spanStr;
	public int giftComment;
	public int giftLevel;
	public int largev;
	public int memberCount;
	public int num;
	public long time;
	public int total;
	public int praise;
	/**
	 * Read from the extends key type as an int; for link types the same key is also read as the
	 * string lianmai_type.
	 */
	public int closeType;
	public boolean isSender;
	public int statusid;
	public AuchorBean following;
	public int amount;
	public int totalamount;
	public long balance;
	public long income;
	public String creatime;
	public String senderid;
	public String receiverid;
	public String anchor_describe;
	public String audience_describe;

	/**
	 * Stays -1 when extends has no limit_amount key, both here and in parse, so -1 and not 0 marks
	 * an absent value.
	 */
	public long limit_amount = -1;

	public int fullScreenType = FULL_SCREEN_ANIM;

	public String fullScreenAnimUrl = null;

	/**
	 * 礼物信息
	 */
	public GiftBean giftInfo;
	/**
	 * 送礼物的人
	 */
	public AuchorBean sender;
	/**
	 * 接收礼物的人
	 */
	public AuchorBean receiver;
	/**
	 * 发送者的余额
	 */
	public long senderBalance;
	/**
	 * 接收者的余额
	 */
	public long receiverBalance;
	/**
	 * 接收者的收益
	 */

	public long receiverIncome;
	public long receiver_income_b;
	public long receiver_income_p;

	/**
	 * 是否是世界级红包
	 */
	public boolean isWorldRedPackage = false;

	/**
	 * These strings and isWorldRedPackage are set only from outside: parse does not read them and
	 * the parcel code does not carry them, so they arrive as null and false on the receiving side.
	 */
	public String worldRedPackageContent;
	public String worldRedPackageUserIcon;
	public String worldRedPackageCount;
	public String worldRedPackageUserName;
	/**
	 * 如果是红包元素，这个值就不为空
	 */
	public RedBean redBean;
	public long votes;
	public AuchorBean operator;
	/**
	 * 主播
	 */
	public AuchorBean anchorBean = new AuchorBean();

	/**
	 * parse appends to this list and never clears it, so parsing twice into the same bean keeps
	 * the earlier entries as well.
	 */
	public List<AuchorBean> audiences = new ArrayList<AuchorBean>();


	public ChatBean() {

	}

	/**
	 * Lets the caller turn off the own-message filter in parse; the no-argument constructor keeps
	 * shield true.
	 */
	public ChatBean(boolean shield) {
		this.shield = shield;
	}

	public long maixuWaittime;

	public String worldMessage;
	public float worldDuration;


	public String  ts_id;
	public String feedid;
	public int rank;
	/**
	 * Stays 1 unless extends holds a setting object; a setting object without switch_allow also
	 * yields 1.
	 */
	public int switch_allow = 1;
	//分享者
	public AuchorBean shareUser;
	public AuchorBean clickShareUser;
	/**
	 * Filled from the extends key position with getInt; the same key also feeds hotRank and, for
	 * link types, the string lianmaiPosition.
	 */
	public int position;
	public boolean vehicle_enable;
	public RedPacketInfo redpacket;
	//***********************************连麦**********************
	public String sn;
	public String lianmaiPosition;
	public String link_id;
	public AuchorBean author;
	public AuchorBean guest;
	/**
	 * Not read by parse and not written to the parcel, so it is null after unparceling.
	 */
	public LinkSlaveInfo linkSlaveInfo;
	public int vehicle;
	public String lianmai_type;

	public String musicId;

	public String musicName;

	public int send_gift_rank;
	//*************************************画椒明星***************
	public String braleFenStarName;
	public String braleFenStarImage;
	public int hotRank;
	public String url;
	public String videoid;
	public String coverurl;
	public String joinFrom;
	//单条ChatBean中tsId
	public String tsid;
	//单条ChatBean中songid
	public int songid;
	/**
	 * The default 5 holds unless extends has a rank_type key.
	 */
	public int rank_type=5;

	private static final boolean openTimeLog = true;

	private boolean overTime = false;
	/**
	 * Returns true once the JSON has been read, and false for null or empty input, for a message
	 * filtered out as the user's own, or when any exception is thrown; the exception is printed
	 * and fields assigned before it keep their values. Missing keys fall back to the opt defaults
	 * (0, empty string, false), but get calls on present keys with an unconvertible value throw
	 * and end in false.
	 */
	public boolean parse(String chatJson) {
		if (!TextUtils.isEmpty(chatJson)) {
			try {
				JSONObject obj = new JSONObject(chatJson);
				type = obj.optInt("type");
				text = obj.optString("text");
				time = obj.optLong("time");
				roomId = obj.optString("roomid");

				// optString keeps the text form of extends whether it arrives as a string or as an
				// object.
				if (type == 115 || type == 116) {
					mExtends = obj.optString("extends");
				}


				// Type 12 is handled as type 10 with the profile marked isYouke; for example
				// {"type":12} leaves both type and action at 10.
				if (type == 12) {
					anchorBean.isYouke = true;
					type = 10;
				}

				action = type;
                LogUtils.logVerbose("chat", "type***************************************" + type);

                LogUtils.logVerbose("chat", "extends:" + obj.optJSONObject("extends"));
				// Everything up to the audiences block needs extends to be a JSON object; if it is
				// missing or a plain string the bean keeps only type, text, time, roomId,
				// mExtends, audiences and, for type 81, the sender and receiver ids.
				JSONObject eObj = obj.optJSONObject("extends");
				if (openTimeLog && overTime ) {
                LogUtils.logVerbose("wzt-chat", "time:" + time + ", type:" + type + ", extends:" + obj.optJSONObject("extends"));
					LogUtils.logMessage("wzt-chat, time:" + time + ", type:" + type + ", extends:" + obj.optJSONObject("extends"));
				}
				if (eObj != null) {
					liveid = eObj.optString("liveid");
					// userid wins; uid is used only when userid is empty or missing and a uid key
					// exists. Because optString returns an empty string for a missing key, uid is
					// never null below.
					String uid = eObj.optString("userid");
					if (TextUtils.isEmpty(uid) && eObj.has("uid")) {
						uid = eObj.optString("uid");
					}
					if (eObj.has("sysname")) {
						sysname = eObj.optString("sysname");
					}
					statusid = eObj.optInt("statusid");

					// Own-message filter: for these four types the whole message is rejected when
					// the extends user id equals the stored uid and shield is true; any other type
					// falls through.
					switch (type) {
						case 8:
						case 9:

						case 33:
						case 34:
							if (uid.equals(UserPrefs.getUid()) && shield) {
								return false;
							}
							break;
					}

					// Type 69 from the stored uid is rejected even when shield is false.
					if (type == 69 && TextUtils.equals(uid, UserPrefs.getUid())) {
						return false;
					}


					giftComment = eObj.optInt("gift");
					giftLevel = eObj.optInt("gift_level");
					largev = eObj.optInt("largev");
					if (type==9) {

					}
					watches = eObj.optInt("watches");
					rank = eObj.optInt("rank");
					String nickname = eObj.optString("nickname");
					String cytx = eObj.optString("avatar");
					int level = eObj.optInt("level");
					long exp = eObj.optLong("exp");
					int authorlevel = eObj.optInt("authorlevel");
					// These flat values go into the current anchorBean; a later follower or sender
					// object replaces the whole bean, and these values, including isYouke set for
					// type 12, are lost with it.
					anchorBean.uid = uid;
					anchorBean.nickname = nickname;
					anchorBean.avatar = cytx;
					anchorBean.level = level;
					anchorBean.exp = exp;
					anchorBean.authorlevel = authorlevel;
					// An id of 18 or more characters sets isYouke; an 18-character id sets it, a
					// 17-character one does not. Audience entries below use 20 as the limit
					// instead.
					if(anchorBean.uid!=null&&anchorBean.uid.length()>=18){
						anchorBean.isYouke = true;
					}
					num = eObj.optInt("num");
					praise = eObj.optInt("praise");
					closeType = eObj.optInt("type");
					total = eObj.optInt("total");
					boolean vBoolean = eObj.optBoolean("verified");
					anchorBean.verified = vBoolean;
					// verifiedinfo is always a fresh VerifiedBean, so it is non-null even without
					// the key; getJSONObject throws when the key holds a non-object, which ends
					// parse with false.
					anchorBean.verifiedinfo = new VerifiedBean();
					if (eObj.has("verifiedinfo")) {
						JSONObject vObject = eObj.getJSONObject("verifiedinfo");
						if (vObject != null) {
							anchorBean.verifiedinfo.type = vObject.optInt("type");
							String realName = vObject.optString("realname");
							anchorBean.verifiedinfo.realname = realName;
							anchorBean.verifiedinfo.credentials = vObject.optString("credentials");
							anchorBean.verifiedinfo.official = vObject.optBoolean("official");
						}
					}

					if (anchorBean != null) {
						anchorBean.rank = rank;
					}

					// follower replaces anchorBean outright and copies userid into uid, dropping
					// the flat fields and rank set above.
					if (eObj.has("follower")) {
						anchorBean = GsonHelper.fromJson(AuchorBean.class, eObj.getString("follower"));
						anchorBean.uid = anchorBean.userid;
					}

					if (eObj.has("following")) {
						following = GsonHelper.fromJson(AuchorBean.class, eObj.getString("following"));
						following.uid = following.userid;
					}

					// operator copies in the opposite direction, uid into userid, unlike follower
					// and following.
					if (eObj.has("operator")) {
						operator = GsonHelper.fromJson(AuchorBean.class, eObj.getString("operator"));
						operator.userid = operator.uid;
					}

					votes = eObj.optInt("votes");
					subAction = eObj.optString("action");

					amount = eObj.optInt("amount");
					totalamount = eObj.optInt("totalamount");
					// balance and income are long fields and are read with optLong.
					balance = eObj.optLong("balance");
					income = eObj.optLong("income");
					creatime = eObj.optString("creatime");
					senderid = eObj.optString("senderid");
					receiverid = eObj.optString("receiverid");
					anchor_describe = eObj.optString("anchor_describe");
					audience_describe = eObj.optString("audience_describe");

					receiverBalance = eObj.optLong("receiver_balance");
					senderBalance = eObj.optLong("sender_balance");
					receiverIncome = eObj.optLong("receiver_income");

					receiver_income_b = eObj.optLong("receiver_income_b");;
					receiver_income_p = eObj.optLong("receiver_income_p");;
					limit_amount = eObj.optLong("limit_amount",-1);

					if (eObj.has("giftinfo")) {
						giftInfo = GsonHelper.fromJson(GiftBean.class, eObj.getString("giftinfo"));
					}
					// sender both fills sender and becomes anchorBean; it runs after follower, so
					// it wins when both keys are present.
					if (eObj.has("sender")) {
						sender = GsonHelper.fromJson(AuchorBean.class, eObj.getString("sender"));
						anchorBean = sender;
					}
					if (eObj.has("receiver")) {
						receiver = GsonHelper.fromJson(AuchorBean.class, eObj.getString("receiver"));
					}

					// host_amount and host_income come from extends itself, not from iteminfo, and
					// are copied into the RedBean; redBean stays null when iteminfo is not an
					// object.
					if (eObj.has("iteminfo")) {
						int host_amount = eObj.optInt("host_amount");
						;
						int host_income = eObj.optInt("host_income");
						;
						JSONObject json = eObj.optJSONObject("iteminfo");
						if (json != null) {
							redBean = new RedBean();
							redBean.tsId = json.optString("ts_id");
							redBean.type = json.optInt("type");
							redBean.amount = json.optInt("amount");
							redBean.hostAmount = host_amount;
							redBean.hostIncome = host_income;
							redBean.shares = json.optInt("shares");
							redBean.comment = json.optString("comment");
						}
					}

					// Medals attach to whichever anchorBean is current at this point, so after a
					// follower or sender replacement they land on that profile. A non-object
					// element makes getJSONObject throw and ends parse with false; null results
					// from the helper are skipped.
					if (eObj.has("medal")) {
						JSONArray json = eObj.optJSONArray("medal");
						if (json != null) {
							int length = json.length();
							ArrayList<MedalBean> list = new ArrayList<MedalBean>();

							for (int i = 0; i < length; i++) {
								MedalBean e = GsonHelper.fromJson(MedalBean.class, json.getJSONObject(i).toString());
								if (e != null) {
									list.add(e);

								}

							}
							anchorBean.medal = list;
						}

					}

					// A missing text yields an empty string and a missing duration yields 5; the
					// double is narrowed to float.
					if(eObj.has("world_message")){
						JSONObject worldMsg = eObj.optJSONObject("world_message");
						if(worldMsg!=null){
							worldMessage = worldMsg.optString("text","");
							worldDuration = (float) worldMsg.optDouble("duration",5f);
						}

					}

					if (eObj.has("ts_id")){
						ts_id = eObj.optString("ts_id","");

					}

					if (eObj.has("feedid")){
						feedid = eObj.optString("feedid","");
					}

					// getInt accepts a number or a numeric string and throws otherwise, which ends
					// parse with false before the link block below reads the same key as text.
					if (eObj.has("position")){
						position = eObj.getInt("position");
					}

					if (eObj.has("send_gift_rank")) {
						send_gift_rank = eObj.optInt("send_gift_rank");
					}

					if (eObj.has("rank_type")) {
						rank_type = eObj.optInt("rank_type");
					}

					// The link fields are read only for these five types; lianmai_type reads the
					// same type key as closeType, but as a string.
					if(type == 55
							|| type == 57
							|| type == 58
							|| type == 62
							|| type == 76){
						sn = eObj.optString("sn","");
						lianmaiPosition = eObj.optString("position","");
						link_id = eObj.optString("linkid","");
						if (eObj.has("guest")) {
							guest = GsonHelper.fromJson(AuchorBean.class, eObj.getString("guest"));
						}

						if (eObj.has("author")) {
							author = GsonHelper.fromJson(AuchorBean.class, eObj.getString("author"));
						}
						lianmai_type = eObj.optString("type","");
					}

					if (eObj.has("share_user")) {
						shareUser = GsonHelper.fromJson(AuchorBean.class, eObj.getString("share_user"));
					}

					if (eObj.has("click_user")) {
						clickShareUser = GsonHelper.fromJson(AuchorBean.class, eObj.getString("click_user"));
					}
					// name, image and position are read for every type that carries them, so
					// hotRank repeats position whenever that key is present.
					if (eObj.has("name")) {
						braleFenStarName = eObj.getString("name");
					}
					if (eObj.has("image")) {
						braleFenStarImage = eObj.getString("image");
					}
					if (eObj.has("position")) {
						hotRank = eObj.getInt("position");
					}
					if (eObj.has("url")) {
						url = eObj.getString("url");
					}
					if (eObj.has("videoid")) {
						videoid = eObj.getString("videoid");
					}
					if (eObj.has("coverurl")) {
						coverurl = eObj.getString("coverurl");
					}

					if (eObj.has("join_from")) {
						joinFrom = eObj.getString("join_from");
					}


					// getInt and getBoolean throw on values they cannot convert, which ends parse
					// with false.
					if (eObj.has("vehicle")) {
						vehicle = eObj.getInt("vehicle");
					}
					if (eObj.has("vehicle_enable")) {
						vehicle_enable = eObj.getBoolean("vehicle_enable");
					}

					if(eObj.has("song")) {
						JSONObject songJO = eObj.optJSONObject("song");
						if(songJO != null) {
							musicId = songJO.optString("musicid","");
							musicName = songJO.optString("name", "");
						}
					}
					if(eObj.has("songid")) {
						songid = eObj.optInt("songid",0);
					}
					if(eObj.has("tsid")) {
						tsid = eObj.optString("tsid");
					}
					if (eObj.has("redpacket")) {
						redpacket = GsonHelper.fromJson(RedPacketInfo.class,eObj.getString("redpacket"));
					}

					if(eObj.has("setting")) {
						JSONObject settingJO = eObj.optJSONObject("setting");
						if(settingJO != null) {
							switch_allow = settingJO.optInt("switch_allow", 1);
						}
					}
				}
				// audiences is read from the top level, so it is parsed even without extends. Each
				// entry's rank comes from the raw element, and an id of 20 or more characters sets
				// isYouke.
				if (obj.has("audiences")) {
					JSONArray json = obj.optJSONArray("audiences");
					if (json != null) {
						int length = json.length();
						for (int i = 0; i < length; i++) {
							AuchorBean e = GsonHelper.fromJson(AuchorBean.class,
									json.getJSONObject(i).toString());

							if (e != null) {
								e.rank = json.getJSONObject(i).optInt("rank");
								if(e != null && e.uid!=null && e.uid.length() >= 20) {
									e.isYouke = true;
								}
								audiences.add(e);

							}

						}
					}

				}

				// For type 81 the top-level sender and receiver values overwrite the ids taken
				// from extends.
				if(type==81){
					senderid = obj.optString("sender");
					receiverid = obj.optString("receiver");
				}



				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}


		return false;
	}

	/**
	 * Lists most fields for logging, but leaves out chatText, fullScreenType, the world
	 * red-package fields and linkSlaveInfo.
	 */
	@Override
	public String toString() {
		return "ChatBean{" +
				"shield=" + shield +
				", _id=" + _id +
				", createtime=" + createtime +
				", starttime=" + starttime +
				", prasetime=" + prasetime +
				", eventtime=" + eventtime +
				", handletime=" + handletime +
				", showtime=" + showtime +
				", errno=" + errno +
				", errmsg='" + errmsg + '\'' +
				", action=" + action +
				", subAction='" + subAction + '\'' +
				", roomId='" + roomId + '\'' +
				", totalNum=" + totalNum +
				", watches=" + watches +
				", sysname='" + sysname + '\'' +
				", mExtends='" + mExtends + '\'' +
				", type=" + type +
				", liveid='" + liveid + '\'' +
				", text='" + text + '\'' +
				", spanStr=" + spanStr +
				", giftComment=" + giftComment +
				", giftLevel=" + giftLevel +
				", largev=" + largev +
				", memberCount=" + memberCount +
				", num=" + num +
				", time=" + time +
				", total=" + total +
				", praise=" + praise +
				", closeType=" + closeType +
				", isSender=" + isSender +
				", statusid=" + statusid +
				", following=" + following +
				", amount=" + amount +
				", totalamount=" + totalamount +
				", balance=" + balance +
				", income=" + income +
				", creatime='" + creatime + '\'' +
				", senderid='" + senderid + '\'' +
				", receiverid='" + receiverid + '\'' +
				", anchor_describe='" + anchor_describe + '\'' +
				", audience_describe='" + audience_describe + '\'' +
				", limit_amount=" + limit_amount +
				", fullScreenAnimUrl='" + fullScreenAnimUrl + '\'' +
				", giftInfo=" + giftInfo +
				", sender=" + sender +
				", receiver=" + receiver +
				", senderBalance=" + senderBalance +
				", receiverBalance=" + receiverBalance +
				", receiverIncome=" + receiverIncome +
				", receiver_income_b=" + receiver_income_b +
				", receiver_income_p=" + receiver_income_p +
				", redBean=" + redBean +
				", votes=" + votes +
				", operator=" + operator +
				", anchorBean=" + anchorBean +
				", audiences=" + audiences +
				", maixuWaittime=" + maixuWaittime +
				", worldMessage='" + worldMessage + '\'' +
				", worldDuration=" + worldDuration +
				", ts_id='" + ts_id + '\'' +
				", feedid='" + feedid + '\'' +
				", rank=" + rank +
				", shareUser=" + shareUser +
				", clickShareUser=" + clickShareUser +
				", position=" + position +
				", sn='" + sn + '\'' +
				", lianmaiPosition='" + lianmaiPosition + '\'' +
				", author=" + author +
				", link_id='" + link_id + '\'' +
				", guest=" + guest +
				", lianmai_type='" + lianmai_type + '\'' +
				", send_gift_rank=" + send_gift_rank +
				", braleFenStarName='" + braleFenStarName + '\'' +
				", braleFenStarImage='" + braleFenStarImage + '\'' +
				", hotRank=" + hotRank +
				", rank_type=" + rank_type +
				", url='" + url + '\'' +
				", videoid='" + videoid + '\'' +
				", coverurl='" + coverurl + '\'' +
				", joinFrom='" + joinFrom + '\'' +
				", vehicle=" + vehicle +
				", vehicle_enable=" + vehicle_enable +
				", musicId='" + musicId + '\'' +
				", musicName='" + musicName + '\'' +
				", songid=" + songid +
				", tsid='" + tsid + '\'' +
				", redpacket=" + redpacket +
				", switch_allow=" + switch_allow +
				'}';
	}

	/**
	 * 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must match the Parcel constructor read for read; a new field has to go in at
	 * the same position in both, or every later read shifts. Booleans travel as one byte, 1 or 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(this.shield ? (byte) 1 : (byte) 0);
		dest.writeLong(this._id);
		dest.writeLong(this.createtime);
		dest.writeLong(this.starttime);
		dest.writeLong(this.prasetime);
		dest.writeLong(this.eventtime);
		dest.writeLong(this.handletime);
		dest.writeLong(this.showtime);
		dest.writeInt(this.errno);
		dest.writeString(this.errmsg);
		dest.writeInt(this.action);
		dest.writeString(this.subAction);
		dest.writeString(this.roomId);
		dest.writeInt(this.totalNum);
		dest.writeInt(this.watches);
		dest.writeString(this.sysname);
		dest.writeString(this.mExtends);
		dest.writeInt(this.type);
		dest.writeString(this.liveid);
		dest.writeString(this.text);
		dest.writeInt(this.giftComment);
		dest.writeInt(this.giftLevel);
		dest.writeInt(this.largev);
		dest.writeInt(this.memberCount);
		dest.writeInt(this.num);
		dest.writeLong(this.time);
		dest.writeInt(this.total);
		dest.writeInt(this.praise);
		dest.writeInt(this.closeType);
		dest.writeByte(this.isSender ? (byte) 1 : (byte) 0);
		dest.writeInt(this.statusid);
		// writeParcelable records null as well, so absent profiles come back as null.
		dest.writeParcelable(this.following, flags);
		dest.writeInt(this.amount);
		dest.writeInt(this.totalamount);
		dest.writeLong(this.balance);
		dest.writeLong(this.income);
		dest.writeString(this.creatime);
		dest.writeString(this.senderid);
		dest.writeString(this.receiverid);
		dest.writeString(this.anchor_describe);
		dest.writeString(this.audience_describe);
		dest.writeLong(this.limit_amount);
		dest.writeString(this.fullScreenAnimUrl);
		dest.writeParcelable(this.giftInfo, flags);
		dest.writeParcelable(this.sender, flags);
		dest.writeParcelable(this.receiver, flags);
		dest.writeLong(this.senderBalance);
		dest.writeLong(this.receiverBalance);
		dest.writeLong(this.receiverIncome);
		dest.writeLong(this.receiver_income_b);
		dest.writeLong(this.receiver_income_p);
		dest.writeParcelable(this.redBean, flags);
		dest.writeLong(this.votes);
		dest.writeParcelable(this.operator, flags);
		dest.writeParcelable(this.anchorBean, flags);
		// Writes a count followed by each element; the reader rebuilds the list through
		// AuchorBean.CREATOR.
		dest.writeTypedList(this.audiences);
		dest.writeLong(this.maixuWaittime);
		dest.writeString(this.worldMessage);
		dest.writeFloat(this.worldDuration);
		dest.writeString(this.ts_id);
		dest.writeString(this.feedid);
		dest.writeInt(this.rank);
		dest.writeParcelable(this.shareUser, flags);
		dest.writeParcelable(this.clickShareUser, flags);
		dest.writeInt(this.position);
		dest.writeString(this.sn);
		dest.writeString(this.lianmaiPosition);
		dest.writeParcelable(this.author, flags);
		dest.writeString(this.link_id);
		dest.writeParcelable(this.guest, flags);
		dest.writeString(this.lianmai_type);
		dest.writeInt(this.send_gift_rank);
		dest.writeString(this.braleFenStarName);
		dest.writeString(this.braleFenStarImage);
		dest.writeInt(this.hotRank);
		dest.writeInt(this.rank_type);
		dest.writeString(this.url);
		dest.writeString(this.videoid);
		dest.writeString(this.coverurl);
		dest.writeString(this.joinFrom);
		dest.writeInt(this.vehicle);
		dest.writeByte(vehicle_enable ? (byte) 1 : (byte) 0);
		dest.writeString(this.musicId);
		dest.writeString(this.musicName);
		dest.writeInt(this.songid);
		dest.writeString(this.tsid);
		dest.writeParcelable(this.redpacket, flags);
		dest.writeInt(this.switch_allow);

	}

	/**
	 * Reads back in the exact order of writeToParcel; each nested bean is read with its own
	 * class's loader so its creator can be found.
	 */
	protected ChatBean(Parcel in) {
		this.shield = in.readByte() != 0;
		this._id = in.readLong();
		this.createtime = in.readLong();
		this.starttime = in.readLong();
		this.prasetime = in.readLong();
		this.eventtime = in.readLong();
		this.handletime = in.readLong();
		this.showtime = in.readLong();
		this.errno = in.readInt();
		this.errmsg = in.readString();
		this.action = in.readInt();
		this.subAction = in.readString();
		this.roomId = in.readString();
		this.totalNum = in.readInt();
		this.watches = in.readInt();
		this.sysname = in.readString();
		this.mExtends = in.readString();
		this.type = in.readInt();
		this.liveid = in.readString();
		this.text = in.readString();
		this.giftComment = in.readInt();
		this.giftLevel = in.readInt();
		this.largev = in.readInt();
		this.memberCount = in.readInt();
		this.num = in.readInt();
		this.time = in.readLong();
		this.total = in.readInt();
		this.praise = in.readInt();
		this.closeType = in.readInt();
		this.isSender = in.readByte() != 0;
		this.statusid = in.readInt();
		this.following = in.readParcelable(AuchorBean.class.getClassLoader());
		this.amount = in.readInt();
		this.totalamount = in.readInt();
		this.balance = in.readLong();
		this.income = in.readLong();
		this.creatime = in.readString();
		this.senderid = in.readString();
		this.receiverid = in.readString();
		this.anchor_describe = in.readString();
		this.audience_describe = in.readString();
		this.limit_amount = in.readLong();
		this.fullScreenAnimUrl = in.readString();
		this.giftInfo = in.readParcelable(GiftBean.class.getClassLoader());
		this.sender = in.readParcelable(AuchorBean.class.getClassLoader());
		this.receiver = in.readParcelable(AuchorBean.class.getClassLoader());
		this.senderBalance = in.readLong();
		this.receiverBalance = in.readLong();
		this.receiverIncome = in.readLong();
		this.receiver_income_b = in.readLong();
		this.receiver_income_p = in.readLong();
		this.redBean = in.readParcelable(RedBean.class.getClassLoader());
		this.votes = in.readLong();
		this.operator = in.readParcelable(AuchorBean.class.getClassLoader());
		this.anchorBean = in.readParcelable(AuchorBean.class.getClassLoader());
		// Replaces the list from the field initializer with the one rebuilt from the parcel.
		this.audiences = in.createTypedArrayList(AuchorBean.CREATOR);
		this.maixuWaittime = in.readLong();
		this.worldMessage = in.readString();
		this.worldDuration = in.readFloat();
		this.ts_id = in.readString();
		this.feedid = in.readString();
		this.rank = in.readInt();
		this.shareUser = in.readParcelable(AuchorBean.class.getClassLoader());
		this.clickShareUser = in.readParcelable(AuchorBean.class.getClassLoader());
		this.position = in.readInt();
		this.sn = in.readString();
		this.lianmaiPosition = in.readString();
		this.author = in.readParcelable(AuchorBean.class.getClassLoader());
		this.link_id = in.readString();
		this.guest = in.readParcelable(AuchorBean.class.getClassLoader());
		this.lianmai_type = in.readString();
		this.send_gift_rank = in.readInt();
		this.braleFenStarName = in.readString();
		this.braleFenStarImage = in.readString();
		this.hotRank = in.readInt();
		this.rank_type = in.readInt();
		this.url = in.readString();
		this.videoid = in.readString();
		this.coverurl = in.readString();
		this.joinFrom = in.readString();
		this.vehicle = in.readInt();
		this.vehicle_enable = in.readByte() != 0;
		this.musicId = in.readString();
		this.musicName = in.readString();
		this.songid = in.readInt();
		this.tsid = in.readString();
		this.redpacket = in.readParcelable(RedPacketInfo.class.getClassLoader());
		this.switch_allow = in.readInt();
	}


	/**
	 * Android finds the factory for ChatBean through this static field named CREATOR.
	 */
	public static final Creator<ChatBean> CREATOR = new ChatBeanCreator();

	/**
	 * True only when a receiver is set and its uid equals the uid stored in UserPrefs; a bean
	 * without a receiver returns false.
	 */
	public boolean isSendToMe(){
		if(receiver!=null){
			return UserPrefs.getUid().equals(receiver.getUid());
		}
		return false;
	}
}
