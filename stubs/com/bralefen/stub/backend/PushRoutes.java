/*
 * Stand-in for the app's backend (which can't be had): the push notice switch.
 */
package com.bralefen.stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** PASSPORT's /follow/setOptionNotice: the caller's live-start notice for one followed uid (fid). */
public final class PushRoutes implements Routes {

    static final int PARAM_MISSING = 1001;

    /** caller uid -> (followed uid -> notice value, "N" = off). */
    public static final Map<String, Map<String, String>> notices = new LinkedHashMap<String, Map<String, String>>();

    @Override
    public void register(Map<String, Route> paths) {
        paths.put("/follow/setOptionNotice", PushRoutes::setOptionNotice);
    }

    static void setOptionNotice(Exchange ex) {
        BackendState.Account user = ex.user();
        if (user == null) {
            ex.error(CoreRoutes.TOKEN_FAILED, "token invalid");
            return;
        }
        String fid = ex.param("fid", "");
        if (fid.isEmpty()) {
            ex.error(PARAM_MISSING, "fid missing");
            return;
        }
        synchronized (notices) {
            Map<String, String> own = notices.get(user.uid);
            if (own == null) {
                own = new LinkedHashMap<String, String>();
                notices.put(user.uid, own);
            }
            own.put(fid, ex.param("notice", ""));
        }
        ex.ok();
    }
}
