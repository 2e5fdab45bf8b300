/*
 * Stand-in for the app's backend (which can't be had): the account paths every area leans on.
 */
package com.bralefen.stub.backend;

import java.util.Map;

/**
 * PASSPORT's https /user/fastLogin and http /user/me: the profile (as the app's AuchorBean) of the
 * account the Cookie token belongs to, or errno 1104.
 */
public final class CoreRoutes implements Routes {

    /** The app's code for a token that is missing or no longer valid. */
    public static final int TOKEN_FAILED = 1104;

    @Override
    public void register(Map<String, Route> paths) {
        paths.put("/user/fastLogin", CoreRoutes::currentUser);
        paths.put("/user/me", CoreRoutes::currentUser);
    }

    static void currentUser(Exchange ex) {
        BackendState.Account user = ex.user();
        if (user == null) {
            ex.error(TOKEN_FAILED, "token invalid");
            return;
        }
        ex.ok(user.profile);
    }
}
