/*
 * Keeps one shared in-memory list of blocked uids. refresh empties the list, then fills it
 * asynchronously from the server's "bids" array. removeEntry asks the server to unblock a uid and
 * leaves the list as it is.
 */
package com.bralefen.blacklist;

import com.bralefen.network.HttpRequestHelper;
import com.bralefen.network.UserUrls2;
import com.bralefen.network.request.HttpRequest;
import com.bralefen.network.request.ResponseCallback;
import com.lidroid.xutils.BaseBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The uids the logged-in user has blocked. {@link #refresh()} fetches them again (after a login),
 * {@link #removeEntry(Object)} unblocks one at the server.
 */
public class BlacklistManager {

    private static final BlacklistManager INSTANCE = new BlacklistManager();

    /**
     * Filled from the request callback, after refresh has already returned.
     */
    List<Object> entries = new ArrayList<Object>();

    public static BlacklistManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        // The list is cleared before the request goes out, so old uids never linger, and it stays
        // empty until the reply arrives.
        clear();
        HttpRequestHelper.asyncRequest(new HttpRequest<BaseBean>(UserUrls2.GET_BIDS_URL, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                try {
                    // Expects data such as {"bids":["12","34"]}; null data or a missing key
                    // throws, the exception is caught, and the list stays empty.
                    JSONArray uids = new JSONObject(result.data).getJSONArray("bids");
                    for (int i = 0; i < uids.length(); i++) {
                        entries.add(uids.getString(i));
                    }
                } catch (JSONException | NullPointerException e) {
                    // no list in the reply: nothing is blocked
                }
            }
        }));
    }

    public void reset() {
        clear();
    }

    public void clear() {
        entries.clear();
    }

    void removeEntry(Object entry) {
        // No callback is given, so the reply is ignored; String.valueOf turns a null entry into
        // the text "null".
        HttpRequest<BaseBean> request = new HttpRequest<BaseBean>(1, UserUrls2.BLOCK_CANCEL_URL, null);
        request.addParam("uid", String.valueOf(entry));
        HttpRequestHelper.asyncRequest(request);
    }
}
