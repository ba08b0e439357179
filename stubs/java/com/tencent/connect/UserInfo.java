package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the QQ SDK's user-info request (com.tencent.connect, not served by any registry).
 * getUserInfo asks QQ's user-info API, user/get_user_info, at the base URL the system property
 * qq.api_url gives (the backend stand-in's /qq/), with the token's access token and openid. The
 * user's JSON (nickname, figureurl_qq_2, ...) reaches onComplete, and a refusal (ret not 0) or a
 * failed request onError, on the main thread.
 */
public class UserInfo {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        HttpUrl url = HttpUrl.parse(System.getProperty("qq.api_url", "https://graph.qq.com/")).newBuilder().addPathSegments("user/get_user_info")
                .addQueryParameter("access_token", token.getAccessToken())
                .addQueryParameter("openid", token.getOpenId())
                .build();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(listener, new UiError(-2, "QQ is not reachable", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    JSONObject user = new JSONObject(body);
                    int ret = user.getInt("ret");
                    answer(listener, ret == 0 ? user : new UiError(ret, user.optString("msg"), body));
                } catch (Exception e) {
                    answer(listener, new UiError(-4, "QQ's answer can't be read", body));
                }
            }
        });
    }

    /** Hands the user (a JSONObject) or the error to the listener on the main thread. */
    private static void answer(final IUiListener listener, final Object answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (answer instanceof UiError) {
                    listener.onError((UiError) answer);
                } else {
                    listener.onComplete(answer);
                }
            }
        });
    }
}
