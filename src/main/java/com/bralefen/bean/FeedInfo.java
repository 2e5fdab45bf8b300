/*
 * Holds one feed entry that Gson fills from JSON (see the SerializedName keys) and that Android
 * passes between components as a Parcelable. Several flags arrive as "Y"/"N" strings and are read
 * through the boolean is* helpers. getPictureList builds a picture list on demand from the comma
 * separated image field plus sizes parsed out of the extend JSON string by getExtendBean. The
 * Parcel constructor and writeToParcel read and write the same fields in the same order, so any
 * field added to one must go into the other at the same position.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.bralefen.bean.link.LinkBean;
import com.bralefen.utils.GsonHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedInfo implements Parcelable {

    public static final int ORIGIN_STATUS_DELETE = 2;

    public static final int ORIGIN_STATUS_NORMAL = 1;

    public static final int REPLAY_STATUS_DELETE = 5;

    public static final int REPLAY_STATUS_FAILED = 3;

    public static final int REPLAY_STATUS_LIVE = 0;

    public static final int REPLAY_STATUS_LIVE_CUT = 4;

    public static final int REPLAY_STATUS_NORMAL = 1;

    public static final int REPLAY_STATUS_PREPARING = 2;

    public static final int MODE_VIDEO = 1;
    public static final int MODE_RECORDE_VIDEO = 2;
    public static final int MODE_MV = 3;

    public int mode;

    public MVBean mv;

    public String relateid;

    public String title;

    public String image;

    public int praises;

    public int watches;

    public int reposts;

    public int replies;

    public String publishtime;

    public String location;

    /**
     * Gson maps the JSON key "extends" here because extends is a Java keyword; the separate extend
     * string holds raw JSON that getExtendBean parses on every call.
     */
    @SerializedName("extends")
    public ExtendBean _extends;

    public String extend;

    public boolean favorited;

    public String device;

    public String network;

    public String sn;

    public String m3u8;

    public String subtitle;

    public String subtitle_index;

    public long duration;

    public int width;

    public int height;

    public String mp4;

    public String ratio;

    public String paused;

    public long reward;

    public String is_vr;

    public String vr_schema;

    public String vr_type;

    public String is_privacy;

    public PrivacyInfo privacy_info;

    public String is_faceu;

    public String is_link;

    public String is_song;

    public String all_link;

    public LinkBean link;

    public FocusInfo origin;

    public int small_videos;

    /**
     * Gson reads the JSON key origin_status into this camel-case field.
     */
    @SerializedName("origin_status")
    public int originStatus;

    /**
     * Filled directly by Gson or by the Parcel constructor, or built by getPictureList; once it is
     * non-empty, getPictureList returns it as is.
     */
    public List<PictureBean> pictureList;

    public List<String> tags;

    public List<String> labels;

    public String live_cate;

    public String cate_icon;

    public String recommend;

    public boolean isnew;

    public boolean ishot;

    public String pic_fresh_0;

    public String pic_fresh_1;

    public String pic_hot_0;

    public String pic_hot_1;

    public String corner_big;

    public String corner_small;

    public int replay_status;

    public String share_redpacket;

    public RedPacketInfo redpacket_info;

    /**
     * True only when vr_schema is non-empty and contains "vr_shuidi" anywhere in it, so
     * "x_vr_shuidi_y" also counts.
     */
    public boolean isShuiDi() {
        return !TextUtils.isEmpty(vr_schema) && vr_schema.indexOf("vr_shuidi") != -1;
    }

    /**
     * Matching ignores case, so "y" counts too; null, empty or any other text gives false.
     */
    public boolean isPause() {
        return !TextUtils.isEmpty(paused) && "Y".equalsIgnoreCase(paused);
    }

    /**
     * "Y".equalsIgnoreCase(null) is false, so a missing flag reads as false without a null check;
     * the other Y-flag helpers below work the same way.
     */
    public boolean isPrivacy() {
        return "Y".equalsIgnoreCase(is_privacy);
    }

    public boolean isRedPacket() {
        return "Y".equalsIgnoreCase(share_redpacket);
    }

    /**
     * Writes the same "Y"/"N" strings that isPrivacy reads, so the flag stays a string for JSON
     * and Parcel.
     */
    public void setPrivacy(boolean isPrivacy) {
        if (isPrivacy)
            this.is_privacy = "Y";
        else
            this.is_privacy = "N";
    }

    public boolean isVR() {
        return "Y".equalsIgnoreCase(is_vr);
    }

    /**
     * Parses extend again on each call, with no caching, and returns a new ExtendBean. It returns
     * null when extend is null or empty, or when GsonHelper throws either reflection exception,
     * which is only printed.
     */
    public ExtendBean getExtendBean() {
        if (!TextUtils.isEmpty(extend)) {
            try {
                return GsonHelper.fromJson(ExtendBean.class, extend);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds the picture list lazily from the comma separated image field and
     * the sizes in the extend JSON when no list has been set.
     */
    public List<PictureBean> getPictureList() {
        // A null or empty list triggers a rebuild. If the rebuild cannot run, the list stays null
        // or empty, so the next call tries again.
        if (pictureList == null || pictureList.size() <= 0) {
            if (!TextUtils.isEmpty(image)) {
                // Single image: one picture whose size comes from the first extend size entry if
                // there is one, or else from this feed's own width and height.
                if (!image.contains(",")) {
                    PictureBean picture = new PictureBean();
                    picture.image = image;
                    picture.size = new SizeBean();
                    ExtendBean extend = getExtendBean();
                    if (extend != null && extend.size != null && extend.size.size() > 0) {
                        picture.size.width = extend.size.get(0).width;
                        picture.size.height = extend.size.get(0).height;
                    } else {
                        // Example: image "a.jpg", extend empty, width 720 and height 1280 give one
                        // picture sized 720x1280.
                        picture.size.width = width;
                        picture.size.height = height;
                    }
                    pictureList = new ArrayList<PictureBean>();
                    pictureList.add(picture);
                } else {
                    // String.split drops trailing empty strings, so "a,b," yields two entries,
                    // while "a,,b" yields three, including an empty middle one.
                    String[] images = image.split(",");
                    ExtendBean extendBean = getExtendBean();
                    // Builds the list only when the image count equals the number of extend sizes.
                    // For example "a,b,c" with two sizes leaves pictureList untouched, so the
                    // method returns whatever was there before, null or empty.
                    if (images != null && images.length > 0 && extendBean != null && extendBean.size != null && images.length == extendBean.size.size()) {
                        pictureList = new ArrayList<PictureBean>();
                        for (int i = 0; i < images.length; i++) {
                            PictureBean picture = new PictureBean();
                            picture.image = images[i];
                            // Each picture takes the SizeBean object from the freshly parsed
                            // extend list by reference, not a copy.
                            picture.size = extendBean.size.get(i);
                            pictureList.add(picture);
                        }
                    }
                }
            }
        }
        // Can be null, for example when no list was set and image is empty.
        return pictureList;
    }

    public boolean isFaceU() {
        return "Y".equalsIgnoreCase(is_faceu);
    }

    public boolean isLink() {
        return "Y".equalsIgnoreCase(is_link);
    }

    public boolean isAllLink() {
        return "Y".equalsIgnoreCase(all_link);
    }

    public boolean isSong() {
        return "Y".equalsIgnoreCase(is_song);
    }

    public static final int POINTTYPE_NEWLOCAL = 1;
    public static final int POINTTYPE_QIANRENQIANMIAN = 2;
    public static final int POINTTYPE_UNKONW = 3;
    public static final int POINTTYPE_CITY = 4;


    public float distance;

    /**
     * Defaults to 1, the same value as POINTTYPE_NEWLOCAL; the Parcel constructor overwrites it
     * with the value that was written.
     */
    public int pointType = 1;


    /**
     * Text for debugging; all_link, live_cate and cate_icon are not part of it.
     */
    @Override
    public String toString() {
        return "FeedInfo{" +
                "relateid='" + relateid + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", praises=" + praises +
                ", watches=" + watches +
                ", reposts=" + reposts +
                ", replies=" + replies +
                ", publishtime='" + publishtime + '\'' +
                ", location='" + location + '\'' +
                ", _extends=" + _extends +
                ", extend='" + extend + '\'' +
                ", favorited=" + favorited +
                ", device='" + device + '\'' +
                ", network='" + network + '\'' +
                ", sn='" + sn + '\'' +
                ", m3u8='" + m3u8 + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", subtitle_index='" + subtitle_index + '\'' +
                ", duration=" + duration +
                ", width=" + width +
                ", height=" + height +
                ", mp4='" + mp4 + '\'' +
                ", ratio='" + ratio + '\'' +
                ", paused='" + paused + '\'' +
                ", reward=" + reward +
                ", is_vr='" + is_vr + '\'' +
                ", vr_schema='" + vr_schema + '\'' +
                ", vr_type='" + vr_type + '\'' +
                ", is_privacy='" + is_privacy + '\'' +
                ", privacy_info=" + privacy_info +
                ", is_faceu='" + is_faceu + '\'' +
                ", is_link='" + is_link + '\'' +
                ", is_song='" + is_song + '\'' +
                ", link=" + link +
                ", origin=" + origin +
                ", small_videos=" + small_videos +
                ", originStatus=" + originStatus +
                ", pictureList=" + pictureList +
                ", tags=" + tags +
                ", labels=" + labels +
                ", recommend='" + recommend + '\'' +
                ", isnew=" + isnew +
                ", ishot=" + ishot +
                ", pic_fresh_0='" + pic_fresh_0 + '\'' +
                ", pic_fresh_1='" + pic_fresh_1 + '\'' +
                ", pic_hot_0='" + pic_hot_0 + '\'' +
                ", pic_hot_1='" + pic_hot_1 + '\'' +
                ", corner_big='" + corner_big + '\'' +
                ", corner_small='" + corner_small + '\'' +
                ", replay_status=" + replay_status +
                ", share_redpacket='" + share_redpacket + '\'' +
                ", redpacket_info=" + redpacket_info +
                ", mode=" + mode +
                ", mv=" + mv +
                ", distance=" + distance +
                ", pointType=" + pointType +
                '}';
    }

    /**
     * True whenever origin is set, whatever originStatus holds.
     */
    public boolean isZhuanfa() {
        return origin != null;
    }

    /**
     * The no-argument constructor lets Gson create instances with the field initializers applied,
     * such as pointType = 1.
     */
    public FeedInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch shifts every later
     * read onto the wrong bytes.
     */
    protected FeedInfo(Parcel in) {
        relateid = in.readString();
        title = in.readString();
        image = in.readString();
        praises = in.readInt();
        watches = in.readInt();
        reposts = in.readInt();
        replies = in.readInt();
        publishtime = in.readString();
        location = in.readString();
        // Each nested Parcelable is read with its own class's loader; a null written by
        // writeParcelable comes back as null.
        _extends = in.readParcelable(ExtendBean.class.getClassLoader());
        extend = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, matching writeToParcel.
        favorited = in.readByte() != 0;
        device = in.readString();
        network = in.readString();
        sn = in.readString();
        m3u8 = in.readString();
        subtitle = in.readString();
        subtitle_index = in.readString();
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
        mp4 = in.readString();
        ratio = in.readString();
        paused = in.readString();
        reward = in.readLong();
        is_vr = in.readString();
        vr_schema = in.readString();
        vr_type = in.readString();
        is_privacy = in.readString();
        privacy_info = in.readParcelable(PrivacyInfo.class.getClassLoader());
        is_faceu = in.readString();
        is_link = in.readString();
        all_link = in.readString();
        is_song = in.readString();
        link = in.readParcelable(LinkBean.class.getClassLoader());
        origin = in.readParcelable(FocusInfo.class.getClassLoader());
        small_videos = in.readInt();
        originStatus = in.readInt();
        // A null list written by writeTypedList comes back as null rather than an empty list.
        pictureList = in.createTypedArrayList(PictureBean.CREATOR);
        tags = in.createStringArrayList();
        labels = in.createStringArrayList();
        live_cate = in.readString();
        cate_icon = in.readString();
        recommend = in.readString();
        isnew = in.readByte() != 0;
        ishot = in.readByte() != 0;
        pic_fresh_0 = in.readString();
        pic_fresh_1 = in.readString();
        pic_hot_0 = in.readString();
        pic_hot_1 = in.readString();
        corner_big = in.readString();
        corner_small = in.readString();
        replay_status = in.readInt();
        share_redpacket = in.readString();
        redpacket_info = in.readParcelable(RedPacketInfo.class.getClassLoader());
        mode = in.readInt();
        mv = in.readParcelable(MVBean.class.getClassLoader());
        distance = in.readFloat();
        pointType = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static field by its exact name when it rebuilds a FeedInfo from
     * a Parcel.
     */
    public static final Creator<FeedInfo> CREATOR = new FeedInfoCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the order of the Parcel constructor field by field.
        dest.writeString(relateid);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeInt(praises);
        dest.writeInt(watches);
        dest.writeInt(reposts);
        dest.writeInt(replies);
        dest.writeString(publishtime);
        dest.writeString(location);
        dest.writeParcelable(_extends, flags);
        dest.writeString(extend);
        dest.writeByte((byte) (favorited ? 1 : 0));
        dest.writeString(device);
        dest.writeString(network);
        dest.writeString(sn);
        dest.writeString(m3u8);
        dest.writeString(subtitle);
        dest.writeString(subtitle_index);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(mp4);
        dest.writeString(ratio);
        dest.writeString(paused);
        dest.writeLong(reward);
        dest.writeString(is_vr);
        dest.writeString(vr_schema);
        dest.writeString(vr_type);
        dest.writeString(is_privacy);
        dest.writeParcelable(privacy_info, flags);
        dest.writeString(is_faceu);
        dest.writeString(is_link);
        dest.writeString(all_link);
        dest.writeString(is_song);
        dest.writeParcelable(link, flags);
        dest.writeParcelable(origin, flags);
        dest.writeInt(small_videos);
        dest.writeInt(originStatus);
        // Writes the pictureList field directly, not getPictureList, so a lazily built list is
        // included only if getPictureList ran before the object was parceled.
        dest.writeTypedList(pictureList);
        dest.writeStringList(tags);
        dest.writeStringList(labels);
        dest.writeString(live_cate);
        dest.writeString(cate_icon);
        dest.writeString(recommend);
        dest.writeByte((byte) (isnew ? 1 : 0));
        dest.writeByte((byte) (ishot ? 1 : 0));
        dest.writeString(pic_fresh_0);
        dest.writeString(pic_fresh_1);
        dest.writeString(pic_hot_0);
        dest.writeString(pic_hot_1);
        dest.writeString(corner_big);
        dest.writeString(corner_small);
        dest.writeInt(replay_status);
        dest.writeString(share_redpacket);
        dest.writeParcelable(redpacket_info, flags);
        dest.writeInt(mode);
        dest.writeParcelable(mv, flags);
        // The last two fields, distance and pointType, are written after mv, and the constructor
        // reads them in that same position.
        dest.writeFloat(distance);
        dest.writeInt(pointType);
    }

}
