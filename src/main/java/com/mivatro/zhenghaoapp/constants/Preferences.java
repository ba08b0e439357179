/*
 * Keeps one lazily loaded SharedPreferences file per process and offers string get and put
 * helpers, plus a wipe, keyed by the constants declared here. The first call to
 * getDefaultPreferences loads the file. Both helpers load it through the application instance, so
 * they work before any explicit load.
 */
package com.mivatro.zhenghaoapp.constants;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivatro.zhenghaoapp.app.ZhengHaoApplication;

/**
 * Preferences Management Class
 */
public class Preferences {
    private static final String DEFAULT_SP = "default_sp";
    public static final String PREF_COOKIES = "pref_cookie";
    public static final String NICK_NAME = "nickname";
    //修改用户
    public static final String HEAD_URL = "headurl";
    public static final String DATE_COPMP = "date_comp";
    //注册绑定时使用三方登陆的标识
    public static final String SHARE_TYPE = "shareType";
    public static final String SHARE_TO_TYPE = "shareToType";
    public static final String MEMBER_ID = "member_id";
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String EASE_NAME = "easemobUserName";
    public static final String EASE_PASSWORD = "easemobPassword";


    //储存红包使用的项目ID
    public static final String PRO_ID = "proId";

    //保存每天第一次登陆的时间
    public static final String LOGIN_SIGN_TIME = "loginSignTime";

    /**
     * volatile makes the double-checked locking in getDefaultPreferences publish a fully built
     * reference to other threads.
     */
    private static volatile SharedPreferences sp;

    /**
     * Only the first caller's context is used; later calls return the cached instance and ignore
     * their argument.
     */
    public static SharedPreferences getDefaultPreferences(Context context) {
        if (sp == null) {
            synchronized (Preferences.class) {
                if (sp == null) {
                    sp = context.getSharedPreferences(DEFAULT_SP,
                            Context.MODE_PRIVATE);
                }
            }
        }
        return sp;
    }

    /**
     * Wipes every key in the file, not only those named here. It acts only once an instance is
     * loaded, so before any load it leaves the file untouched.
     */
    public static void clear() {
        if (sp != null)
            sp.edit().clear().commit();
    }

    /**
     * Loads the preferences first when no instance is loaded yet in this process.
     */
    public static String getValueFromPrefrences(String key, String defValue) {
        // Returns defValue when the key is absent, and throws ClassCastException if a non-string
        // value is stored under it.
        return getDefaultPreferences(ZhengHaoApplication.getInstance()).getString(key, defValue);
    }

    public static void setValueToPrefrences(final String key, final String value) {
        try {
            // This local shadows the static field of the same name.
            SharedPreferences sp = getDefaultPreferences(ZhengHaoApplication
                    .getInstance());
            if (sp != null) {
                sp.edit().putString(key, value).commit();
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so the caller gets no signal that the value was
            // not saved.
            e.printStackTrace();
        }
    }
}
