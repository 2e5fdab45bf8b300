/*
 * Holds the room-admin endpoints for add, delete, list and admin UIDs, plus a user-info endpoint
 * under /user. All of them are on the message host over plain HTTP.
 */
package com.bralefen.network;

public interface RoomAdminUrls {
    public static final String ADD_ADMIN_URL = ("http://" + HostConfig.MESSAGE_HOST + "/roomAdmin/add");
    public static final String ADMIN_LIST_URL = ("http://" + HostConfig.MESSAGE_HOST + "/roomAdmin/list");
    public static final String ADMIN_UIDS_URL = ("http://" + HostConfig.MESSAGE_HOST + "/roomAdmin/listAdminUIDs");
    public static final String DEL_ADMIN_URL = ("http://" + HostConfig.MESSAGE_HOST + "/roomAdmin/del");
    public static final String USER_INFO_URL = ("http://" + HostConfig.MESSAGE_HOST + "/user/getInfo");
}
