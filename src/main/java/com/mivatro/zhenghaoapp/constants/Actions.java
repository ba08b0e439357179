/*
 * Fixed action strings, each under the app's package prefix, so senders and receivers of
 * unread-message and login events match on one shared name instead of repeating literals.
 */
package com.mivatro.zhenghaoapp.constants;

/**
 * 功能：action常量的类
 */

public class Actions {
    public static final String UNREAD_MESSAGE_ACTION = "com.mivatro.zhenghaoapp.action.unread_mivatro_action";
    public static final String WX_LOGIN_CALLBACK_ACTION = "com.mivatro.zhenghaoapp.action.wx_login_callback_action";
    public static final String LOGIN_FINISH_ACTION = "com.mivatro.zhenghaoapp.action.login_finish_action";
    public static final String LOGIN_STOP_LOADING_ACTION = "com.mivatro.zhenghaoapp.action.login_stop_loading_action";
}
