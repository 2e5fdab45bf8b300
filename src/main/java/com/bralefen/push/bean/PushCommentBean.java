/*
 * Push message about a comment: the related item, the comment id and text, the quoted comment, its
 * origin, and the author and operator users. parse reads plain fields directly and keeps each
 * nested object both as a raw JSON string and as a parsed bean; convert rebuilds the beans from
 * the strings alone. A non-empty operator uid replaces sendUserId, so the operator counts as the
 * sender. The Parcel form adds, after the base fields, each JSON string followed by its bean.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bralefen.bean.AuchorBean;
import com.bralefen.bean.comment.QuoteBean;
import com.bralefen.utils.GsonHelper;

import org.json.JSONObject;

public class PushCommentBean extends BasePushMessage {

    public String relateid;

    public int type;

    public String image;

    public AuchorBean author;

    public AuchorBean operator;

    /**
     * 评论id
     */
    public String rid;

    /**
     * 评论内容
     */
    public String comments;

    /**
     * 被引用的评论
     */
    public QuoteBean quote;

    public String title;

    public String creatime;

    public CommenOriginBean origin;

    /**
     * The raw JSON strings are written to the Parcel next to their beans, and convert reads them
     * to rebuild the beans.
     */
    public String operatorJson;

    public String authorJson;

    public String quoteJson;

    public String originJson;

    @Override
    public void parse(JSONObject item) {
        super.parse(item);
        this.relateid = item.optString("relateid", "");
        this.type = item.optInt("type", 0);
        this.image = item.optString("image", "");
        this.title = item.optString("title", "");
        this.rid = item.optString("rid", "");
        this.comments = item.optString("comments", "");
        this.creatime = item.optString("creatime", "");
        try {
            this.authorJson = item.optString("author", "");
            if (!TextUtils.isEmpty(this.authorJson)) {
                this.author = GsonHelper.fromJson(AuchorBean.class, this.authorJson);
            }
            this.operatorJson = item.optString("operator", "");
            if (!TextUtils.isEmpty(this.operatorJson)) {
                this.operator = GsonHelper.fromJson(AuchorBean.class, this.operatorJson);
            }
            // Only a non-empty operator uid overrides the sendUserId set by PushBean; otherwise
            // the envelope's user id stays.
            if (this.operator != null && !TextUtils.isEmpty(operator.uid)) {
                this.sendUserId = operator.uid;
            }
            this.quoteJson = item.optString("quote", "");
            if (!TextUtils.isEmpty(this.quoteJson)) {
                this.quote = GsonHelper.fromJson(QuoteBean.class, this.quoteJson);
            }
            this.originJson = item.optString("origin", "");
            if (!TextUtils.isEmpty(this.originJson)) {
                this.origin = GsonHelper.fromJson(CommenOriginBean.class, this.originJson);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert() {
        try {
            if (!TextUtils.isEmpty(this.authorJson)) {
                this.author = GsonHelper.fromJson(AuchorBean.class, this.authorJson);
            }
            if (!TextUtils.isEmpty(this.operatorJson)) {
                this.operator = GsonHelper.fromJson(AuchorBean.class, this.operatorJson);
            }
            if (this.operator != null && !TextUtils.isEmpty(operator.uid)) {
                this.sendUserId = operator.uid;
            }
            if (!TextUtils.isEmpty(this.quoteJson)) {
                this.quote = GsonHelper.fromJson(QuoteBean.class, this.quoteJson);
            }
            if (!TextUtils.isEmpty(this.originJson)) {
                this.origin = GsonHelper.fromJson(CommenOriginBean.class, this.originJson);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.relateid);
        dest.writeInt(this.type);
        dest.writeString(this.image);
        dest.writeString(this.authorJson);
        dest.writeParcelable(this.author, flags);
        dest.writeString(this.operatorJson);
        dest.writeParcelable(this.operator, flags);
        dest.writeString(this.rid);
        dest.writeString(this.comments);
        dest.writeString(this.quoteJson);
        dest.writeParcelable(this.quote, flags);
        dest.writeString(this.title);
        dest.writeString(this.creatime);
        dest.writeString(this.originJson);
        dest.writeParcelable(this.origin,flags);
    }

    public PushCommentBean() {
    }

    protected PushCommentBean(Parcel in) {
        super(in);
        this.relateid = in.readString();
        this.type = in.readInt();
        this.image = in.readString();
        this.authorJson = in.readString();
        this.author = in.readParcelable(AuchorBean.class.getClassLoader());
        this.operatorJson = in.readString();
        this.operator = in.readParcelable(AuchorBean.class.getClassLoader());
        this.rid = in.readString();
        this.comments = in.readString();
        this.quoteJson = in.readString();
        this.quote = in.readParcelable(QuoteBean.class.getClassLoader());
        this.title = in.readString();
        this.creatime = in.readString();
        this.originJson = in.readString();
        this.origin = in.readParcelable(CommenOriginBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PushCommentBean> CREATOR = new Creator<PushCommentBean>() {
        @Override
        public PushCommentBean createFromParcel(Parcel source) {
            return new PushCommentBean(source);
        }

        @Override
        public PushCommentBean[] newArray(int size) {
            return new PushCommentBean[size];
        }
    };
}
