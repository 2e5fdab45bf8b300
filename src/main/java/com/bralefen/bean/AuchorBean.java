/*
 * Holds one user's profile as parsed data and passes it between Android components as a
 * Parcelable. Identity rests on getUid, which prefers uid and falls back to userid; equals and
 * hashCode both use it, so beans can serve as set or map keys. The getter methods derive display
 * values from verifiedinfo, vs_status, signature and the medal list, and each returns a default
 * when those parts are null. createFromUser builds a bean from the logged-in user's stored
 * preferences. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bralefen.user.UserPrefs;
import com.lidroid.xutils.BaseBean;

import java.util.ArrayList;

public class AuchorBean extends BaseBean {
    /**
     * Returned by getTuHaoMedal whenever no usable medal value is found.
     */
    public static final int NO_WELFARE = 0;
    public static final int WELFARE_DISPLAY = 1;
    /**
     * Primary id; getUid falls back to userid when this is null or empty.
     */
    public String uid;
    public String userid;

    public String nickname;

    public String avatar;
    public String avatar_l;

    public String location;

    public boolean followed;

    public String signature;

    public String source;
    public boolean hasmb;
    public String gender;
    public String astro;
    public int feeds;
    public int lives;
    public int watches;
    public int praises;

    public int followings;

    public int followers;
    public boolean blocked;
    public boolean isnew;
    public String sign;
    public String usign;
    public ArrayList<MedalBean> medal;
    public boolean verified;
    public VerifiedBean verifiedinfo;
    public String type;
    public String qrcode;
    public String token;
    public ProfilesBean profiles;
    public VerifiedResultBean verifiedresult;
    public boolean isYouke; //是否是游客账号...
    public boolean haspass;//是否含有密码
    public boolean bindmobile; //是否绑定手机
    public boolean needbind; //是否需要绑定手机
    public boolean weak;
    public long balance;
    public long rank;
    public int level;
    public long exp;
    public boolean notice;
    public long living;
    public boolean forbidden;
    public String fieldControlType;
    /**
     * The value 2 makes isStudentVerified true and changes how getVerifiedType picks its result.
     */
    public int vs_status;//是否是学生认证关键字
    public String vs_realname;//认证的时候，后台传的真实姓名
    public String vs_school;//学校
    /**
     * Only the exact string N hides the school in isShowSchool; null or any other value shows it.
     */
    public String option_student;//是否显示学校名称
    public int maixuRank;
    public boolean isCheck = false;
    public boolean iscert = false;
    /**
     * The default of true also holds for beans from createFromUser, which never sets this field.
     */
    public boolean isadult = true; // true 成人 ; false 未成年人

    public PersonFeed feed;

    public int issuperstart;
    public Tags tags;
    public int is_author_task;
    public int authorlevel;//主播等级
    public long authorexp;
    public UserTaskStateBean open_author_task;
    public UserTaskStateBean sun_task;
    public String mbregion;
    public String mbcode;

    public int is_welfare;

    public AuchorBean() {
    }

    /**
     * Compares by getUid alone, so a bean with uid "" and userid "42" equals one with uid "42",
     * and two beans with neither id set are equal.
     */
    @Override
    public boolean equals(Object anchorBean){
        return anchorBean instanceof AuchorBean && TextUtils.equals(getUid(), ((AuchorBean)anchorBean).getUid());
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same getUid gives the same hash, and a bean with no id hashes to
        // 0.
        String id = getUid();
        return id == null ? 0 : id.hashCode();
    }


    /**
     * 获取用户认证的类型;
     */
    public int getVerifiedType() {
        // Example: vs_status 2 with verifiedinfo.type 3 gives 3, while type 0 or no verifiedinfo
        // gives 10. Any other vs_status returns verifiedinfo.type, or 0 when verifiedinfo is null.
        if (vs_status == 2) {//说明是学生
            if (verifiedinfo != null && verifiedinfo.type > 0) {
                return verifiedinfo.type;
            }
            return 10;
        } else {
            return verifiedinfo == null ? 0 : verifiedinfo.type;
        }
    }


    public String getUid() {
        // TextUtils.isEmpty treats null and "" alike, so an empty uid defers to userid, which may
        // itself be null.
        return !TextUtils.isEmpty(uid) ? uid : userid;
    }


    //是否显示主播学校
    public boolean isShowSchool() {
        return !TextUtils.equals(option_student, "N");
    }

    /**
     * 获取用户真实姓名
     */
    public String getVerifiedName() {
        // Prefers the verified real name over the nickname and strips line breaks from whichever
        // is used, so the result is one line; both empty gives "".
        String name = "";
        if (verifiedinfo != null && !TextUtils.isEmpty(verifiedinfo.realname)) {
            name = verifiedinfo.realname.replace("\n", "");
        } else if (!TextUtils.isEmpty(nickname)) {
            name = nickname.replace("\n", "");
        }

        return name;
    }


    /**
     * 是否是官方帐号
     */
    public boolean isOfficial() {
        return verifiedinfo == null ? false : verifiedinfo.official;
    }


    /**
     * 获取用户认证语句；
     */
    public String getVerifiedDes() {
        // Never returns null: it tries credentials first, then signature, then "". getFirstRowDes
        // relies on this before calling split.
        if (verifiedinfo != null && !TextUtils.isEmpty(verifiedinfo.credentials)) {
            return verifiedinfo.credentials;
        }
        return !TextUtils.isEmpty(this.signature) ? this.signature : "";
    }

    /**
     * 从认证语句或个人简介中取第一行数据;
     */
    public String getFirstRowDes() {
        String des = getVerifiedDes();
        // The regex splits on newline characters: "a\nb" gives "a", and a leading newline makes ""
        // the first row. A text of only "\n" splits into an empty array because split drops
        // trailing empty strings, and the length check turns that into "".
        String[] subDes = des.split("\\n");
        return subDes != null && subDes.length > 0 ? subDes[0] : "";
    }

    /**
     * 获取用户的分类标签
     */
    public String getVerifiedLabel() {
        // Only the first label is used; a missing or empty list gives "".
        if (verifiedinfo != null && verifiedinfo.label != null && verifiedinfo.label.size() > 0) {
            return verifiedinfo.label.get(0);
        }
        return "";
    }

    /**
     * 是否已经进行学生认证
     */
    public boolean isStudentVerified() {
        return vs_status == 2;
    }

    /**
     * 是否已经领Label
     */
    public boolean isExistLable() {
        // Unlike getVerifiedLabel, this also reports false when the first label is itself an empty
        // string.
        if (verifiedinfo != null && verifiedinfo.label != null && verifiedinfo.label.size() > 0) {
            return !TextUtils.isEmpty(verifiedinfo.label.get(0));
        }
        return false;
    }

    /**
     * Kind value that getTuHaoMedal searches for and that createFromUser writes.
     */
    public static final String TUHAO_MEDAL_TOKEN = "tuhao";


    public int getTuHaoMedal() {
        if (medal == null || medal.size() <= 0) {
            return NO_WELFARE;
        }
        // Only the first medal whose kind is tuhao counts, and its medal string is parsed as an
        // int, so "5" gives 5. A null or non-numeric value is logged and gives NO_WELFARE.
        for (MedalBean medal : medal) {
            if (TextUtils.equals(medal.kind, TUHAO_MEDAL_TOKEN)) {
                try {
                    return Integer.parseInt(medal.medal);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return NO_WELFARE;
                }
            }
        }
        return NO_WELFARE;
    }

    @Override
    public String toString() {
        // Only the fields named here appear in the text; the others are left out of log output.
        return "AuchorBean{" +
                "uid='" + uid + '\'' +
                ", userid='" + userid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", avatar_l='" + avatar_l + '\'' +
                ", location='" + location + '\'' +
                ", followed=" + followed +
                ", signature='" + signature + '\'' +
                ", source='" + source + '\'' +
                ", gender='" + gender + '\'' +
                ", astro='" + astro + '\'' +
                ", lives=" + lives +
                ", watches=" + watches +
                ", praises=" + praises +
                ", followings=" + followings +
                ", followers=" + followers +
                ", blocked=" + blocked +
                ", isnew=" + isnew +
                ", sign='" + sign + '\'' +
                ", verified=" + verified +
                ", verifiedinfo=" + verifiedinfo +
                ", type='" + type + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", token='" + token + '\'' +
                ", profiles=" + profiles +
                ", verifiedresult=" + verifiedresult +
                ", isYouke=" + isYouke +
                ", haspass=" + haspass +
                ", balance=" + balance +
                ", rank=" + rank +
                ", level=" + level +
                ", exp=" + exp +
                '}';
    }

    @Override
    public AuchorBean clone() {
        // Shallow, partial copy: only the fields assigned below are set. Object fields such as
        // verifiedinfo and profiles are shared with this bean, and userid stays null, so the
        // copy's getUid depends on uid alone.
        AuchorBean auchorBean = new AuchorBean();
        auchorBean.uid = this.uid;
        auchorBean.nickname = this.nickname;
        auchorBean.avatar = this.avatar;
        auchorBean.avatar_l = this.avatar_l;
        auchorBean.location = this.location;
        auchorBean.followed = this.followed;
        auchorBean.signature = this.signature;
        auchorBean.gender = this.gender;
        auchorBean.astro = this.astro;
        auchorBean.lives = this.lives;
        auchorBean.watches = this.watches;
        auchorBean.praises = this.praises;
        auchorBean.followings = this.followings;
        auchorBean.followers = this.followers;
        auchorBean.blocked = this.blocked;
        auchorBean.isnew = this.isnew;
        auchorBean.verified = this.verified;
        auchorBean.verifiedinfo = this.verifiedinfo;
        auchorBean.type = this.type;
        auchorBean.token = this.token;
        auchorBean.profiles = this.profiles;
        auchorBean.verifiedresult = this.verifiedresult;
        auchorBean.maixuRank = this.maixuRank;
        return auchorBean;
    }


    /**
     * 获取当前的用户的内容;
     */
    public static AuchorBean createFromUser() {
        // When nobody is logged in, the bean keeps its field defaults, so getUid returns null.
        AuchorBean anchor = new AuchorBean();
        if (UserPrefs.isLoggedIn()) {
            // Called before the static getters below; its return value is discarded.
            UserPrefs.getInstance();
            anchor.uid = UserPrefs.getUid();
            anchor.avatar = UserPrefs.getAvatar();
            anchor.avatar_l = UserPrefs.getAvatarLarge();
            anchor.nickname = UserPrefs.getNickname();
            anchor.signature = UserPrefs.getSignature();
            anchor.astro = UserPrefs.getAstro();
            anchor.gender = UserPrefs.getGender();
            anchor.location = UserPrefs.getLocation();
            anchor.exp = UserPrefs.getExp();
            anchor.level = UserPrefs.getLevel();
            anchor.verified = UserPrefs.isVerified();
            // A fresh VerifiedBean is filled from preferences, so the verification getters work on
            // this bean the same way they do on server data.
            anchor.verifiedinfo = new VerifiedBean();
            anchor.verifiedinfo.type = UserPrefs.getVerifiedType();
            anchor.verifiedinfo.realname = UserPrefs.getDisplayName();
            anchor.verifiedinfo.credentials = UserPrefs.getCredentialsText();
            anchor.verifiedinfo.official = UserPrefs.isOfficial();
            final int tuhao = UserPrefs.getTuhaoMedal();
            // The medal list is built only for positive values: a stored 5 becomes medal "5",
            // which getTuHaoMedal parses back to 5. A value of 0 or less leaves medal null.
            if (tuhao > 0) {
                ArrayList<MedalBean> medalBeanList = new ArrayList<>();
                MedalBean medal = new MedalBean();
                medal.kind = TUHAO_MEDAL_TOKEN;
                medal.medal = String.valueOf(tuhao);
                medalBeanList.add(medal);
                anchor.medal = medalBeanList;
            }
        }
        return anchor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseBean's data goes first, matching the super(in) call in the Parcel constructor.
        super.writeToParcel(dest, flags);
        // Fields are written in a fixed order that the Parcel constructor reads back exactly.
        // Adding, removing or reordering a field in one place without the other shifts every later
        // read.
        dest.writeString(this.uid);
        dest.writeString(this.userid);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.avatar_l);
        dest.writeString(this.location);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeString(this.signature);
        dest.writeString(this.source);
        dest.writeByte(this.hasmb ? (byte) 1 : (byte) 0);
        dest.writeString(this.gender);
        dest.writeString(this.astro);
        dest.writeInt(this.feeds);
        dest.writeInt(this.lives);
        dest.writeInt(this.watches);
        dest.writeInt(this.praises);
        dest.writeInt(this.followings);
        dest.writeInt(this.followers);
        dest.writeByte(this.blocked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isnew ? (byte) 1 : (byte) 0);
        dest.writeString(this.sign);
        dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
        // writeParcelable records null, so a missing verifiedinfo reads back as null.
        dest.writeParcelable(this.verifiedinfo, flags);
        dest.writeString(this.type);
        dest.writeString(this.qrcode);
        dest.writeString(this.token);
        dest.writeParcelable(this.profiles, flags);
        dest.writeParcelable(this.verifiedresult, flags);
        dest.writeByte(this.isYouke ? (byte) 1 : (byte) 0);
        dest.writeByte(this.haspass ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bindmobile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needbind ? (byte) 1 : (byte) 0);
        dest.writeByte(this.weak ? (byte) 1 : (byte) 0);
        dest.writeLong(this.balance);
        dest.writeLong(this.rank);
        dest.writeInt(this.level);
        dest.writeLong(this.exp);
        dest.writeByte(this.notice ? (byte) 1 : (byte) 0);
        dest.writeString(this.usign);
        // A null list is written as length -1, and createTypedArrayList turns that back into null,
        // not an empty list.
        dest.writeTypedList(medal);
        dest.writeByte(this.forbidden ? (byte) 1 : (byte) 0);
        dest.writeString(this.fieldControlType);
        dest.writeLong(this.living);
        dest.writeInt(this.vs_status);
        dest.writeString(this.vs_realname);
        dest.writeString(this.vs_school);
        dest.writeString(this.option_student);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maixuRank);
        dest.writeByte(this.iscert ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isadult ? (byte) 1 : (byte) 0);
        dest.writeInt(this.issuperstart);
        dest.writeParcelable(this.feed, flags);
        dest.writeParcelable(this.tags, flags);
        dest.writeInt(this.is_author_task);
        dest.writeInt(this.authorlevel);
        dest.writeLong(this.authorexp);
        dest.writeInt(this.is_welfare);
        dest.writeParcelable(this.open_author_task, flags);
        dest.writeParcelable(this.sun_task, flags);
        dest.writeString(this.mbregion);
        dest.writeString(this.mbcode);
    }

    protected AuchorBean(Parcel in) {
        // Reads in the same order that writeToParcel wrote; each boolean comes back from a byte,
        // where any nonzero byte means true.
        super(in);
        this.uid = in.readString();
        this.userid = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.avatar_l = in.readString();
        this.location = in.readString();
        this.followed = in.readByte() != 0;
        this.signature = in.readString();
        this.source = in.readString();
        this.hasmb = in.readByte() != 0;
        this.gender = in.readString();
        this.astro = in.readString();
        this.feeds = in.readInt();
        this.lives = in.readInt();
        this.watches = in.readInt();
        this.praises = in.readInt();
        this.followings = in.readInt();
        this.followers = in.readInt();
        this.blocked = in.readByte() != 0;
        this.isnew = in.readByte() != 0;
        this.sign = in.readString();
        this.verified = in.readByte() != 0;
        // Each nested Parcelable is re-created with its own class's loader.
        this.verifiedinfo = in.readParcelable(VerifiedBean.class.getClassLoader());
        this.type = in.readString();
        this.qrcode = in.readString();
        this.token = in.readString();
        this.profiles = in.readParcelable(ProfilesBean.class.getClassLoader());
        this.verifiedresult = in.readParcelable(VerifiedResultBean.class.getClassLoader());
        this.isYouke = in.readByte() != 0;
        this.haspass = in.readByte() != 0;
        this.bindmobile = in.readByte() != 0;
        this.needbind = in.readByte() != 0;
        this.weak = in.readByte() != 0;
        this.balance = in.readLong();
        this.rank = in.readLong();
        this.level = in.readInt();
        this.exp = in.readLong();
        this.notice = in.readByte() != 0;
        this.usign = in.readString();
        this.medal = in.createTypedArrayList(MedalBean.CREATOR);
        this.forbidden = in.readByte() != 0;
        this.fieldControlType = in.readString();
        this.living = in.readLong();
        this.vs_status = in.readInt();
        this.vs_realname = in.readString();
        this.vs_school = in.readString();
        this.option_student = in.readString();
        this.isCheck = in.readByte() != 0;
        this.maixuRank = in.readInt();
        this.iscert = in.readByte() != 0;
        this.isadult = in.readByte() != 0;
        this.issuperstart = in.readInt();
        this.feed = in.readParcelable(PersonFeed.class.getClassLoader());
        this.tags = in.readParcelable(Tags.class.getClassLoader());
        this.is_author_task = in.readInt();
        this.authorlevel = in.readInt();
        this.authorexp = in.readLong();
        this.is_welfare = in.readInt();
        this.open_author_task = in.readParcelable(UserTaskStateBean.class.getClassLoader());
        this.sun_task = in.readParcelable(UserTaskStateBean.class.getClassLoader());
        this.mbregion = in.readString();
        this.mbcode = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild beans from a Parcel.
     */
    public static final Parcelable.Creator<AuchorBean> CREATOR = new AuchorBeanCreator();
}
