/*
 * Holds one country's dialing entry and turns server JSON into a sorted list of such entries.
 * parseString reads data.list, fills the name and code fields from each item, derives pinyin and
 * initial from zh, then sorts the list with compareTo. parseStringVersion reads data.version from
 * the same kind of payload. Beans go into a Parcel through CREATOR, which carries only en, zh,
 * shorts, codes, pinyin and isShowPY, so initial and spannableStringBuilder come back null.
 */
package com.bralefen.game.phonenumber.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.bralefen.utils.LogUtils;
import com.bralefen.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneNumberBean implements Parcelable, Comparable<PhoneNumberBean> {

    /**
     * Filled from the item's "short" key.
     */
    public String shorts;
    public String en;
    /**
     * Filled from the item's "code" key.
     */
    public String codes;
    // 国家名称
    public String zh;

    // 拼音，排序使用
    public String pinyin;
    /**
     * Set from zh in parseString, to "" when en is empty, and to "☆" by getPhoneNumberBean.
     */
    public String initial;
    // 是否显示拼音
    public boolean isShowPY = false;
    /**
     * Highlighted copy of zh, set by the search view; it is not written to a Parcel.
     */
    public SpannableStringBuilder spannableStringBuilder;

    /**
     * 解析国家区号数据列表数据
     */
    public static ArrayList<PhoneNumberBean> parseString(String JSONStr) {
        // Returned empty on empty input; if any parse step throws, the items added so far are
        // returned, unsorted.
        ArrayList<PhoneNumberBean> phoneNumberBeans = new ArrayList<PhoneNumberBean>();
        if (!TextUtils.isEmpty(JSONStr)) {
            try {
                JSONObject object = new JSONObject(JSONStr);
                if (object != null) {
                    // data is read with getString and parsed a second time, so the payload's data
                    // value may be a JSON string.
                    String datastr = object.getString("data");
                    JSONObject data = new JSONObject(datastr);
                    LogUtils.logDebug("PhoneNumberListsView", "手机号归属地分类==data===" + data);
                    if (data != null) {
                        JSONArray listArray = data.getJSONArray("list");
                        LogUtils.logDebug("PhoneNumberListsView", "手机号归属地分类==list===" + listArray);
                        if (listArray != null) {
                            for (int i = 0; i < listArray.length(); i++) {
                                PhoneNumberBean bean = new PhoneNumberBean();
                                // An element that is not an object throws ClassCastException,
                                // which the catch below handles, ending the loop.
                                JSONObject obj = (JSONObject) listArray.get(i);
                                if (obj != null) {
                                    // optString yields "" for a missing key, so these fields are
                                    // never null here.
                                    bean.en = obj.optString("en");
                                    bean.zh = obj.optString("zh");
                                    bean.shorts = obj.optString("short");
                                    bean.codes = obj.optString("code");
                                    // Pinyin comes from zh but is only computed when en is
                                    // non-empty; otherwise both sort keys are "", which compareTo
                                    // puts first.
                                    if (!TextUtils.isEmpty(bean.en)) {
                                        bean.pinyin = PinyinUtils.toPinyin(bean.zh);
                                        bean.initial = PinyinUtils.getInitial(bean.zh);
                                    } else {
                                        bean.pinyin = "";
                                        bean.initial = "";
                                    }
                                    LogUtils.logDebug("pinyi", bean.pinyin);
                                    phoneNumberBeans.add(bean);
                                }
                            }
                            // Orders by first pinyin letter only; Collections.sort is stable, so
                            // items that share a letter keep their JSON order.
                            Collections.sort(phoneNumberBeans);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return phoneNumberBeans;
    }

    /**
     * 将原始数据转换为数据类型
     */
    public static PhoneNumberBean getPhoneNumberBean(String en, String zh,
                                                     String shorts, String code) {
        PhoneNumberBean bean = new PhoneNumberBean();
        bean.en = en;
        bean.zh = zh;
        bean.shorts = shorts;
        bean.codes = code;
        // pinyin stays null here, so such a bean must not go through compareTo or be sorted
        // together with parsed ones.
        bean.initial = "☆";
        return bean;
    }

    /**
     * 解析国家区号数据版本
     */
    public static int parseStringVersion(String JSONStr) {
        // -1 means empty input; 0 means the input was present but unparseable or had no version,
        // since optInt also defaults to 0.
        int versionNum = -1;
        if (!TextUtils.isEmpty(JSONStr)) {
            versionNum = 0;
            try {
                JSONObject object = new JSONObject(JSONStr);
                if (object != null) {
                    String datastr = object.getString("data");
                    JSONObject data = new JSONObject(datastr);
                    if (data != null) {
                        versionNum = data.optInt("version");
                        LogUtils.logDebug("PhoneNumberListsView", "手机号归属地分类=====version==" + versionNum);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return versionNum;
    }


    public PhoneNumberBean() {
        super();
    }

    protected PhoneNumberBean(Parcel in) {
        // Reads must follow exactly the order in which writeToParcel writes.
        en = in.readString();
        zh = in.readString();
        shorts = in.readString();
        codes = in.readString();
        pinyin = in.readString();
        isShowPY = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(en);
        dest.writeString(zh);
        dest.writeString(shorts);
        dest.writeString(codes);
        dest.writeString(pinyin);
        dest.writeByte((byte) (isShowPY ? 1 : 0));
    }

    public static final Parcelable.Creator<PhoneNumberBean> CREATOR = new PhoneNumberBeanCreator();


    @Override
    public int compareTo(PhoneNumberBean o) {
        // Only the first character of pinyin is compared. Both values must be non-null; an
        // empty pinyin sorts first.
        String s1 = this.pinyin.substring(0, Math.min(1, this.pinyin.length()));
        String s2 = o.pinyin.substring(0, Math.min(1, o.pinyin.length()));
        // E.g. "beijing" vs "bali" gives 0, and "" vs "a" is negative.
        return s1.compareTo(s2);
    }
}
