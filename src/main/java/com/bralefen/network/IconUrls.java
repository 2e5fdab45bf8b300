/*
 * Holds activity-host endpoints for the current bonus, the icon list, and a player check and vote
 * under /Star, all over plain HTTP.
 */
package com.bralefen.network;

public interface IconUrls {
    public static final String CURRENT_BONUS_URL = ("http://" + HostConfig.ACTIVITY_HOST + "/bonus/currentBonus");
    public static final String ICON_LIST_URL = ("http://" + HostConfig.ACTIVITY_HOST + "/Icon/list");
    public static final String IS_PLAYER_URL = ("http://" + HostConfig.ACTIVITY_HOST + "/Star/isPlayer");
    public static final String VOTE_URL = ("http://" + HostConfig.ACTIVITY_HOST + "/Star/vote");
}
