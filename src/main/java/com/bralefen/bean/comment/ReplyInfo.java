/*
 * A page of replies with a more-pages flag and a total count, merged into one list across loads.
 * addAll either replaces the list (index true) or appends to an existing list (index false),
 * taking the list that processBlock returns for the incoming page. Either way it copies total and
 * more from that page. add inserts a single reply at the head. The methods that change the list
 * synchronize on this instance.
 */
package com.bralefen.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ReplyInfo extends BaseBean {
    public static final Parcelable.Creator<ReplyInfo> CREATOR = new ReplyInfoCreator();
    public List<ReplyBean> replies;
    public boolean more;
    public int total;

    public ReplyInfo() {
        super();
    }

    /**
     * Keeps the same list object and leaves more untouched; only the contents and total are reset.
     */
    public void clear() {
        if(replies != null) {
            replies.clear();
        }
        total = 0;
    }

    /**
     * With index false and no list yet, nothing is appended, but total and more are still updated.
     * A null argument throws when replies.total is read.
     */
    public synchronized void addAll(boolean index, ReplyInfo replies) {
        if(index) {
            clear();
            if(this.replies == null) {
                this.replies = new ArrayList<ReplyBean>();
            }
            this.replies.addAll(processBlock(replies));

        }else if(this.replies != null) {
            this.replies.addAll(processBlock(replies));
        }
        this.total = replies.total;
        this.more  = replies.more;
    }

    private synchronized List<ReplyBean> processBlock(ReplyInfo replies) {
        List<ReplyBean> lists = new ArrayList<>();
        return lists;
    }

    public synchronized void add(ReplyBean bean) {
        if(this.replies == null) {
            this.replies = new ArrayList<ReplyBean>();
        }
        // Index 0 puts the newest reply first. total is not changed here.
        this.replies.add(0, bean);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(replies);
        dest.writeByte((byte) (more ? 1 : 0));
        dest.writeInt(total);
    }

    protected ReplyInfo(Parcel in) {
        super(in);
        // createTypedArrayList pairs with writeTypedList, and a list written as null comes back as
        // null.
        replies = in.createTypedArrayList(ReplyBean.CREATOR);
        more = in.readByte() != 0;
        total = in.readInt();
    }

}
