/*
 * Carries a user's uid, reward totals and room status, and answers role questions from the room's
 * user list. Each query scans roomStatus.users for the first entry whose userid matches either the
 * logged-in uid from UserPrefs or this bean's uid. A query returns false when the uid, room status
 * or list is missing, or when no entry matches.
 */
package com.bralefen.dialog.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bralefen.user.UserPrefs;
import com.lidroid.xutils.BaseBean;

public class MiniProfileBean extends BaseBean {

    public String uid;
    public MiniGiftBean disRewardTotal;
    public MiniRoomStatusBean roomStatus;

    /**
     * Matches on UserPrefs.getUid() rather than this.uid, and only the first matching entry
     * counts.
     */
    public boolean isLoginUserAreaController() {
        if (this.roomStatus == null) {
            return false;
        }
        if(roomStatus.users != null && roomStatus.users.size() != 0){
            for (MiniUserStatusBean status : this.roomStatus.users) {
                if (TextUtils.equals(UserPrefs.getUid(), status.userid)) {
                    return status.isCommonAreaController();
                }
            }
        }
        return false;
    }

    /**
     * Same lookup keyed on this.uid; for example, an entry with isAdmin=true and AdminType=1
     * returns false, because only AdminType 0 counts here.
     */
    public boolean isMiniUserAreaController() {
        if (TextUtils.isEmpty(this.uid)) {
            return false;
        } else if (this.roomStatus == null) {
            return false;
        }
        if(roomStatus.users != null && roomStatus.users.size() != 0){
            for (MiniUserStatusBean status : this.roomStatus.users) {
                if (TextUtils.equals(uid, status.userid)) {
                    return status.isCommonAreaController();
                }
            }
        }
        return false;
    }

    /**
     * Changes only the first entry that matches uid and always resets AdminType to 0, so
     * isMiniUserAreaController returns true after setMiniUserAreaController(true); nothing is
     * added when no entry matches.
     */
    public void setMiniUserAreaController(boolean isAdmin){
        if(roomStatus != null && roomStatus.users != null && roomStatus.users.size() != 0){
            for (MiniUserStatusBean status : this.roomStatus.users) {
                if (TextUtils.equals(uid,status.userid)) {
                    status.isAdmin = isAdmin;
                    status.AdminType = 0;
                    break;
                }
            }
        }
    }

    public boolean isMiniUserSilence() {
        if (TextUtils.isEmpty(this.uid)) {
            return false;
        } else if (this.roomStatus == null) {
            return false;
        }
        if(roomStatus.users != null && roomStatus.users.size() != 0){
            for (MiniUserStatusBean status : this.roomStatus.users) {
                if (TextUtils.equals(uid, status.userid)) {
                    return status.isSilence;
                }
            }
        }
        return false;
    }

    /**
     * Compares uid with the room's author field; an empty uid or a null roomStatus gives false.
     */
    public boolean isMiniUserAuthor() {
        return !TextUtils.isEmpty(uid) && roomStatus != null && TextUtils.equals(uid, roomStatus.author);
    }

    @Override
    public String toString() {
        return "MiniProfileBean{" +
                "uid='" + uid + '\'' +
                ", disRewardTotal=" + disRewardTotal +
                ", roomStatus=" + roomStatus +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseBean's fields are written first, then uid, the gift totals and the room status; the
        // Parcel constructor must read them in exactly this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.uid);
        dest.writeParcelable(this.disRewardTotal, flags);
        dest.writeParcelable(this.roomStatus, flags);
    }

    public MiniProfileBean() {
    }

    protected MiniProfileBean(Parcel in) {
        super(in);
        this.uid = in.readString();
        this.disRewardTotal = in.readParcelable(MiniGiftBean.class.getClassLoader());
        this.roomStatus = in.readParcelable(MiniRoomStatusBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MiniProfileBean> CREATOR = new MiniProfileBeanCreator();
}
