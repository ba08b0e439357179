package com.mivatro.zhenghaoapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mivatro.zhenghaoapp.app.ZhengHaoApplication;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import javax.imageio.ImageIO;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;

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
            System.setProperty("qq.api_url", server.qqUrl());
        }
        return server;
    }

    /** Builds the activity from the intent and takes it to the resumed, visible state. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(ZhengHaoApplication.getInstance(), type)).setup().get();
    }

    /** A small real PNG file in the folder, as the gallery holds it. */
    public static File png(File folder, String name) throws IOException {
        File file = new File(folder, name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Answers the image picker the screen just started, as it answers, with these files. */
    public static void pickImages(Activity screen, File... files) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File file : files) {
            ImageItem item = new ImageItem();
            item.name = file.getName();
            item.path = file.getAbsolutePath();
            items.add(item);
        }
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(screen).receiveResult(started, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * WeChat answers into WXEntryActivity the way its SDK does: an Intent carrying the response
     * bundle, marked as coming from WeChat.
     */
    public static void weChatAnswers(Activity from, BaseResp resp, int command) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        Intent answer = new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 0, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", command);
        Robolectric.buildActivity(WXEntryActivity.class, answer.setClass(from, WXEntryActivity.class)).setup();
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

    /** The dispatcher of the calls the app makes through NetworkManager. */
    private static Dispatcher dispatcher() {
        Object network = ReflectionHelpers.getField(NetworkManager.getInstance(ZhengHaoApplication.getInstance()), "baseNetwork");
        Retrofit retrofit = ReflectionHelpers.getField(Proxy.getInvocationHandler(network), "this$0");
        return ((OkHttpClient) retrofit.callFactory()).dispatcher();
    }

    /**
     * Runs the request while the stand-in is held busy, then drops the connection of every call in
     * flight, as a lost network does, and lets the app take the failures.
     */
    public static void connectionDrops(Runnable request) {
        synchronized (server().store()) {
            request.run();
            dispatcher().cancelAll();
        }
        allAnswered();
    }

    /** Runs the main looper until every call the app made through NetworkManager was answered. */
    public static void allAnswered() {
        Dispatcher dispatcher = dispatcher();
        idleUntil(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * While the step runs, the stand-in answers the path (under /server/) through the route made
     * from its own one: a refusal, a late answer, or none (null: no such path, an HTTP 404).
     */
    public static void answering(String path, UnaryOperator<Function<Map<String, String>, StubServer.Reply>> route, Runnable step) {
        Map<String, Function<Map<String, String>, StubServer.Reply>> routes = ReflectionHelpers.getField(server(), "routes");
        Function<Map<String, String>, StubServer.Reply> own = routes.get(path);
        Function<Map<String, String>, StubServer.Reply> replaced = route.apply(own);
        if (replaced == null) {
            routes.remove(path);
        } else {
            routes.put(path, replaced);
        }
        try {
            step.run();
        } finally {
            routes.put(path, own);
        }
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
