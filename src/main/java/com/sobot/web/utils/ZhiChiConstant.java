/*
 * Shared constants for the chat client: relative paths for the chat page, the FAQ page and two
 * offline-message endpoints, request codes, status strings, and key names for extras and stored
 * settings.
 */
package com.sobot.web.utils;

/***
 * 常量信息
 */
public interface ZhiChiConstant {

    String SOBOT_CHAT_URL = "chat/h5/v6/index.html";
    String SOBOT_FAQ_URL = "ticketclient/knowledge.html";

    String SOBOT_UNREAD_MSG_COUNT_URL = "chat-visit/msgOffline/unreadMsgCount.action";
    String SOBOT_OFFLINE_MSG_URL = "chat-visit/msgOffline/offlineMsgSize.action";
    /**
     * The three request codes (1003, 193, 194) are all different, so a result callback can tell
     * which request it answers.
     */
    int REQUEST_CODE_OPENCAMERA = 1003;
    int SOBOT_PERMISSIONS_REQUEST_CODE = 193;
    int SOBOT_PERMISSIONS_REQUEST_ACTIVITY_CODE = 194;

    String SOBOT_STATUS_SUCCESS = "success";
    String SOBOT_STATUS_FAILURE = "failure";


    /**
     * Key names for values passed as extras.
     */
    String SOBOT_EXTRA_ERROR = "error";
    String SOBOT_EXTRA_OFFLINE_MSG_SIZE = "offlineMsgSize";
    String SOBOT_EXTRA_MARK_MSG_SIZE = "markMsgSize";
    String SOBOT_EXTRA_STATUS = "status";
    String SOBOT_EXTRA_PARTNER_ID = "partnerId";
    String SOBOT_EXTRA_UNREAD_COUNT = "unreadCount";
    String SOBOT_EXTRA_TICKET_UNREAD_COUNT = "ticketUnreadCount";

    String SOBOT_HOST = "sobot_host";
    String SOBOT_LANGUAGE = "sobot_language";
    String SOBOT_ACTION_UNREAD_COUNT = "SOBOT_ACTION_UNREAD_COUNT";
    String SOBOT_POLLING_PARTNER_ID = "sobot_polling_partner_id";
}
