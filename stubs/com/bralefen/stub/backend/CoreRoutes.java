/*
 * Stand-in for the app's backend (which can't be had): the account paths every area leans on.
 */
package com.bralefen.stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * PASSPORT's https /user/fastLogin (the Cookie token's account, as the app's AuchorBean) and
 * http /user/getUserInfo (uid → profile).
 */
public final class CoreRoutes implements Routes {

    /** The app's code for a token that is missing or no longer valid. */
    public static final int TOKEN_FAILED = 1104;
    public static final int NO_SUCH_USER = 1002;

    @Override
    public void register(Map<String, Route> paths) {
        paths.put("/user/fastLogin", CoreRoutes::fastLogin);
        paths.put("/user/getUserInfo", CoreRoutes::getUserInfo);
    }

    static void fastLogin(Exchange ex) {
        BackendState.Account user = ex.user();
        if (user == null) {
            ex.error(TOKEN_FAILED, "token invalid");
            return;
        }
        ex.ok(user.profile);
    }

    static void getUserInfo(Exchange ex) {
        BackendState.Account account = BackendState.accounts.get(ex.param("uid", ""));
        if (account == null) {
            ex.error(NO_SUCH_USER, "no such user");
            return;
        }
        Map<String, Object> profile = new LinkedHashMap<String, Object>(account.profile);
        profile.remove("token");
        ex.ok(profile);
    }
}
