/*
 * Keeps the signed-in user's profile, verification state, settings and task counters as flat
 * key-value entries in AppPrefs, and forwards user-related network calls to a UserRequests object.
 * saveAuchorBean copies a server user object into those entries. The static getters and setters
 * each read or change a single entry. getCurrentUser rebuilds a partial user object from the
 * entries, and clearUserData removes them on sign-out. Login state depends only on whether a token
 * is stored, so token writes and removals decide what isLoggedIn and getCurrentUser return. The
 * network wrappers are instance methods reached through the lazily created singleton, while the
 * stored data is reached through static methods that need no instance.
 */
package com.bralefen.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.bralefen.bean.AuchorBean;
import com.bralefen.bean.MedalBean;
import com.bralefen.bean.VerifiedBean;
import com.bralefen.bean.VerifiedResultBean;
import com.bralefen.event.AppPrefs;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.utils.ActivityUtils;
import com.bralefen.utils.ToastUtils;
import com.bralefen.utils.UrlUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.zip.CRC32;

public class UserPrefs {
    /**
     * Each constant is the key under which a value is stored in AppPrefs. Changing a string here
     * orphans any data already saved under the old key. The comments only group the names; all of
     * them share this one declaration.
     */
    public static final String
    // Basic informations
    UID = "uid",
            TOKEN = "token",
            TOKEN_SIGNATURE = "token_signature",
            NICKNAME = "nickname",
            AVATAR = "avatar",
            AVATAR_LARGE = "avatar_1",
            SIGNATURE = "signature",
            LIVES = "lives",
            PRAISES = "praises",
            FOLLOWINGS = "followings",
            FOLLOWERS = "followers",
            WATCHES = "watches",
            TYPE = "type",
            HAS_PASS = "haspass",
            SOURCE = "source",
            PHONE_NUMBER = "phone_number",
            LEVEL = "level",
            TUHAO_MEDAL = "tuhao_medal",
            EXP = "exp",
            QRCODE = "qrcode",

    // Extra information
    OFFICIAL = "official",
            USIGN = "usign",
            VERIFIED = "verified",
            VERIFIED_TYPE = "verifiedtype",
            REALNAME = "realname",
            CREDENTIALS = "credentials",

    IS_AUTHOR_TASK = "is_author_task",
            AUTHOR_LEVEL = "authorlevel",
            AUTHOR_EXP = "authorexp",

    // Settings
    OPTION_HIDDEN_NEARBY = "option_hidden_nearby",

    OPTION_FOLLOW = "option_follow",
            OPTION_FOLLOWED_SIXIN = "option_followed_sixin",
            OPTION_DND = "option_dnd",
            OPTION_NOTICE = "option_notice",
            OPTION_SIXIN = "option_sixin",
            OPTION_MESSAGE = "option_message",
            OPTION_REPLY = "option_reply",
            SETTING_SOUND = "setting_sound",
            OPTION_STUDENT = "option_student",
            OPTION_GROUP_MESSAGE_NOTICE = "option_group_message_notice",

    OPTION_CHECK_DEVICE = "option_check_device",
            VERIFIED_RESULT_STATUS = "verifiedresultstatus",
            VERIFIED_RESULT_URL = "verifiedresulturl",
            HAS_MB = "hasmb",

    // Profile detail
    GENDER = "gender",
            LOCATION = "location",
            ASTRO = "astro",
            IS_NEW = "isnew",
            TIMEZONE = "timezone",
            YOUKE_UID = "youkeuid";

    /**
     * VS_VERIFIED is derived from the status in saveAuchorBean, where it is true only when the
     * status is 2. That method writes all three entries together.
     */
    public static final String
            VS_VERIFIED = "vs_verified",
            VS_STATUS = "vs_status",
            VS_SCHOOL = "vs_school";

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static UserPrefs instance;
    /**
     * Assigned once in the private constructor. Every instance wrapper below checks it for null
     * before forwarding.
     */
    private UserRequests api;

    /**
     * Written by setUserDefaultTags as one string and removed by clearUserData.
     */
    private static String USER_DEFAULT_TAGS = "user_default_tags";
    /**
     * Neither saveAuchorBean nor clearUserData touches the two hide flags, so they keep their
     * values across sign-out.
     */
    public static final String HIDE_REALNAME = "hide_realname";
    public static final String HIDE_CREDENTIALS = "hide_credentials";
    /**
     * Both entries are overwritten on every saveAuchorBean call from the bean's iscert and isadult
     * values.
     */
    private static final String REALNAME_STATUS = "realname_status";
    private static final String REALNAME_ADULT = "realname_adult";

    /**
     * Holds one %s placeholder, which buildProfileUrl fills with a uid.
     */
    public static final String PROFILE_URL_FORMAT = "http://h.liveapp.example/l/profile?uid=%s";

    /**
     * TAG_LIVE, TAG_MAKINGS and TAG_OCCUPATION each hold only the first element of the matching
     * server tag list.
     */
    private static String TAG_LIVE = "user_tag_live";
    private static String TAG_MAKINGS = "user_tag_makings";
    private static String TAG_OCCUPATION = "user_tag_occupation";
    private static String TEMP_TAG_LIVE = "user_temp_tag_live";
    private static String TAG_TOPIC_1 = "user_tag_topic_1";
    private static String TAG_TOPIC_2 = "user_tag_topic_2";
    /**
     * Stored as an int; isWelfare treats only the value 1 as true.
     */
    private static String WELFARE = "user_walfare";
    private static String BIND_MOBILE = "user_bind_mobile";

    /**
     * Limit and finish values are always written in pairs by saveAuchorBean.
     */
    private static String OPEN_AUTHOR_TASK_LIMIT = "open_author_task_limit";
    private static String OPEN_AUTHOR_TASK_FINISH = "open_author_task_finish";
    private static String SUN_TASK_LIMIT = "sun_task_limit";
    private static String SUN_TASK_FINISH = "sun_task_finish";
    /**
     * When these entries are empty, the getters fall back to the device country name and code.
     */
    private static String MB_REGION = "mbregion";
    private static String MB_CODE = "mbcode";

    /**
     * Private, so getInstance is the only way to obtain an object and reach the instance wrappers.
     */
    private UserPrefs() {
        api = new UserRequests();
    }

    /**
     * Synchronized so that two threads making the first call at the same time cannot create two
     * objects.
     */
    public static synchronized UserPrefs getInstance() {
        if (null == instance) {
            instance = new UserPrefs();
        }
        return instance;
    }

    /**
     * The bean must be non-null, because the first field access would otherwise throw
     * NullPointerException. Most strings are written only when non-empty and most counters only
     * when non-zero, so a partial response keeps earlier values. Some fields are written
     * unconditionally.
     */
    public static void saveAuchorBean(AuchorBean auchorBean) {
        if (!TextUtils.isEmpty(auchorBean.uid)) {
            AppPrefs.putString(UID, auchorBean.uid);
        }
        if (!TextUtils.isEmpty(auchorBean.token)) {
            AppPrefs.putString(TOKEN, auchorBean.token);
        }
        if (!TextUtils.isEmpty(auchorBean.sign)) {
            setTokenSignature(auchorBean.sign);
        }
        if (!TextUtils.isEmpty(auchorBean.nickname)) {
            AppPrefs.putString(NICKNAME, auchorBean.nickname);
        }
        if (!TextUtils.isEmpty(auchorBean.avatar)) {
            AppPrefs.putString(AVATAR, auchorBean.avatar);
        }
        if (!TextUtils.isEmpty(auchorBean.avatar_l)) {
            AppPrefs.putString(AVATAR_LARGE, auchorBean.avatar_l);
        }
        if (!TextUtils.isEmpty(auchorBean.signature)) {
            AppPrefs.putString(SIGNATURE, auchorBean.signature);
        }
        // A counter of 0 is skipped. For example, a stored LIVES of 12 stays 12 when the bean
        // carries 0, so a count cannot be reset to zero through this method.
        if (auchorBean.lives != 0) {
            AppPrefs.putInt(LIVES, auchorBean.lives);
        }
        if (auchorBean.praises != 0) {
            AppPrefs.putInt(PRAISES, auchorBean.praises);
        }
        if (auchorBean.followings != 0) {
            AppPrefs.putInt(FOLLOWINGS, auchorBean.followings);
        }
        if (auchorBean.followers != 0) {
            AppPrefs.putInt(FOLLOWERS, auchorBean.followers);
        }
        if (auchorBean.watches != 0) {
            AppPrefs.putInt(WATCHES, auchorBean.watches);
        }
        if (!TextUtils.isEmpty(auchorBean.type)) {
            AppPrefs.putString(TYPE, auchorBean.type);
        }
        if (!TextUtils.isEmpty(auchorBean.source)) {
            AppPrefs.putString(UserPrefs.SOURCE, auchorBean.source);
        }
        if (!TextUtils.isEmpty(auchorBean.qrcode)) {
            AppPrefs.putString(QRCODE, auchorBean.qrcode);
        }
        // Written only when true. A later false never overwrites a stored true, which only
        // clearUserData removes.
        if (auchorBean.isnew) {
            UserPrefs.setNew(auchorBean.isnew);
        }
        // These four writes have no guard. A bean that lacks the values therefore overwrites the
        // stored flags with its field values.
        UserPrefs.setRealnameStatus(auchorBean.iscert);
        UserPrefs.setRealnameAdult(auchorBean.isadult);
        AppPrefs.putBoolean(VERIFIED, auchorBean.verified);
        AppPrefs.putBoolean(HAS_PASS, auchorBean.haspass);
        AppPrefs.putBoolean(VERIFIED, auchorBean.verified);

        // All settings are written together, and only when profiles is present. OPTION_MESSAGE
        // receives getOptionOfficial. OPTION_STUDENT comes from the bean's isShowSchool rather
        // than from profiles. TIMEZONE is stored without an emptiness check.
        if (auchorBean.profiles != null) {
            AppPrefs.putBoolean(OPTION_FOLLOW, auchorBean.profiles.getOptionFollow());
            AppPrefs.putBoolean(OPTION_DND, auchorBean.profiles.getOptionDnd());
            AppPrefs.putBoolean(OPTION_NOTICE, auchorBean.profiles.getOptionNotice());
            AppPrefs.putBoolean(OPTION_REPLY, auchorBean.profiles.getOptionReply());
            AppPrefs.putBoolean(OPTION_MESSAGE, auchorBean.profiles.getOptionOfficial());
            AppPrefs.putBoolean(OPTION_SIXIN, auchorBean.profiles.getOptionSiXin());
            AppPrefs.putBoolean(OPTION_CHECK_DEVICE, auchorBean.profiles.getCheckDevice());
            AppPrefs.putString(UserPrefs.TIMEZONE, auchorBean.profiles.timezone);
            AppPrefs.putBoolean(OPTION_FOLLOWED_SIXIN, auchorBean.profiles.getOptionFollowedSiXin());
            AppPrefs.putBoolean(OPTION_STUDENT, auchorBean.isShowSchool());
            AppPrefs.putBoolean(OPTION_HIDDEN_NEARBY, auchorBean.profiles.getOptionHiddenNearby());
        }

        // Both branches take the verified type and name from the bean getters. Without
        // verifiedinfo, the credentials are blanked and OFFICIAL is set to false, so an earlier
        // official state does not carry over.
        if (auchorBean.verifiedinfo != null) {
            AppPrefs.putInt(VERIFIED_TYPE, auchorBean.getVerifiedType());
            AppPrefs.putString(REALNAME, auchorBean.getVerifiedName());
            AppPrefs.putString(CREDENTIALS, auchorBean.getVerifiedDes());
            AppPrefs.putBoolean(OFFICIAL, auchorBean.isOfficial());
        } else {
            AppPrefs.putInt(VERIFIED_TYPE, auchorBean.getVerifiedType());
            AppPrefs.putString(REALNAME, auchorBean.getVerifiedName());
            AppPrefs.putString(CREDENTIALS, "");
            AppPrefs.putBoolean(OFFICIAL, false);
        }

        if (!TextUtils.isEmpty(auchorBean.gender)) {
            AppPrefs.putString(GENDER, auchorBean.gender);
        }
        if (!TextUtils.isEmpty(auchorBean.astro)) {
            AppPrefs.putString(ASTRO, auchorBean.astro);
        }
        if (!TextUtils.isEmpty(auchorBean.location)) {
            AppPrefs.putString(LOCATION, auchorBean.location);
        }
        if (auchorBean.level != 0) {
            UserPrefs.setLevel(auchorBean.level);
        }
        if (auchorBean.medal != null) {
            UserPrefs.setTuhaoMedal(auchorBean.getTuHaoMedal());
        }
        if (auchorBean.exp != 0) {
            UserPrefs.setExp(auchorBean.exp);
        }

        if (auchorBean.verifiedresult != null) {
            AppPrefs.putInt(VERIFIED_RESULT_STATUS, auchorBean.verifiedresult.status);
            AppPrefs.putString(VERIFIED_RESULT_URL, auchorBean.verifiedresult.url);
        }
        if (!TextUtils.isEmpty(auchorBean.usign)) {
            UserPrefs.setUsign(auchorBean.usign);
        }

        if (auchorBean.vs_status == 2) {
            AppPrefs.putBoolean(VS_VERIFIED, true);
        } else {
            AppPrefs.putBoolean(VS_VERIFIED, false);
        }
        AppPrefs.putInt(VS_STATUS, auchorBean.vs_status);

        // The school is kept only when the status is 2 and the name is non-empty. Every other case
        // stores "", so getVsSchool returns an empty string.
        if (auchorBean.vs_status == 2 && !TextUtils.isEmpty(auchorBean.vs_school)) {
            AppPrefs.putString(VS_SCHOOL, auchorBean.vs_school);
        } else {
            AppPrefs.putString(VS_SCHOOL, "");
        }

        // The old tags are removed first, so a bean with no tags or with empty lists leaves no
        // stale values. After that, only element 0 of each list is kept; for example, live
        // ["a","b"] stores "a".
        AppPrefs.remove(TAG_LIVE);
        AppPrefs.remove(TAG_MAKINGS);
        AppPrefs.remove(TAG_OCCUPATION);
        if (auchorBean.tags != null) {
            if (auchorBean.tags.live != null && auchorBean.tags.live.size() > 0) {
                AppPrefs.putString(TAG_LIVE, auchorBean.tags.live.get(0));
            }
            if (auchorBean.tags.makings != null && auchorBean.tags.makings.size() > 0) {
                AppPrefs.putString(TAG_MAKINGS, auchorBean.tags.makings.get(0));
            }
            if (auchorBean.tags.occupation != null && auchorBean.tags.occupation.size() > 0) {
                AppPrefs.putString(TAG_OCCUPATION, auchorBean.tags.occupation.get(0));
            }
        }
        // As with the other counters, author level and experience are written only when non-zero.
        if (auchorBean.authorlevel != 0) {
            UserPrefs.setAuthorLevel(auchorBean.authorlevel);
        }
        if (auchorBean.authorexp != 0) {
            UserPrefs.setAuthorExp(auchorBean.authorexp);
        }
        // The author task flag and the welfare value are written on every call, with no guard.
        UserPrefs.setIsAuthorTask(auchorBean.is_author_task);
        AppPrefs.putInt(WELFARE, auchorBean.is_welfare);

        // Each limit and finish pair is written only when its task object is present. Otherwise
        // the previous pair stays.
        if (auchorBean.open_author_task != null) {
            AppPrefs.putInt(OPEN_AUTHOR_TASK_LIMIT, auchorBean.open_author_task.limit);
            AppPrefs.putInt(OPEN_AUTHOR_TASK_FINISH, auchorBean.open_author_task.finish);
        }
        if (auchorBean.sun_task != null) {
            AppPrefs.putInt(SUN_TASK_LIMIT, auchorBean.sun_task.limit);
            AppPrefs.putInt(SUN_TASK_FINISH, auchorBean.sun_task.finish);
        }
        // Written without the emptiness checks that setMbRegion and setMbCode apply. An empty
        // value here makes getMbRegion and getMbCode fall back to the device country.
        AppPrefs.putString(MB_REGION, auchorBean.mbregion);
        AppPrefs.putString(MB_CODE, auchorBean.mbcode);
    }

    /**
     * 退出登录后，用户信息需要做 相应处理
     */
    public static void clearUserData(int logout) {
        // Removing TOKEN makes isLoggedIn false and getCurrentUser return null. Keys not listed
        // here survive, including SETTING_SOUND, the hide flags, OFFICIAL, TIMEZONE, WELFARE and
        // YOUKE_UID.
        AppPrefs.remove(UID);
        AppPrefs.remove(TOKEN);
        AppPrefs.remove(TOKEN_SIGNATURE);
        AppPrefs.remove(NICKNAME);
        AppPrefs.remove(AVATAR);
        AppPrefs.remove(AVATAR_LARGE);
        AppPrefs.remove(SIGNATURE);
        AppPrefs.remove(LIVES);
        AppPrefs.remove(PRAISES);
        AppPrefs.remove(FOLLOWINGS);
        AppPrefs.remove(FOLLOWERS);
        AppPrefs.remove(WATCHES);
        AppPrefs.remove(TYPE);
        AppPrefs.remove(HAS_MB);
        AppPrefs.remove(IS_NEW);
        AppPrefs.remove(VERIFIED_TYPE);
        AppPrefs.remove(REALNAME);
        AppPrefs.remove(CREDENTIALS);
        AppPrefs.remove(GENDER);
        AppPrefs.remove(LOCATION);
        AppPrefs.remove(ASTRO);
        // Only logout == 0 also removes HAS_PASS, SOURCE and PHONE_NUMBER. With any other value, a
        // stored source of "mobile" still makes hasMb return true after sign-out.
        if (logout == 0) {
            AppPrefs.remove(HAS_PASS);
            AppPrefs.remove(UserPrefs.SOURCE);
            AppPrefs.remove(PHONE_NUMBER);
        }
        AppPrefs.remove(VERIFIED);
        AppPrefs.remove(VERIFIED_TYPE);
        AppPrefs.remove(REALNAME);
        AppPrefs.remove(CREDENTIALS);

        AppPrefs.remove(OPTION_MESSAGE);
        AppPrefs.remove(OPTION_NOTICE);
        AppPrefs.remove(OPTION_REPLY);
        AppPrefs.remove(OPTION_DND);
        AppPrefs.remove(OPTION_FOLLOW);
        AppPrefs.remove(OPTION_SIXIN);
        AppPrefs.remove(OPTION_FOLLOWED_SIXIN);
        AppPrefs.remove(OPTION_CHECK_DEVICE);
        AppPrefs.remove(OPTION_STUDENT);
        AppPrefs.remove(VERIFIED);
        AppPrefs.remove(VERIFIED_RESULT_STATUS);
        AppPrefs.remove(VERIFIED_RESULT_URL);
        AppPrefs.remove(VS_STATUS);
        AppPrefs.remove(VS_SCHOOL);
        AppPrefs.remove(VS_VERIFIED);
        AppPrefs.remove(LEVEL);
        AppPrefs.remove(TUHAO_MEDAL);
        AppPrefs.remove(USIGN);
        AppPrefs.remove(EXP);
        AppPrefs.remove(QRCODE);
        // Reads the guest uid, generating and storing one if none exists, then writes it back. The
        // guest identity therefore outlives sign-out.
        setYoukeUid(getYoukeUid());
        // Removes only the key without a suffix. setGroupMessageNotice appends a uid to this key,
        // so its entries are separate keys.
        AppPrefs.remove(OPTION_GROUP_MESSAGE_NOTICE);

        AppPrefs.remove(REALNAME_STATUS);
        AppPrefs.remove(REALNAME_ADULT);

        AppPrefs.remove(USER_DEFAULT_TAGS);
        AppPrefs.remove(TAG_LIVE);
        AppPrefs.remove(TAG_MAKINGS);
        AppPrefs.remove(TAG_OCCUPATION);

        AppPrefs.remove(AUTHOR_LEVEL);
        AppPrefs.remove(AUTHOR_EXP);
        AppPrefs.remove(IS_AUTHOR_TASK);
        AppPrefs.remove(OPTION_HIDDEN_NEARBY);

        AppPrefs.remove(BIND_MOBILE);
        AppPrefs.remove(OPEN_AUTHOR_TASK_LIMIT);
        AppPrefs.remove(OPEN_AUTHOR_TASK_FINISH);
        AppPrefs.remove(SUN_TASK_LIMIT);
        AppPrefs.remove(SUN_TASK_FINISH);

        AppPrefs.remove(MB_REGION);
        AppPrefs.remove(MB_CODE);
    }

    /**
     * Returns the single live tag kept by saveAuchorBean or setTagLive.
     */
    public static String getTagLive() {
        return AppPrefs.getString(TAG_LIVE);
    }

    public static void setTagLive(String tagLive) {
        AppPrefs.putString(TAG_LIVE, tagLive);
    }

    public static String getTagMakings() {
        return AppPrefs.getString(TAG_MAKINGS);
    }

    public static void setTagMakings(String tagMakings) {
        AppPrefs.putString(TAG_MAKINGS, tagMakings);
    }

    public static String getTagOccupation() {
        return AppPrefs.getString(TAG_OCCUPATION);
    }

    public static void setTagOccupation(String tagOccupation) {
        AppPrefs.putString(TAG_OCCUPATION, tagOccupation);
    }

    /**
     * Empty or null input is ignored, so the stored region stays. This is an instance method,
     * reached through getInstance.
     */
    public void setMbRegion(String value){
        if(TextUtils.isEmpty(value)){
            return;
        }
        AppPrefs.putString(MB_REGION, value);
    }

    /**
     * Empty or null input is ignored, so the stored code stays.
     */
    public void setMbCode(String value){
        if(TextUtils.isEmpty(value)){
            return;
        }
        AppPrefs.putString(MB_CODE, value);
    }

    /**
     * When nothing is stored, returns UrlUtils.getCountryName. The fallback is not saved, so it is
     * computed again on each call.
     */
    public String getMbRegion(){
        String value = AppPrefs.getString(MB_REGION);
        if(TextUtils.isEmpty(value)){
            value = UrlUtils.getCountryName();
        }
        return value;
    }

    /**
     * Falls back to UrlUtils.getCountryCode when the stored code is empty, without saving the
     * fallback.
     */
    public String getMbCode(){
        String value = AppPrefs.getString(MB_CODE);
        if(TextUtils.isEmpty(value)){
            value = UrlUtils.getCountryCode();
        }
        return value;
    }

    public static String getPhoneNumber() {
        return AppPrefs.getString(PHONE_NUMBER);
    }

    public static void setPhoneNumber(String phoneNumber) {
        AppPrefs.putString(PHONE_NUMBER, phoneNumber);
    }

    /**
     * Returns 0 when no level has been stored. saveAuchorBean writes the level only when it is
     * non-zero.
     */
    public static int getLevel() {
        return AppPrefs.getInt(LEVEL, 0);
    }

    public static void setLevel(int level) {
        AppPrefs.putInt(LEVEL, level);
    }

    public static void setTuhaoMedal(int medal) {
        AppPrefs.putInt(TUHAO_MEDAL, medal);
    }

    public static int getTuhaoMedal() {
        return AppPrefs.getInt(TUHAO_MEDAL, 0);
    }

    /**
     * EXP is stored as a long, so reads and writes must use the long accessors on the same key.
     */
    public static long getExp() {
        return AppPrefs.getLong(EXP, 0);
    }

    public static String getUsign() {
        return AppPrefs.getString(USIGN);
    }

    public static void setUsign(String usign) {
        AppPrefs.putString(USIGN, usign);
    }

    public static void setExp(long exp) {
        AppPrefs.putLong(EXP, exp);
    }

    /**
     * Returns false when unset. saveAuchorBean sets this only to true.
     */
    public static boolean isNew() {
        return AppPrefs.getBoolean(IS_NEW, false);
    }

    public static void setNew(boolean isNew) {
        AppPrefs.putBoolean(IS_NEW, isNew);
    }

    public static String getSource() {
        return AppPrefs.getString(SOURCE);
    }

    public static void setSource(String source) {
        AppPrefs.putString(SOURCE, source);
    }

    /**
     * Returns false when unset. The entry survives clearUserData unless logout is 0.
     */
    public static boolean hasPass() {
        return AppPrefs.getBoolean(HAS_PASS, false);
    }

    public static void setHasPass(boolean hasPass) {
        AppPrefs.putBoolean(HAS_PASS, hasPass);
    }

    /**
     * Returns false when unset, and the value is kept across sign-out.
     */
    public static boolean isHideRealname() {
        return AppPrefs.getBoolean(HIDE_REALNAME, false);
    }

    public static void setHideRealname(boolean hide) {
        AppPrefs.putBoolean(HIDE_REALNAME, hide);
    }

    public static boolean isHideCredentials() {
        return AppPrefs.getBoolean(HIDE_CREDENTIALS, false);
    }

    public static void setHideCredentials(boolean hide) {
        AppPrefs.putBoolean(HIDE_CREDENTIALS, hide);
    }

    /**
     * saveAuchorBean overwrites this on every call. getCurrentUser uses it to decide whether to
     * attach verification details.
     */
    public static boolean isVerified() {
        return AppPrefs.getBoolean(VERIFIED, false);
    }

    public static void setVsVerified(boolean vsVerified) {
        AppPrefs.putBoolean(VS_VERIFIED, vsVerified);
    }

    public static boolean isVsVerified() {
        return AppPrefs.getBoolean(VS_VERIFIED, false);
    }

    /**
     * Returns 0 when unset. Only 2 counts as verified in saveAuchorBean.
     */
    public static int getVsStatus() {
        return AppPrefs.getInt(VS_STATUS, 0);
    }

    public static String getVsSchool() {
        return AppPrefs.getString(VS_SCHOOL);
    }

    /**
     * Returns false when unset.
     */
    public static boolean isRealnameStatus() {
        return AppPrefs.getBoolean(REALNAME_STATUS, false);
    }

    /**
     * Returns true when unset, so a cleared or never-written state reads as adult.
     */
    public static boolean isRealnameAdult() {
        return AppPrefs.getBoolean(REALNAME_ADULT, true);
    }

    public static void setRealnameStatus(boolean status) {
        AppPrefs.putBoolean(REALNAME_STATUS, status);
    }

    public static void setRealnameAdult(boolean adult) {
        AppPrefs.putBoolean(REALNAME_ADULT, adult);
    }

    /**
     * Returns 0 when no verified type is stored.
     */
    public static int getVerifiedType() {
        return AppPrefs.getInt(VERIFIED_TYPE, 0);
    }

    public static String getNickname() {
        return AppPrefs.getString(NICKNAME);
    }

    public static void setNickname(String nickname) {
        AppPrefs.putString(NICKNAME, nickname);
    }

    public static void setUserDefaultTags(String content) {
        AppPrefs.putString(USER_DEFAULT_TAGS, content);
    }

    public static String getUserDefaultTags() {
        return AppPrefs.getString(USER_DEFAULT_TAGS);
    }

    public static String getSignature() {
        return AppPrefs.getString(SIGNATURE);
    }

    public static void setSignature(String signature) {
        AppPrefs.putString(SIGNATURE, signature);
    }

    public static String getAvatar() {
        return AppPrefs.getString(AVATAR);
    }

    public static void setAvatar(String avatar) {
        AppPrefs.putString(AVATAR, avatar);
    }

    public static String getAvatarLarge() {
        return AppPrefs.getString(AVATAR_LARGE);
    }

    public static void setAvatarLarge(String avatarLarge) {
        AppPrefs.putString(AVATAR_LARGE, avatarLarge);
    }

    /**
     * Whether the share menu offers the extra items (own feed, command, QR code, link, SMS) beside
     * the platforms. No setting turns them off.
     */
    public static boolean isExtraShareEnabled() {
        return true;
    }

    /**
     * Prefers REALNAME and falls back to NICKNAME when the real name is empty. For example,
     * realname "" and nickname "Mio" returns "Mio".
     */
    public static String getDisplayName() {
        String name = AppPrefs.getString(REALNAME);
        if (TextUtils.isEmpty(name)) {
            name = AppPrefs.getString(NICKNAME);
        }
        return name;
    }

    /**
     * Prefers CREDENTIALS and falls back to SIGNATURE when the credentials are empty.
     * saveAuchorBean blanks the credentials when the bean has no verifiedinfo.
     */
    public static String getCredentialsText() {
        String credentials = AppPrefs.getString(CREDENTIALS);
        if (TextUtils.isEmpty(credentials)) {
            credentials = AppPrefs.getString(SIGNATURE);
        }
        return credentials;
    }

    /**
     * Returns false when unset. saveAuchorBean is the only writer shown.
     */
    public static boolean isOfficial() {
        return AppPrefs.getBoolean(OFFICIAL, false);
    }

    public static String getGender() {
        return AppPrefs.getString(GENDER);
    }

    public static void setGender(String gender) {
        AppPrefs.putString(GENDER, gender);
    }

    public static String getLocation() {
        return AppPrefs.getString(LOCATION);
    }

    public static void setLocation(String location) {
        AppPrefs.putString(LOCATION, location);
    }

    public static String getAstro() {
        return AppPrefs.getString(ASTRO);
    }

    public static void setAstro(String astro) {
        AppPrefs.putString(ASTRO, astro);
    }

    public static String getTokenSignature() {
        return AppPrefs.getString(TOKEN_SIGNATURE);
    }

    /**
     * Empty input is ignored, so only clearUserData can remove a stored signature.
     */
    public static void setTokenSignature(String signature) {
        if (!TextUtils.isEmpty(signature)) {
            AppPrefs.putString(TOKEN_SIGNATURE, signature);
        }
    }

    /**
     * A null bean is ignored. Otherwise the status and URL are written together.
     */
    public static void saveVerifiedResult(VerifiedResultBean bean) {
        if (bean != null) {
            AppPrefs.putInt(VERIFIED_RESULT_STATUS, bean.status);
            AppPrefs.putString(VERIFIED_RESULT_URL, bean.url);
        }
    }

    /**
     * Returns the stored guest uid. If none is stored, generateYoukeUid creates and saves one, so
     * later calls return that same value.
     */
    public static String getYoukeUid() {
        String youkeuid = AppPrefs.getString(YOUKE_UID);
        if (TextUtils.isEmpty(youkeuid)) {
            youkeuid = generateYoukeUid();
        }
        return youkeuid;
    }

    /**
     * Empty input is ignored, so an existing guest uid cannot be blanked through this method.
     */
    public static void setYoukeUid(String youkeuid) {
        if (!TextUtils.isEmpty(youkeuid)) {
            AppPrefs.putString(YOUKE_UID, youkeuid);
        }
    }

    /**
     * Returns null when no token is stored. Otherwise it fills only uid, nickname, avatar,
     * signature and vs_status. Verification details are added only when VERIFIED is true, using
     * the credentials and name fallbacks. A tuhao medal above 0 becomes a one-item list; for
     * example, 3 gives MedalBean("tuhao","3").
     */
    public static AuchorBean getCurrentUser() {
        AuchorBean user = null;
        if (isLoggedIn()) {
            user = new AuchorBean();
            user.uid = getUid();
            user.nickname = getNickname();
            user.avatar = getAvatar();
            user.signature = getSignature();
            user.vs_status = getVsStatus();
            if (isVerified()) {
                user.verifiedinfo = new VerifiedBean();
                user.verifiedinfo.type = getVerifiedType();
                user.verifiedinfo.credentials = getCredentialsText();
                user.verifiedinfo.realname = getDisplayName();
            }
            int medal = getTuhaoMedal();
            if (medal > 0) {
                ArrayList<MedalBean> medals = new ArrayList<MedalBean>();
                medals.add(new MedalBean("tuhao", String.valueOf(medal)));
                user.medal = medals;
            }
        }
        return user;
    }

    public static String getUid() {
        return AppPrefs.getString(UID);
    }

    /**
     * Empty input is ignored, so removing the uid requires clearUserData.
     */
    public static void setUid(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            AppPrefs.putString(UID, uid);
        }
    }

    public static String getToken() {
        return AppPrefs.getString(TOKEN);
    }

    /**
     * Empty input is ignored. Because isLoggedIn depends only on the token, only clearUserData
     * signs the user out.
     */
    public static void setToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            AppPrefs.putString(TOKEN, token);
        }
    }

    /**
     * Returns 0 when unset. saveAuchorBean writes this only when the bean has a verifiedresult.
     */
    public static int getVerifiedResultStatus() {
        return AppPrefs.getInt(VERIFIED_RESULT_STATUS,0);
    }

    public static void setVerifiedResultStatus(int status) {
        AppPrefs.putInt(VERIFIED_RESULT_STATUS, status);
    }

    public static String getVerifiedResultUrl() {
        return AppPrefs.getString(VERIFIED_RESULT_URL);
    }

    /**
     * Returns true when unset, and clearUserData never removes this entry.
     */
    public static boolean isSettingSound() {
        return AppPrefs.getBoolean(SETTING_SOUND, true);
    }

    public static void setSettingSound(boolean sound) {
        AppPrefs.putBoolean(SETTING_SOUND, sound);
    }

    /**
     * Returns true when unset. OPTION_DND, OPTION_SIXIN, OPTION_REPLY, OPTION_MESSAGE and
     * OPTION_STUDENT also default to true, while OPTION_NOTICE, OPTION_FOLLOWED_SIXIN,
     * OPTION_CHECK_DEVICE and OPTION_HIDDEN_NEARBY default to false.
     */
    public static boolean isOptionFollow() {
        return AppPrefs.getBoolean(OPTION_FOLLOW, true);
    }

    public static void setOptionFollow(boolean option) {
        AppPrefs.putBoolean(OPTION_FOLLOW, option);
    }

    public static boolean isOptionDnd() {
        return AppPrefs.getBoolean(OPTION_DND, true);
    }

    public static void setOptionDnd(boolean option) {
        AppPrefs.putBoolean(OPTION_DND, option);
    }

    public static boolean isOptionNotice() {
        return AppPrefs.getBoolean(OPTION_NOTICE, false);
    }

    public static void setOptionNotice(boolean option) {
        AppPrefs.putBoolean(OPTION_NOTICE, option);
    }

    public static boolean isOptionSixin() {
        return AppPrefs.getBoolean(OPTION_SIXIN, true);
    }

    public static void setOptionSixin(boolean option) {
        AppPrefs.putBoolean(OPTION_SIXIN, option);
    }

    public static void setOptionFollowedSixin(boolean option) {
        AppPrefs.putBoolean(OPTION_FOLLOWED_SIXIN, option);
    }

    public static boolean isOptionFollowedSixin() {
        return AppPrefs.getBoolean(OPTION_FOLLOWED_SIXIN, false);
    }

    public static void setOptionCheckDevice(boolean option) {
        AppPrefs.putBoolean(OPTION_CHECK_DEVICE, option);
    }

    public static boolean isOptionCheckDevice() {
        return AppPrefs.getBoolean(OPTION_CHECK_DEVICE, false);
    }

    public static boolean isOptionReply() {
        return AppPrefs.getBoolean(OPTION_REPLY, true);
    }

    public static void setOptionReply(boolean option) {
        AppPrefs.putBoolean(OPTION_REPLY, option);
    }

    public static boolean isOptionMessage() {
        return AppPrefs.getBoolean(OPTION_MESSAGE, true);
    }

    public static void setOptionMessage(boolean option) {
        AppPrefs.putBoolean(OPTION_MESSAGE, option);
    }

    public static boolean isOptionStudent() {
        return AppPrefs.getBoolean(OPTION_STUDENT, true);
    }

    public static void setOptionStudent(boolean option) {
        AppPrefs.putBoolean(OPTION_STUDENT, option);
    }

    /**
     * The key is the prefix plus the uid. For example, uid "42" gives
     * "option_group_message_notice42", and Java string concatenation turns a null uid into
     * "...noticenull".
     */
    public static void setGroupMessageNotice(String uid, int option) {
        AppPrefs.putInt(OPTION_GROUP_MESSAGE_NOTICE + uid, option);
    }

    /**
     * Returns 1 when no entry exists for that uid.
     */
    public static int getGroupMessageNotice(String uid) {
        return AppPrefs.getInt(OPTION_GROUP_MESSAGE_NOTICE + uid, 1);
    }

    /**
     * Checks only the token; the uid is not consulted.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * String.format puts the uid in place of %s. A null uid appears in the URL as "null".
     */
    public static String buildProfileUrl(String uid) {
        return String.format(PROFILE_URL_FORMAT, uid);
    }

    /**
     * Uses the stored uid, so the result depends on what saveAuchorBean or setUid last wrote.
     */
    public static String getProfileUrl() {
        return buildProfileUrl(getUid());
    }

    public static int getFollowings() {
        return AppPrefs.getInt(FOLLOWINGS, 0);
    }

    /**
     * Builds an 18-character guest uid from the current time and a CRC32 of the device seed,
     * truncated or zero-padded to length, and stores it.
     */
    public static String generateYoukeUid() {
        // Keeps the last eight decimal digits of the millisecond clock, from 0 to 99999999.
        // String.valueOf drops leading zeros, so this part can have fewer than eight digits.
        long time = System.currentTimeMillis() % 100000000;
        String imei = ActivityUtils.getUniqueSeed();
        CRC32 crc32 = new CRC32();
        // The CRC is computed over the seed's bytes in the platform default charset. getValue
        // returns an unsigned value of at most ten digits.
        crc32.update(imei.getBytes());
        long crc = crc32.getValue();
        // For example, time 12345678 and crc 305419896 give the 17-character "12345678305419896".
        // The padding loop then appends one "0" to reach 18 characters.
        String youkeuid = String.valueOf(time) + String.valueOf(crc);
        if (youkeuid.length() > 18) {
            youkeuid = youkeuid.substring(0, 18);
        } else if (youkeuid.length() < 18) {
            int diff = 18 - youkeuid.length();
            for (int i = 0; i < diff; i++) {
                youkeuid += "0";
            }
        }
        // Storing the value makes later getYoukeUid calls reuse it instead of generating a new one
        // from a later time.
        setYoukeUid(youkeuid);

        return youkeuid;
    }

    public static String getQrcode() {
        return AppPrefs.getString(QRCODE);
    }

    /**
     * Empty or null text only shows the failure toast, and the clipboard stays unchanged. The
     * application context is used for both the clipboard service and the toast.
     */
    public static void copyToClipboard(String text) {
        if(!TextUtils.isEmpty(text)) {
            ClipboardManager clipboard = (ClipboardManager)
                    BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("复制的内容", text);
            clipboard.setPrimaryClip(clip);
            ToastUtils.showToastResId(BaseApplication.getContext(), R.string.TKN_copy_link_msg);
        }else{
            ToastUtils.showToastResId(BaseApplication.getContext(), R.string.TKN_copy_link_msg_failed);
        }
    }

    /**
     * When the text is copied, a non-empty message is shown as it is; otherwise the default
     * success resource is shown. Empty text shows the failure resource and copies nothing.
     */
    public static void copyToClipboardWithMessage(String text, String message) {
        if(!TextUtils.isEmpty(text)) {
            ClipboardManager clipboard = (ClipboardManager)
                    BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("复制的内容", text);
            clipboard.setPrimaryClip(clip);
            if(!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(BaseApplication.getContext(), message);
            }else{
                ToastUtils.showToastResId(BaseApplication.getContext(), R.string.TKN_copy_msg_success);
            }
        }else{
            ToastUtils.showToastResId(BaseApplication.getContext(), R.string.TKN_copy_msg_failed);
        }
    }

    /**
     * Calls api.fastLogin with a null callback, so no result reaches the caller.
     */
    public void refreshProfile() {
        if (api != null)
            api.fastLogin(null);
    }

    /**
     * Passes the caller's callback through. If api were null, nothing would be sent and cb would
     * never be called.
     */
    public void checkLogin(ResponseCallback cb) {
        if (api != null) {
            api.checkLogin(cb);
        }
    }

    /**
     * Forwards the five values in order to api.verifyRoomCode with a null callback.
     */
    public void updateProfileFive(String nickname, String signature, String gender, String location,
                                  String astro) {
        if (api != null) {
            api.verifyRoomCode(nickname, signature, gender, location, astro, null);
        }
    }

    /**
     * Forwards the three values in order to api.verifyMobileCode with a null callback.
     */
    public void updateProfileThree(String avatar, String background, String reason) {
        if (api != null) {
            api.verifyMobileCode(avatar, background, reason, null);
        }
    }

    /**
     * Forwards the seven values in order to api.bindMobile with a null callback.
     */
    public void updateProfileSeven(String nickname, String signature, String avatar, String background, String gender, String location, String astro) {
        if (api != null) {
            api.bindMobile(nickname, signature, avatar, background, gender, location, astro, null);
        }
    }

    /**
     * Passes the error number to the request object. loadUserTabs makes the same call.
     */
    public void handleErrno(int errno){
        if(api != null){
            api.handleErrno(errno);
        }
    }

    /**
     * Forwards both values to api.sendLoginCode with a null callback; the caller gets no result.
     */
    public void loadUserDetail(String uid, String module){
        if(api != null){
            api.sendLoginCode(uid, module, null);
        }
    }

    /**
     * Forwards the three values to api.sendVerifyCode with a null callback. sendVerifyCode below
     * makes the same call.
     */
    public void loadUserList(String uid, String module, String query){
        if(api != null){
            api.sendVerifyCode(uid, module, query, null);
        }
    }

    public void loadFollowers(String uid){
        if(api != null){
            api.updateProfiles(uid, null);
        }
    }

    public void loadFans(String uid){
        if(api != null){
            api.updateAvatar(uid, null);
        }
    }

    /**
     * Passes the callback through. getUserInfo makes the same call.
     */
    public void fetchUserInfo(String uid, ResponseCallback cb){
        if(api != null){
            api.fetchUserInfo(uid, cb);
        }
    }

    /**
     * Passes the callback through to api.fetchSelfInfo.
     */
    public void fetchSelfInfo(ResponseCallback cb){
        if(api != null){
            api.fetchSelfInfo(cb);
        }
    }

    public void loadUserInfoPage(String query, String modules){
        if(api != null){
            api.setPassword(query, modules, null);
        }
    }

    /**
     * Passes the id string and the callback through to api.fetchUsersByIds.
     */
    public void fetchUsersByIds(String ids, ResponseCallback cb){
        if(api != null){
            api.fetchUsersByIds(ids, cb);
        }
    }

    /**
     * Calls api.fetchUserById with a null callback. unfollow makes the same call.
     */
    public void loadUserBadge(String uid){
        if(api != null){
            api.fetchUserById(uid, null);
        }
    }

    /**
     * Passes the map to api.updateUserProfiles with a null callback.
     */
    public void submitUserMap(Map<String,String> params){
        if(api != null){
            api.updateUserProfiles(params, null);
        }
    }

    public void loadUserRelation(String uid, String module){
        if(api != null){
            api.unbindSource(uid, module, null);
        }
    }

    public void loadUserGroup(String uid, String type){
        if(api != null){
            api.reportUser(uid, type, null);
        }
    }

    public void loadUserOrder(String appid){
        if(api != null){
            api.cancelRelate(appid, null);
        }
    }

    public void loadUserFeed(String uid, String after){
        if(api != null){
            api.reportRelate(uid, after, null);
        }
    }

    /**
     * Forwards the six values in order to api.registerByMobile with a null callback.
     */
    public void updateProfileSix(String nickname, String signature, String avatar, String background, String gender, String location) {
        if (api != null) {
            api.registerByMobile(nickname, signature, avatar, background, gender, location, null);
        }
    }

    public void loadUserSearch(String query, String hit, String from){
        if(api != null){
            api.loginByPassword(query, hit, from, null);
        }
    }

    public void loadUserRank(String uid){
        if(api != null){
            api.requestSmsCode(uid, null);
        }
    }

    public void loadUserHistory(String uid){
        if(api != null){
            api.requestSmsCodeByType(uid, null);
        }
    }

    /**
     * Forwards the four values in order to api.registerWithCode with a null callback.
     */
    public void updateProfileFour(String nickname, String signature, String avatar, String background) {
        if (api != null) {
            api.registerWithCode(nickname, signature, avatar, background, null);
        }
    }

    public void loadUserTopic(String finish, String overlay){
        if(api != null){
            api.submitRelate(finish,overlay, null);
        }
    }

    public void loadUserMessages(String user_list, String type, String filter){
        if(api != null){
            api.changePasswordWithOld(user_list, type, filter, null);
        }
    }

    /**
     * Forwards all seven strings in order to api.verifyIdentity with a null callback.
     */
    public void loadUserDetailFull(String uid, String finish, String overlay, String overlay_ok, String modules, String wish_live, String since){
        if(api != null){
            api.verifyIdentity(uid, finish, overlay, overlay_ok, modules, wish_live, since, null);
        }
    }

    public void clearUserCache(){
        if(api != null){
            api.fetchBindInfo(null);
        }
    }

    /**
     * Forwards both values to api.fetchLiveUser with a null callback. follow makes the same call.
     */
    public void loadUserNotice(String type,String data){
        if(api != null){
            api.fetchLiveUser(type, data, null);
        }
    }

    public void loadUserDetailFour(String uid,String finish, String overlay ,String modules){
        if(api != null){
            api.bindPhone(uid, finish, overlay, modules, null);
        }
    }

    public void loadUserSettings(){
        if(api != null){
            api.fetchVerifiedInfo(null);
        }
    }

    /**
     * The callback slot, second to last, is passed as null, and the clean flag goes last.
     */
    public void updateProfileFull(String nickname, String signature, String avatar, String background,
                                  String gender, String location, String astro, String reason, boolean clean) {
        if (api != null) {
            api.updateProfile(nickname, signature, avatar, background, gender,
                    location, astro, reason, null, clean);
        }
    }

    public void loadUserRecord(String uid){
        if(api != null){
            api.updateNickname(uid, null);
        }
    }

    public void loadUserStat(String uid,String module){
        if(api != null){
            api.updateFansNotice(uid,module, null);
        }
    }

    public void loadUserFavorite(String uid){
        if(api != null){
            api.deleteFans(uid, null);
        }
    }

    public void loadUserAlbum(String uid){
        if(api != null){
            api.fetchRoomById(uid, null);
        }
    }

    /**
     * Calls api.fetchSaveCrMsgLogSetting, which takes no arguments and no callback.
     */
    public void cancelRequests() {
        if (api != null) {
            api.fetchSaveCrMsgLogSetting();
        }
    }

    /**
     * Forwards the five values to api.verifyRoomCode with a null callback, the same request
     * updateProfileFive uses.
     */
    public void socialLogin(String rid, String source, String token, String mbRegion, String mbCode) {
        if (api != null) {
            api.verifyRoomCode(rid, source, token, mbRegion, mbCode, null);
        }
    }

    public void sendVerifyCode(String mobile, String type, String captcha) {
        if (api != null) {
            api.sendVerifyCode(mobile, type, captcha, null);
        }
    }

    /**
     * Makes the same api.handleErrno call as handleErrno.
     */
    public void loadUserTabs(int errno) {
        if (api != null) {
            api.handleErrno(errno);
        }
    }

    /**
     * Makes the same call as fetchUserInfo, passing the callback through.
     */
    public void getUserInfo(String uid, ResponseCallback cb) {
        if (api != null) {
            api.fetchUserInfo(uid, cb);
        }
    }

    public void follow(String uid, String liveid) {
        if (api != null) {
            api.fetchLiveUser(uid, liveid, null);
        }
    }

    public void unfollow(String uid) {
        if (api != null) {
            api.fetchUserById(uid, null);
        }
    }

    /**
     * Returns 0 when unset. saveAuchorBean writes the author level only when it is non-zero.
     */
    public static int getAuthorLevel() {
        return AppPrefs.getInt(AUTHOR_LEVEL, 0);
    }

    public static void setAuthorLevel(int level) {
        AppPrefs.putInt(AUTHOR_LEVEL, level);
    }

    /**
     * Stored as a long, like EXP.
     */
    public static long getAuthorExp() {
        return AppPrefs.getLong(AUTHOR_EXP, 0);
    }

    public static void setAuthorExp(long exp) {
        AppPrefs.putLong(AUTHOR_EXP, exp);
    }

    /**
     * Returns 0 when unset. saveAuchorBean overwrites this on every call.
     */
    public static int getIsAuthorTask() {
        return AppPrefs.getInt(IS_AUTHOR_TASK, 0);
    }

    public static void setIsAuthorTask(int isAuthorTask) {
        AppPrefs.putInt(IS_AUTHOR_TASK, isAuthorTask);
    }

    public static boolean isOptionHiddenNearby() {
        return AppPrefs.getBoolean(OPTION_HIDDEN_NEARBY, false);
    }

    public static void setOptionHiddenNearby(boolean option_hidden_nearby) {
        AppPrefs.putBoolean(OPTION_HIDDEN_NEARBY, option_hidden_nearby);
    }

    /**
     * A stored source of exactly "mobile" returns true whatever HAS_MB holds. TextUtils.equals
     * treats a null source as not equal, and then the flag decides, defaulting to false.
     */
    public static boolean hasMb() {
        if (TextUtils.equals(getSource(), "mobile")) {
            return true;
        }
        return AppPrefs.getBoolean(HAS_MB, false);
    }

    public static void setHasMb(boolean hasMb) {
        AppPrefs.putBoolean(HAS_MB, hasMb);
    }

    /**
     * Only exactly 1 counts. For example, a stored 2 returns false, and the unset default of 0
     * returns false.
     */
    public static boolean isWelfare(){
        int has = AppPrefs.getInt(WELFARE,0);
        if(has == 1){
            return true;
        }
        return false;
    }

    /**
     * Returns 0 when unset. The limit and finish entries are written as a pair by saveAuchorBean.
     */
    public static int getOpenAuthorTaskLimit(){
        return AppPrefs.getInt(OPEN_AUTHOR_TASK_LIMIT,0);
    }

    public static int getOpenAuthorTaskFinish(){
        return AppPrefs.getInt(OPEN_AUTHOR_TASK_FINISH,0);
    }

    public static void setOpenAuthorTaskLimit(int mValue){
        AppPrefs.putInt(OPEN_AUTHOR_TASK_LIMIT, mValue);
    }

    public static void setOpenAuthorTaskFinish(int mValue){
        AppPrefs.putInt(OPEN_AUTHOR_TASK_FINISH, mValue);
    }

    /**
     * Returns 0 when unset, and it pairs with getSunTaskFinish the same way.
     */
    public static int getSunTaskLimit(){
        return AppPrefs.getInt(SUN_TASK_LIMIT,0);
    }

    public static int getSunTaskFinish(){
        return AppPrefs.getInt(SUN_TASK_FINISH,0);
    }

    public static void setSunTaskLimit(int mValue){
        AppPrefs.putInt(SUN_TASK_LIMIT, mValue);
    }

    public static void setSunTaskFinish(int mValue){
        AppPrefs.putInt(SUN_TASK_FINISH, mValue);
    }
}
