/*
 * Stand-in for the app's backend (which can't be had): its in-memory state, shared by every area's
 * routes. Areas add the maps they need here, next to these.
 */
package com.bralefen.stub.backend;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend's data. Routes run one at a time (the server holds this class's lock around each),
 * so plain maps do.
 */
public final class BackendState {

    /** An account: its login data and its profile, whose keys are the JSON names of the app's AuchorBean. */
    public static final class Account {
        public final String uid;
        public String mobile;
        public String password;
        public final Map<String, Object> profile = new LinkedHashMap<String, Object>();

        Account(String uid) {
            this.uid = uid;
            profile.put("uid", uid);
            profile.put("userid", uid);
        }
    }

    /** uid → account. */
    public static final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    /** token (the Cookie "token") → uid. */
    public static final Map<String, String> tokens = new LinkedHashMap<String, String>();
    /** uid → the uids it follows. */
    public static final Map<String, Set<String>> follows = new LinkedHashMap<String, Set<String>>();
    /** room owner's uid → the uids of its room admins. */
    public static final Map<String, Set<String>> roomAdmins = new LinkedHashMap<String, Set<String>>();
    /** live id → the live's fields. */
    public static final Map<String, Map<String, Object>> lives = new LinkedHashMap<String, Map<String, Object>>();
    /** cloud config key → {"value", "expire"}. */
    public static final Map<String, Map<String, Object>> config = new LinkedHashMap<String, Map<String, Object>>();

    private static final AtomicLong nextUid = new AtomicLong(10001);

    private BackendState() {
    }

    /** A new account with the next free uid. */
    public static synchronized Account newAccount(String mobile, String password, String nickname) {
        Account account = new Account(String.valueOf(nextUid.getAndIncrement()));
        account.mobile = mobile;
        account.password = password;
        account.profile.put("nickname", nickname);
        accounts.put(account.uid, account);
        return account;
    }

    public static synchronized Account findByMobile(String mobile) {
        for (Account account : accounts.values()) {
            if (mobile != null && mobile.equals(account.mobile)) {
                return account;
            }
        }
        return null;
    }

    /** A new login token for the account; its profile carries it too. */
    public static synchronized String issueToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.uid);
        account.profile.put("token", token);
        return token;
    }

    /** The account a token belongs to, or null. */
    public static synchronized Account accountOf(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : accounts.get(uid);
    }

    public static synchronized Set<String> setOf(Map<String, Set<String>> map, String key) {
        Set<String> set = map.get(key);
        if (set == null) {
            set = new LinkedHashSet<String>();
            map.put(key, set);
        }
        return set;
    }

    /** Empties every map (tests that need a clean backend). */
    public static synchronized void clear() {
        accounts.clear();
        tokens.clear();
        follows.clear();
        roomAdmins.clear();
        lives.clear();
        config.clear();
    }
}
