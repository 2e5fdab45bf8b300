/*
 * Adds a uid and a privilege list to the base push. parse reads them after the base fields and
 * makes a new list each time it gets a non-null item, so a missing or non-array "privilege" gives
 * an empty list. The parcel writes uid and then the list, and reads them back in that order, so
 * write and read must change together.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Level-up push of a user and the privileges gained.
 */
public class PushUserLevelBean extends BasePushMessage {
    public String uid;
    public List<String> privilege;

    public PushUserLevelBean() {
    }

    @Override
    public void parse(JSONObject item) {
        super.parse(item);
        if (item == null) {
            return;
        }
        uid = item.optString("uid");
        privilege = new ArrayList<String>();
        JSONArray privilegeArray = item.optJSONArray("privilege");
        for (int i = 0; privilegeArray != null && i < privilegeArray.length(); i++) {
            // optString turns each element into text, whatever its JSON type.
            privilege.add(privilegeArray.optString(i));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.uid);
        dest.writeStringList(this.privilege);
    }

    protected PushUserLevelBean(Parcel in) {
        super(in);
        this.uid = in.readString();
        // createStringArrayList returns a new ArrayList, or null when a null list was written.
        this.privilege = in.createStringArrayList();
    }

    public static final Parcelable.Creator<PushUserLevelBean> CREATOR = new PushUserLevelBeanCreator();
}
