package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the QQ SDK's entry point (com.tencent.tauth, not served by any registry). QQ
 * sign-in is a service that is not rebuilt here: login starts QQ's sign-in screen for a result
 * when the QQ app can show it, and QQ's part (its answer) is played from outside; without QQ,
 * login reports, on the main thread, an error saying the QQ app is not installed. The token the
 * app sets is kept and cleared by logout.
 */
public class Tencent {
    private static final int ERROR_QQ_NOT_INSTALLED = -4;
    private static final int ERROR_NO_ANSWER = -6;
    private static final int REQUEST_LOGIN = 11101;
    /** The QQ app, and the action of its sign-in screen as this stand-in asks for it. */
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";
    /** QQ's answer in the result of its sign-in screen. */
    public static final String EXTRA_OPENID = "com.tencent.tauth.extra.OPENID";
    public static final String EXTRA_ACCESS_TOKEN = "com.tencent.tauth.extra.ACCESS_TOKEN";
    public static final String EXTRA_EXPIRES_IN = "com.tencent.tauth.extra.EXPIRES_IN";

    private final String appId;
    private final QQToken token;

    private Tencent(String appId) {
        this.appId = appId;
        token = new QQToken();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        Intent signIn = new Intent(ACTION_LOGIN).setPackage(QQ_PACKAGE)
                .putExtra("appId", appId).putExtra("scope", scope);
        if (signIn.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(signIn, REQUEST_LOGIN);
            return 0;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed",
                            "QQ sign-in needs the QQ app, which is not on this device"));
                }
            }
        });
        return ERROR_QQ_NOT_INSTALLED;
    }

    /**
     * The result of QQ's sign-in screen: its answer (openid, access_token, expires_in) to the
     * listener's onComplete, a cancel to onCancel, anything else to onError.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) return false;
        if (listener == null) return true;
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_OPENID)) {
            Map<String, String> answer = new HashMap<>();
            answer.put("openid", data.getStringExtra(EXTRA_OPENID));
            answer.put("access_token", data.getStringExtra(EXTRA_ACCESS_TOKEN));
            answer.put("expires_in", data.getStringExtra(EXTRA_EXPIRES_IN));
            listener.onComplete(new JSONObject(answer));
        } else {
            listener.onError(new UiError(ERROR_NO_ANSWER, "no answer from QQ", "QQ's sign-in ended without an answer"));
        }
        return true;
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, "0");
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }
}
