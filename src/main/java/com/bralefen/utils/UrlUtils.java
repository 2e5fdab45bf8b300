/*
 * Assembles the web page addresses the app opens, rewrites image-host URLs to request a given
 * size, and offers small string helpers for joining, formatting, blank checks and code-point
 * substrings. Most URL builders append a fixed skin parameter, and several append the current time
 * in milliseconds as random, so each call yields a different address. The invite and feedback
 * builders read the current user's name and uid from UserPrefs, and getStringRes reads resources
 * through the application context. These return empty or shorter results when that state is
 * missing. toSizedImageUrl replaces the 324_324 marker that toThumbnailUrl inserts with the
 * requested size.
 */
package com.bralefen.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bralefen.bean.LiveBean;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.user.UserPrefs;

import java.io.UnsupportedEncodingException;
import java.lang.Character.UnicodeBlock;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    /**
     * 获取封面图片地址
     *
     * @param item
     * @return 封面图片地址
     */
    public static final String getCoverImage(LiveBean item) {
        // Picks the first non-empty field in the order vimage, selfie, vertical, limage. When all
        // four are empty, image is returned as it is and may itself be null or empty.
        String url = "";
        if (!TextUtils.isEmpty(item.vimage)) {
            url = item.vimage;
        } else if (!TextUtils.isEmpty(item.selfie)) {
            url = item.selfie;
        } else if (!TextUtils.isEmpty(item.vertical)) {
            url = item.vertical;
        } else if (!TextUtils.isEmpty(item.limage)) {
            url = item.limage;
        } else {
            url = item.image;
        }
        return url;
    }

    public static String buildDisplayName(String time, String location) {
        // A location that is empty or equals the one fixed string below is dropped, leaving only
        // the short relative time. Otherwise time and location are joined by two spaces.
        String timeDisplay = DateUtils.formatRelativeTimeShort(time);
        if (TextUtils.isEmpty(location) ||
                "宇宙银河系太阳系火星".equals(location)) {
            return timeDisplay;
        } else {
            return timeDisplay + "  " + location;
        }
    }

    public static String toThumbnailUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("image.live.example")) {
            int lastDot = url.lastIndexOf(".");
            if (lastDot != -1) {
                String nameNoExt = url.substring(0, lastDot);
                String ext = url.substring(lastDot);
                return nameNoExt.concat("-")
                        .concat(String.valueOf(324)).concat("_")
                        .concat(String.valueOf(324)).concat(ext);
            }
        }
        return url;
    }

    public static String toSizedImageUrl(String url, int width, int height) {
        // Handles three cases for image-host URLs. A 324_324 marker is replaced, so b-324_324.jpg
        // with 640 and 360 becomes b-640_360.jpg. A URL that already contains width_height is
        // returned as it is. Otherwise a -width_height suffix goes before the last dot.
        if (!TextUtils.isEmpty(url) && url.contains("image.live.example")) {
            if (url.contains("324_324")) {
                return url.replace("324_324",
                        width + "_" + height);
            } else if (!url.contains(width + "_" + height)) {
                int lastDot = url.lastIndexOf(".");
                if (lastDot != -1) {
                    String nameNoExt = url.substring(0, lastDot);
                    String ext = url.substring(lastDot);
                    return nameNoExt.concat("-")
                            .concat(String.valueOf(width)).concat("_")
                            .concat(String.valueOf(height)).concat(ext);
                }
            } else {
                return url;
            }
        }
        return url;
    }

    public static String withMobileFlag(String url) {
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            if (!url.contains("?")) {
                url = toSizedImageUrl(url, 100, 100);
                return url.concat("?").concat("m=1");
            } else {
                return url;
            }
        }
        return url;
    }

    //主播申请
    public static String buildApplyUrl(String uid,String avatar,String nickName,String balance){
        // Avatar and nickname are percent-encoded as UTF-8, while uid and balance are appended as
        // given. A null avatar or nickname comes back null from encodeQueryValue, and
        // StringBuffer.append writes it as the text null.
        StringBuffer applyUrl = new StringBuffer("https://payment.live.example/economic/app/economic/apply.html");
        applyUrl.append("?").append("uid=").append(uid).append("&avatar=")
                .append(encodeQueryValue(avatar)).append("&nickname=").append(encodeQueryValue(nickName))
                .append("&balance=").append(balance).append("&random=" + System.currentTimeMillis());
        applyUrl.append("&") .append("skin=h5_bing");
        return applyUrl.toString();
    }

    private static String encodeQueryValue(String value) {
        // Null passes through unchanged. Every Java platform must support UTF-8, so the catch
        // branch that returns the raw value is not expected to run.
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    //主播平台
    public static String getFamilyPlatformUrl(){
        return "https://bao.live.example/wapanchor/familyplatform";
    }

    public static final String INVITE_URL = "http://www.live.example/app/economic/invite.html";

    /**
     * 生成邀請url的參數部分
     * @param inviteCode
     * @return
     */
    public static String buildInviteQuery(String inviteCode) {
        // Builds only the query part, nickname then invitecode, and the one-argument
        // URLEncoder.encode uses the platform default charset. Any exception, such as a null
        // display name reaching the encoder, yields an empty string, and getInviteUrl then ends
        // the address with a bare question mark.
        String url = "";
        try {
            StringBuffer invite = new StringBuffer();
            invite.append("nickname=").append(URLEncoder.encode(UserPrefs.getDisplayName()))
                    .append("&invitecode=").append(inviteCode);
            url = invite.toString();
        } catch (Exception ee) {
            return "";
        }
        return url;
    }

    public static String getInviteUrl(String inviteCode) {
        if (TextUtils.isEmpty(inviteCode)) {
            return INVITE_URL;
        } else {
            return INVITE_URL + "?" + buildInviteQuery(inviteCode);
        }
    }

    /**
     * 收益帮助
     */
    public static final String getIncomeHelpUrl() {
        return "http://h.live.example/static/html/economic/income/help.html?skin=h5_bing";
    }
//    收益兑换
    public  static final String getExchangeUrl(){
        return "http://h.live.example/static/html/economic/income/exchange.html?skin=h5_bing";
    }
    public static final String getMyHjbUrl(){
        return "http://h.live.example/dealwith/myHjb?skin=h5_bing";
    }

    /**
     * 兑换记录
     * @return
     */
    public  static final String getExchangeRecordUrl(){
        return "http://h.live.example/static/html/economic/income/exchangeRecord.html?skin=h5_bing";
    }

    /**
     * 提现记录
     * @return
     */
    public  static final String getCashRecordUrl(){
        return "http://www.live.example/app/economic/income/cashRecord.html";
    }

    public static String getMyHjbUrlForUid(String uid) {
        StringBuffer invite = new StringBuffer();
        // The query starts as ?&uid=, with an empty first pair, and is followed by random, tab=4
        // and skin.
        invite.append("http://www.live.example/app/economic/myHjb.html?");
        invite.append("&uid=").append(uid).append("&random=" + System.currentTimeMillis())
                .append("&tab=4");
        invite.append("&").append("skin=h5_bing");
        String url = invite.toString();
        return url;
    }

    public static String getStringRes(int res,Object... objects){
        // Formats a string resource with the given arguments. Before BaseApplication has a
        // context, it returns an empty string instead of throwing.
        Context context = BaseApplication.getContext();
        if(context != null){
            return context.getString(res,objects);
        }
        return "";
    }


//兑换记录
    public static String getRecordUrl(String uid) {
        // Builds the same page and parameters as getRecordTab4Url, except that tab is 3.
        StringBuffer invite = new StringBuffer();
        invite.append("http://h.live.example/static/html/economic/record.html?");
        invite.append("&uid=").append(uid).append("&random=" + System.currentTimeMillis())
                .append("&tab=3");
        invite.append("&").append("skin=h5_bing");
        String url = invite.toString();
        return url;
    }

    //主播后台
    public static String getEconomicIndexUrl(String uid) {
        return "https://h.live.example/static/onlinehtml/economic/index.html" + "?" + "skin=h5_bing";
    }
    public static String getRecordTab4Url(String uid) {
        StringBuffer invite = new StringBuffer();
        invite.append("http://h.live.example/static/html/economic/record.html?");
        invite.append("&uid=").append(uid).append("&random=" + System.currentTimeMillis())
                .append("&tab=4");
        invite.append("&").append("skin=h5_bing");
        String url = invite.toString();
        return url;
    }

    /**
     * 用户的等级规则
     * @return
     */
    public static String getUserGradeUrl(String uid) {
        StringBuffer userGrade = new StringBuffer();
        userGrade.append("http://h.live.example/static/html/grade/userGrade.html?");
        userGrade.append("uid=").append(uid).append("&random=" + System.currentTimeMillis());
        userGrade.append("&").append("skin=h5_bing");
        String url = userGrade.toString();
        return url;
    }

    public static String getAppListUrl(String ch) {
        StringBuffer appListUrl = new StringBuffer();
        appListUrl.append("http://h.live.example/app/applist");
        // ch goes into the query unencoded, so a value containing & or spaces changes the query's
        // structure.
        appListUrl.append("?src=android&ch="+ch+"&"+ "skin=h5_bing");
        return appListUrl.toString();
    }

    public static String getStarMakingUrl() {
        //星梦之旅
        return "http://www.live.example/share/banner/star-making/advance.html?shareTitle=Live%E7%9B%B4%E6%92%AD%E6%A0%A1%E5%9B%AD%E9%80%A0%E6%98%9F%E8%AE%A1%E5%88%92&shareContent=%E6%8A%A5%E5%90%8D%E8%B5%A2%E5%8F%96%E5%85%A8%E7%90%83%E7%8E%AF%E6%B8%B8%E4%B9%8B%E6%97%85%E5%9F%BA%E9%87%91%EF%BC%8C%E5%8F%82%E6%BC%94%E7%94%B5%E5%BD%B1%E6%88%90%E4%B8%BA%E4%B8%8B%E4%B8%AA%E6%98%8E%E6%97%A5%E4%B9%8B%E6%98%9F&shareImage=http://static.live.example/live/web/share/banner/star-making/img/icon_share.jpg&shareLinkurl=http://www.live.example/share/banner/star-making/advanceOuter.html";
    }



    public static String stripHashTags(String text) {
        // The greedy .+ makes one match run from the first # to the last # on a line, so "a #x# b
        // #y# c" becomes "a  c". A lone # is left in place, and the pattern is compiled on every
        // call.
        Pattern pattern = Pattern.compile("#.+#");
        Matcher matcher = pattern.matcher(text);
        text = matcher.replaceAll("");
        return text;
    }

    public static String getStudentCertUrl(){
        //学生验证
        return "http://h.live.example/static/html/student/studentCertInfo.html" + "?" + "skin=h5_bing";
    }

    public static String getRealNameUrl(){
       return "https://h.live.example" + "/dealwithsafety/realNameProve" + "?" + "skin=h5_bing";
    }

    public static String getAutoUnlockUrl(String uid) {
        return "http://h.live.example" + "/user/autoUnlock?uid=" + uid;
    }

    public static String getRechargeUrl() {
        //充值页
        return "http://h.live.example/static/html/recharge.html"+"?" +"skin=h5_bing";
    }

    public static String getRechargeHelpUrl() {
        StringBuffer rechargeUrl = new StringBuffer();
        rechargeUrl.append("http://h.live.example/static/html/economic/income/help_recharge.html");
        rechargeUrl.append("?").append("skin=h5_bing");
        return rechargeUrl.toString();
    }

    public static String getAgreementUrl(){
        StringBuffer agreementUrl = new StringBuffer();
        agreementUrl.append("http://h.live.example/static/html/agreement.html");
        agreementUrl.append("?").append("skin=h5_bing");
        return agreementUrl.toString();
    }

    public static String getGreenConventionUrl(){
        StringBuffer greenUrl = new StringBuffer();
        greenUrl.append("http://activity.live.example/web/share/banner/2016/greenConvention/index.html");
        greenUrl.append("?").append("skin=h5_bing");
        return greenUrl.toString();
    }


    public static String emptyIfNull(String str) {
        // Treats null, the empty string and the literal text null alike, returning an empty string
        // for all three. isEmptyOrNull below applies the same test as a boolean.
        if (TextUtils.isEmpty(str) || str.equals("null")) {
            return "";
        }
        return str;
    }

    public static boolean isEmptyOrNull(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }
    public static String getCustomerServiceUrl(){
        String url = new StringBuffer().append("http://chat32.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID").toString();
        return url;
    }

    public static String getOfficialHelpUrl(){
        String helpUrl = new StringBuffer().append("http://h.live.example/static/recharge/official_help.html").append("?").append("skin=h5_bing").toString();
        return helpUrl;
    }
//tab运营活动地址
    public static String getActivityUrl(){
        String model = new StringBuffer().append("http://activity.live.example/page/c/mb1/t/wbbjqmmhdsj/index.html").toString();
        return model;
    }
    //tab运营活动地址--新
    public static String getActivityIndexUrl(){
        String model = new StringBuffer().append("http://activity.live.example/page/activity/index1.html").toString();
        return model;
    }

    public static String getTmallUrl(){
        String url = "https://shop.live.example/";
        return url;
    }

    public static String getFeedbackUrl() {
        StringBuffer feedback = new StringBuffer();
        feedback.append("http://h.live.example/static/html/feedback/feedback_android.html");
        String uname = UserPrefs.getNickname();
        // The nickname is percent-encoded as UTF-8. If encoding fails, the uid is sent in its
        // place.
        try {
            uname = URLEncoder.encode(uname, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            uname = UserPrefs.getUid();
        }
        feedback.append("?").append("skin=h5_bing");
        // uid,uname,time
        if(!TextUtils.isEmpty(UserPrefs.getUid())) {
            // These parameters are added only when a uid is stored. The time is passed as a String
            // because MessageFormat would otherwise format the long with locale grouping, such as
            // 12,345.
            String params = MessageFormat.format( "&uid={0}&uname={1}&time={2}", UserPrefs.getUid(), uname, System.currentTimeMillis() + "" );
            feedback.append( params );
        }
        return feedback.toString();
    }

    public static String formatString(String format,Object... obj) {
        String str = null;
        // Uses the device's default locale, so a format such as %.1f of 1.5 gives 1,5 under a
        // German locale.
        str = String.format(Locale.getDefault(),format, obj);
        return str;
    }

    public static  String joinWithSeparator(Collection<String> collection, String dot) {
        // A null collection gives null and an empty one gives an empty string. A null separator
        // falls back to a comma.
        if (collection == null) {
            return null;
        }

        if (collection.size() == 0) {
            return "";
        }

        if (dot == null) {
            dot = ",";
        }

        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = collection.iterator();
        while (iterator.hasNext()) {
            String r = iterator.next();
            builder.append(r).append(dot);
        }
        int length = builder.length();
        // Every element is followed by the separator, so the last one is cut off: a and b with -
        // builds a-b- and returns a-b. Null elements are written as the text null.
        builder.delete(length - dot.length(), length);
        return builder.toString();
    }

    public static String joinArray(String[] args, String dot) {
        // Wraps the array as a fixed-size list view and delegates, so the same rules for empty
        // input and separators apply.
        List<String> list = Arrays.asList(args);
        return UrlUtils.joinWithSeparator(list, dot);
    }

    public static String getAuthorGradeUrl(){
        StringBuffer authorGradeUrl = new StringBuffer();
        authorGradeUrl.append("http://h.live.example");
        authorGradeUrl.append("/static/html/grade/authorGrade.html");
        authorGradeUrl.append("?").append("skin=h5_bing");
        return authorGradeUrl.toString();
    }

    /**
     *   判断一个char是否是 中文字符
     * @param chr
     * @return
     */
    public static boolean isCjkChar(char chr)
    {
        // Only the three CJK blocks tested below count. A char is one UTF-16 unit, so ideographs
        // outside the Basic Multilingual Plane can't be passed in. The character 中 returns true
        // and 'a' returns false.
        UnicodeBlock block=  UnicodeBlock.of(chr);

        // 常用字符区
        if (block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
            return true;
        }
        //   Aux 字符区
        if (block == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
            return true;
        }

        if (block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
        {
            return  true;
        }
        return false;
    }


    // 按码点截取，失败时按字符下标截取
    public static String safeSubstring(String srcStr,int begin,int end)
    {
        // begin and end count code points, so a surrogate pair is not split: for a😀b, begin 1 and
        // end 2 map to char offsets 1 and 3 and return the emoji, where char indices would return
        // half of it. When either count is out of range, offsetByCodePoints throws and the same
        // numbers are retried as char indices, which can throw in turn.
        String result = "";
        try {
            int startIndex = srcStr.offsetByCodePoints(0, begin);
            int endIndex = srcStr.offsetByCodePoints(0, end);
            result = srcStr.substring(startIndex, endIndex);
        } catch (Exception ex) {
            result = srcStr.substring(begin, end);
        }
        return result;
    }

    public static String getCountryName() {
        // Both methods return fixed values whatever the device locale or user settings.
        String countryName = "中国";
        return countryName;
    }

    public static String getCountryCode() {
        String countryCode = "+86";
        return countryCode;
    }
}
