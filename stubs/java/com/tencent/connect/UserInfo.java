package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Stand-in for the QQ SDK's user-info request (com.tencent.connect, not served by any registry).
 * QQ's servers are not rebuilt here: getUserInfo reports, on the main thread, an error (no valid
 * session, or QQ not reachable).
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final UiError error = token == null || !token.isSessionValid()
                ? new UiError(-1, "not signed in to QQ", "no valid QQ session")
                : new UiError(-2, "QQ is not reachable", "QQ's servers are not available here");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(error);
            }
        });
    }
}
