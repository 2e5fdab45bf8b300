/*
 * Holds the invite endpoints for activating, getting a code, exchanging and listing invitees, all
 * on the passport host over HTTP. The only exception is the share-invite endpoint, which is on the
 * message host.
 */
package com.bralefen.network;

public interface InviteUrls {
    public static final String INVITE_ACTIVE_URL = ("http://" + HostConfig.PASSPORT_HOST + "/invite/active");
    public static final String INVITE_CODE_URL = ("http://" + HostConfig.PASSPORT_HOST + "/invite/getCode");
    public static final String INVITE_EXCHANGE_URL = ("http://" + HostConfig.PASSPORT_HOST + "/invite/exchange");
    public static final String INVITEE_LIST_URL = ("http://" + HostConfig.PASSPORT_HOST + "/invite/getInviteeList");
    public static final String SHARE_INVITE_URL = ("http://" + HostConfig.MESSAGE_HOST + "/share/invite");
}
