package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ SDK's entry point (com.tencent.tauth, not served by any registry). QQ sign-in
 * is a service that is not rebuilt here: login reports, on the main thread, an error saying the QQ
 * app is not installed; the token the app sets is kept and cleared by logout.
 */
public class Tencent {
    private static final int ERROR_QQ_NOT_INSTALLED = -4;
    private static final int REQUEST_LOGIN = 11101;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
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

    /** No QQ screen is ever started, so a login result can only mean the user backed out. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) return false;
        if (listener != null) listener.onCancel();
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
