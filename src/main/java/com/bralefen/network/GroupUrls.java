/*
 * Lists the group-chat endpoints, all over HTTPS on the message host, under the /group path. They
 * cover creating and dissolving groups, editing members, name and announcement, joins by invite or
 * application, search, sending, and member notice settings. The strings are built when the
 * interface is first initialized, so they hold whatever MESSAGE_HOST was at that moment.
 */
package com.bralefen.network;

public interface GroupUrls {
    /**
     * The join flow is split by path between user-side actions (userAcceptJoinInvite,
     * userApplyJoin) and owner-side actions (ownerInvitedUsers, ownerAcceptJoinApply).
     */
    public static final String ACCEPT_INVITE_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/userAcceptJoinInvite");
    public static final String ADD_MEMBERS_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/addMembers");
    public static final String APPLY_JOIN_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/userApplyJoin");
    /**
     * This path, /group/userCreateGroups, differs from CREATE_GROUP_URL's /group/create, so the
     * two constants must not be swapped.
     */
    public static final String CREATE_GROUPS_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/userCreateGroups");
    public static final String CREATE_GROUP_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/create");
    public static final String DEL_MEMBERS_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/delMembers");
    public static final String DISSOLVE_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/dissolve");
    public static final String GROUP_INFO_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/getInfo");
    public static final String MEMBERS_LIST_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/getMembersList");
    public static final String MEMBER_NOTICE_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/setMemberMessageNotice");
    public static final String MEMBER_QUIT_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/memberQuit");
    public static final String OWNER_ACCEPT_APPLY_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/ownerAcceptJoinApply");
    public static final String OWNER_INVITE_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/ownerInvitedUsers");
    public static final String SEARCH_GROUP_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/search");
    public static final String SEND_GROUP_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/send");
    public static final String SET_ANNOUNCEMENT_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/setAnnouncement");
    public static final String SET_NAME_URL = ("https://" + HostConfig.MESSAGE_HOST + "/group/setName");
}
