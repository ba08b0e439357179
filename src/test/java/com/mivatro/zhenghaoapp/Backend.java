package com.mivatro.zhenghaoapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivatro.zhenghaoapp.app.ZhengHaoApplication;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test helper: one stand-in backend for the whole run, with HttpConstants.BASE_URL pointed at it
 * before the app first reads it, and a listener that waits for the answer of one call.
 */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer(0).start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("server.base_url", server.baseUrl());
            System.setProperty("weixin.api_url", server.weixinUrl());
        }
        return server;
    }

    /** Stores the member as signed in, as the login screen does. */
    public static void signIn(long memberId, String mobile) {
        Preferences.getDefaultPreferences(ZhengHaoApplication.getInstance()).edit()
                .putLong(Preferences.MEMBER_ID, memberId)
                .putString(Preferences.MOBILE_NUMBER, mobile)
                .commit();
    }

    /** A copy of the stand-in's table, safe to read while the app's calls change it. */
    public static List<JsonObject> rowsOf(StubServer server, String table) {
        synchronized (server.store()) {
            return new ArrayList<>(server.store().table(table));
        }
    }

    /** The rows an app list (XRecyclerView) shows, less its refresh header and load-more footer. */
    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 2;
    }

    /**
     * Taps the view as a person would, letting the main looper run after it (ButterKnife ignores
     * a tap until what the one before it posted has run).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the stand-in backend");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Records what NetworkManager hands a screen for one call. */
    public static class Answer implements OnResponseListener {
        public Integer requestCode;
        public Object response;
        public boolean failed;

        @Override
        public void onResponse(int requestCode, Object response) {
            this.requestCode = requestCode;
            this.response = response;
        }

        @Override
        public void onFailure(int requestCode, int serverCode, String msg) {
            this.requestCode = requestCode;
            this.failed = true;
        }

        /** Runs the main looper until the answer came, at most ten seconds. */
        public Answer await() {
            idleUntil(() -> requestCode != null);
            return this;
        }
    }
}
