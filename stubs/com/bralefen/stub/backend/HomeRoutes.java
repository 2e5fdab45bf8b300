/*
 * Stand-in for the app's backend (which can't be had): the paths of the home area — the country
 * list, real-name (verified) info, room admins, user search and info, follows, and a room's
 * audience and kick/silence management.
 */
package com.bralefen.stub.backend;

import com.bralefen.stub.im.ImStubServer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Works on {@link BackendState}'s accounts, follows and room admins; keeps here what only these
 * paths use: real-name data per uid, and the silenced and kicked uids per live.
 */
public final class HomeRoutes implements Routes {

    /** uid → {realname, credentials}, as last sent to /verified/modifyVerifiedInfo. */
    public static final Map<String, Map<String, String>> verified = new LinkedHashMap<String, Map<String, String>>();
    /** live id → silenced uids. */
    public static final Map<String, Set<String>> silenced = new LinkedHashMap<String, Set<String>>();
    /** live id → kicked uids. */
    public static final Map<String, Set<String>> kicked = new LinkedHashMap<String, Set<String>>();
    /** The country list of /user/getCountriesAndRegions: {en, zh, short, code}. */
    public static final List<Map<String, String>> countries = new ArrayList<Map<String, String>>();
    public static int countriesVersion = 1;

    static {
        resetCountries();
    }

    @Override
    public void register(Map<String, Route> paths) {
        paths.put("/user/getCountriesAndRegions", new Route() {
            @Override
            public void handle(Exchange ex) {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("version", countriesVersion);
                data.put("list", countries);
                ex.ok(data);
            }
        });
        paths.put("/verified/getVerifiedInfo", new Route() {
            @Override
            public void handle(Exchange ex) {
                BackendState.Account user = signedIn(ex);
                if (user == null) {
                    return;
                }
                Map<String, String> info = verified.get(user.uid);
                Map<String, Object> bean = new LinkedHashMap<String, Object>();
                bean.put("realname", info == null ? "" : info.get("realname"));
                bean.put("credentials", info == null ? "" : mask(info.get("credentials")));
                bean.put("hide_realname", "N");
                bean.put("hide_credentials", "Y");
                bean.put("nickname", user.profile.get("nickname"));
                bean.put("signature", user.profile.get("signature"));
                bean.put("mobile", user.mobile);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("verifiedinfo", bean);
                ex.ok(data);
            }
        });
        paths.put("/verified/modifyVerifiedInfo", new Route() {
            @Override
            public void handle(Exchange ex) {
                BackendState.Account user = signedIn(ex);
                if (user == null) {
                    return;
                }
                for (String key : new String[]{"nickname", "signature"}) {
                    if (ex.param(key) != null) {
                        user.profile.put(key, ex.param(key));
                    }
                }
                String realname = ex.param("realname");
                String credentials = ex.param("credentials");
                if (realname != null && credentials != null) {
                    int age = ageOf(credentials);
                    if (realname.trim().isEmpty() || age < 0) {
                        ex.error(1701, "身份信息有误");
                        return;
                    }
                    Map<String, String> info = new LinkedHashMap<String, String>();
                    info.put("realname", realname);
                    info.put("credentials", credentials);
                    verified.put(user.uid, info);
                    user.profile.put("iscert", true);
                    user.profile.put("isadult", age >= 18);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("iscert", Boolean.TRUE.equals(user.profile.get("iscert")));
                data.put("isadult", !Boolean.FALSE.equals(user.profile.get("isadult")));
                ex.ok(data);
            }
        });
        paths.put("/roomAdmin/list", new Route() {
            @Override
            public void handle(Exchange ex) {
                String owner = ownerOf(ex);
                if (owner == null) {
                    return;
                }
                List<Object> list = new ArrayList<Object>();
                for (String uid : BackendState.setOf(BackendState.roomAdmins, owner)) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("user", profileOf(uid, null));
                    list.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", list);
                ex.ok(data);
            }
        });
        paths.put("/roomAdmin/listAdminUIDs", new Route() {
            @Override
            public void handle(Exchange ex) {
                String owner = ownerOf(ex);
                if (owner == null) {
                    return;
                }
                List<Object> list = new ArrayList<Object>();
                for (String uid : BackendState.setOf(BackendState.roomAdmins, owner)) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("admin", uid);
                    item.put("type", "0");
                    list.add(item);
                }
                ex.ok(list);
            }
        });
        paths.put("/roomAdmin/add", new Route() {
            @Override
            public void handle(Exchange ex) {
                String owner = ownerOf(ex);
                String uid = ex.param("uid");
                if (owner == null) {
                    return;
                }
                if (uid == null || !BackendState.accounts.containsKey(uid) || uid.equals(owner)) {
                    ex.error(1102, "用户不存在");
                } else {
                    BackendState.setOf(BackendState.roomAdmins, owner).add(uid);
                    ex.ok();
                }
            }
        });
        paths.put("/roomAdmin/del", new Route() {
            @Override
            public void handle(Exchange ex) {
                String owner = ownerOf(ex);
                if (owner == null) {
                    return;
                }
                if (!BackendState.setOf(BackendState.roomAdmins, owner).remove(ex.param("uid"))) {
                    ex.error(1625, "该用户不是场控");
                } else {
                    ex.ok();
                }
            }
        });
        paths.put("/user/search", new Route() {
            @Override
            public void handle(Exchange ex) {
                String keyword = ex.param("keyword", "");
                BackendState.Account viewer = ex.user();
                List<Object> users = new ArrayList<Object>();
                for (BackendState.Account account : BackendState.accounts.values()) {
                    Object nickname = account.profile.get("nickname");
                    if (!keyword.isEmpty() && (account.uid.equals(keyword)
                            || (nickname != null && nickname.toString().contains(keyword)))) {
                        users.add(profileOf(account.uid, viewer));
                    }
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("users", users);
                data.put("offset", "");
                data.put("more", false);
                ex.ok(data);
            }
        });
        paths.put("/user/getUserInfo", new Route() {
            @Override
            public void handle(Exchange ex) {
                Map<String, Object> profile = profileOf(ex.param("uid"), ex.user());
                if (profile == null) {
                    ex.error(1102, "用户不存在");
                } else {
                    ex.ok(profile);
                }
            }
        });
        paths.put("/user/getInfo", new Route() {
            @Override
            public void handle(Exchange ex) {
                String uid = ex.param("uid");
                String rid = ex.param("rid", "");
                String owner = ex.param("userid", "");
                Map<String, Object> status = new LinkedHashMap<String, Object>();
                status.put("userid", uid);
                status.put("isAudience", viewersOf(rid).contains(uid));
                status.put("isKick", BackendState.setOf(kicked, rid).contains(uid));
                status.put("isSilence", BackendState.setOf(silenced, rid).contains(uid));
                status.put("isAdmin", BackendState.setOf(BackendState.roomAdmins, owner).contains(uid));
                status.put("AdminType", 0);
                List<Object> users = new ArrayList<Object>();
                users.add(status);
                Map<String, Object> room = new LinkedHashMap<String, Object>();
                room.put("roomid", rid);
                room.put("author", owner);
                room.put("users", users);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("uid", uid);
                data.put("roomStatus", room);
                ex.ok(data);
            }
        });
        paths.put("/room/getAudiences", new Route() {
            @Override
            public void handle(Exchange ex) {
                List<Object> audiences = new ArrayList<Object>();
                for (String uid : viewersOf(ex.param("rid", ""))) {
                    Map<String, Object> profile = profileOf(uid, null);
                    if (profile != null) {
                        audiences.add(profile);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("audiences", audiences);
                data.put("watches", audiences.size());
                ex.ok(data);
            }
        });
        paths.put("/follow/add", new Route() {
            @Override
            public void handle(Exchange ex) {
                BackendState.Account user = signedIn(ex);
                String uid = ex.param("uid");
                if (user == null) {
                    return;
                }
                if (uid == null || !BackendState.accounts.containsKey(uid) || uid.equals(user.uid)) {
                    ex.error(1102, "用户不存在");
                } else {
                    BackendState.setOf(BackendState.follows, user.uid).add(uid);
                    ex.ok();
                }
            }
        });
        paths.put("/follow/cancel", new Route() {
            @Override
            public void handle(Exchange ex) {
                BackendState.Account user = signedIn(ex);
                if (user != null) {
                    BackendState.setOf(BackendState.follows, user.uid).remove(ex.param("uid"));
                    ex.ok();
                }
            }
        });
        paths.put("/manage/kick", new Route() {
            @Override
            public void handle(Exchange ex) {
                if (mayManage(ex)) {
                    if (!BackendState.setOf(kicked, ex.param("rid", "")).add(ex.param("uid"))) {
                        ex.error(1621, "该用户已被踢出直播间");
                    } else {
                        ImStubServer im = ImStubServer.shared();
                        if (im != null) {
                            im.kick(ex.param("rid"), ex.param("uid"));
                        }
                        ex.ok();
                    }
                }
            }
        });
        paths.put("/manage/silence", new Route() {
            @Override
            public void handle(Exchange ex) {
                if (mayManage(ex)) {
                    BackendState.setOf(silenced, ex.param("rid", "")).add(ex.param("uid"));
                    ex.ok();
                }
            }
        });
        paths.put("/manage/cancelSilence", new Route() {
            @Override
            public void handle(Exchange ex) {
                if (mayManage(ex)) {
                    BackendState.setOf(silenced, ex.param("rid", "")).remove(ex.param("uid"));
                    ex.ok();
                }
            }
        });
    }

    /** The caller's account; null, with 1104 written, when the caller is not signed in. */
    static BackendState.Account signedIn(Exchange ex) {
        BackendState.Account user = ex.user();
        if (user == null) {
            ex.error(1104, "请先登录");
        }
        return user;
    }

    /**
     * The room owner a /roomAdmin call is for: the "userid" param, which must be the caller; null,
     * with 1104 written, otherwise.
     */
    static String ownerOf(Exchange ex) {
        BackendState.Account user = ex.user();
        String userid = ex.param("userid");
        if (user == null || (userid != null && !userid.equals(user.uid))) {
            ex.error(1104, "请先登录");
            return null;
        }
        return user.uid;
    }

    /**
     * Only the live's host or one of the host's room admins manages a live; writes the error
     * otherwise (also for a live not known here).
     */
    static boolean mayManage(Exchange ex) {
        BackendState.Account user = signedIn(ex);
        if (user == null) {
            return false;
        }
        if (ex.param("rid", "").isEmpty() || ex.param("uid", "").isEmpty()) {
            ex.error(1613, "参数错误");
            return false;
        }
        Map<String, Object> live = BackendState.lives.get(ex.param("rid"));
        Object host = live == null ? null : live.get("uid");
        if (host == null || !host.toString().equals(user.uid)
                && !BackendState.setOf(BackendState.roomAdmins, host.toString()).contains(user.uid)) {
            ex.error(1613, "没有权限");
            return false;
        }
        return true;
    }

    /** The viewers the IM stand-in has in the live's room (none when it is not running). */
    static Set<String> viewersOf(String rid) {
        ImStubServer im = ImStubServer.shared();
        return im == null ? new LinkedHashSet<String>() : im.viewers(rid);
    }

    /** A copy of the user's profile with "followed" as seen by the viewer, or null. */
    static Map<String, Object> profileOf(String uid, BackendState.Account viewer) {
        BackendState.Account account = uid == null ? null : BackendState.accounts.get(uid);
        if (account == null) {
            return null;
        }
        Map<String, Object> profile = new LinkedHashMap<String, Object>(account.profile);
        profile.remove("token");
        profile.put("followed", viewer != null && BackendState.setOf(BackendState.follows, viewer.uid).contains(uid));
        return profile;
    }

    /**
     * The age given by an 18-character ID number (6 digits, birth date yyyyMMdd, 3 digits, a check
     * digit or X), or -1 when it is not one.
     */
    static int ageOf(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return -1;
        }
        int year = Integer.parseInt(id.substring(6, 10));
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        Calendar now = Calendar.getInstance();
        if (month < 1 || month > 12 || day < 1 || day > 31 || year < 1900 || year > now.get(Calendar.YEAR)) {
            return -1;
        }
        int age = now.get(Calendar.YEAR) - year;
        int monthNow = now.get(Calendar.MONTH) + 1;
        if (monthNow < month || (monthNow == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }

    static String mask(String credentials) {
        if (credentials == null || credentials.length() < 8) {
            return "";
        }
        return credentials.substring(0, 4) + "**********" + credentials.substring(credentials.length() - 4);
    }

    /** Empties this area's state and restores the country list (tests that need a clean backend). */
    public static synchronized void clear() {
        verified.clear();
        silenced.clear();
        kicked.clear();
        resetCountries();
    }

    static void resetCountries() {
        countries.clear();
        countriesVersion = 1;
        String[][] list = {
                {"Australia", "澳大利亚", "AU", "+61"}, {"Brazil", "巴西", "BR", "+55"},
                {"Canada", "加拿大", "CA", "+1"}, {"Germany", "德国", "DE", "+49"},
                {"France", "法国", "FR", "+33"}, {"UnitedKingdom", "英国", "GB", "+44"},
                {"India", "印度", "IN", "+91"}, {"Italy", "意大利", "IT", "+39"},
                {"Japan", "日本", "JP", "+81"}, {"Korea", "韩国", "KR", "+82"},
                {"Russia", "俄罗斯", "RU", "+7"}, {"Thailand", "泰国", "TH", "+66"},
                {"Vietnam", "越南", "VN", "+84"}, {"Spain", "西班牙", "ES", "+34"},
                {"NewZealand", "新西兰", "NZ", "+64"}, {"Philippines", "菲律宾", "PH", "+63"},
        };
        for (String[] c : list) {
            Map<String, String> item = new LinkedHashMap<String, String>();
            item.put("en", c[0]);
            item.put("zh", c[1]);
            item.put("short", c[2]);
            item.put("code", c[3]);
            countries.add(item);
        }
    }
}
