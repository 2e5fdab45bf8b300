package com.bralefen.blacklist;

import com.bralefen.network.HttpRequestHelper;
import com.bralefen.network.UserUrls2;
import com.bralefen.network.request.HttpRequest;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.UserPrefs;
import com.lidroid.xutils.BaseBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's block list (the uids they blocked), read again from the server after each
 * login.
 */
public class BlacklistManager {
    private static BlacklistManager instance;

    List<Object> entries;

    public static synchronized BlacklistManager getInstance() {
        if (instance == null) {
            instance = new BlacklistManager();
        }
        return instance;
    }

    /**
     * Forgets the list kept for the previous user and reads the signed-in user's list.
     */
    public void refresh() {
        entries = null;
        if (!UserPrefs.isLoggedIn()) {
            return;
        }
        HttpRequest<BaseBean> request = new HttpRequest<BaseBean>(UserUrls2.GET_BIDS_URL, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                List<Object> bids = new ArrayList<Object>();
                try {
                    JSONArray array = new JSONObject(result.data).optJSONArray("bids");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        bids.add(array.getString(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                entries = bids;
            }
        });
        HttpRequestHelper.asyncRequest(request);
    }

    /**
     * Unblocks the entry's user on the server.
     */
    void removeEntry(Object entry) {
        HttpRequest<BaseBean> request = new HttpRequest<BaseBean>(1, UserUrls2.BLOCK_CANCEL_URL, new ResponseCallback<BaseBean>() {
        });
        request.addParam("fid", String.valueOf(entry));
        HttpRequestHelper.asyncRequest(request);
    }
}
