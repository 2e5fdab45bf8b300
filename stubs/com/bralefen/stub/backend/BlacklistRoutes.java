/*
 * Stand-in for the app's backend (which can't be had): the blocked-users paths.
 */
package com.bralefen.stub.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** PASSPORT's /blocked/getBids (the caller's blocked uids) and /blocked/cancel (unblock uid). */
public final class BlacklistRoutes implements Routes {

    static final Map<String, Set<String>> blocked = new LinkedHashMap<String, Set<String>>();

    @Override
    public void register(Map<String, Route> paths) {
        paths.put("/blocked/getBids", BlacklistRoutes::getBids);
        paths.put("/blocked/cancel", BlacklistRoutes::cancel);
    }

    static void getBids(Exchange ex) {
        BackendState.Account user = ex.user();
        if (user == null) {
            ex.error(CoreRoutes.TOKEN_FAILED, "token invalid");
            return;
        }
        ex.ok(Collections.singletonMap("bids", new ArrayList<String>(BackendState.setOf(blocked, user.uid))));
    }

    static void cancel(Exchange ex) {
        BackendState.Account user = ex.user();
        if (user == null) {
            ex.error(CoreRoutes.TOKEN_FAILED, "token invalid");
            return;
        }
        BackendState.setOf(blocked, user.uid).remove(ex.param("uid", ""));
        ex.ok();
    }
}
