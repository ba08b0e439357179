package com.mivatro.zhenghaoapp.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.ui.activity.main.MainActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Signing in: with mobile and password, through WeChat (bound or not yet), through QQ. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String ZHANGSAN = "oZh3x0wechat000000000zhangsan";
    private static final String WANGWU = "oZh3x0wechat0000000000wangwu";
    private static final String ZHAOLIU = "oZh3x0wechat0000000000zhaoliu";

    private StubServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        server = Backend.server();
        Preferences.clear();
        prefs = Preferences.getDefaultPreferences(RuntimeEnvironment.getApplication());
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the loading view's fade end, then answers the main screen the activity opened. */
    private static Intent mainOpened(Activity from) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("show_checkin_dialog", false));
        assertTrue(from.isFinishing());
        return next;
    }

    /** WeChat answers the sign-in request through WXEntryActivity with the SDK's response bundle. */
    private static void weChatAnswers(Activity login, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Backend.weChatAnswers(login, resp, ConstantsAPI.COMMAND_SENDAUTH);
    }

    @Test
    public void logInWithMobileAndPassword() {
        LoginActivity login = open();
        type(login, R.id.login_phone_et, "13800000001");
        type(login, R.id.login_password_et, "123456");
        Backend.click(login.findViewById(R.id.login_btn));

        Backend.idleUntil(() -> prefs.getLong(Preferences.MEMBER_ID, 0) == 1);
        assertEquals("13800000001", prefs.getString(Preferences.MOBILE_NUMBER, null));
        assertEquals("zh1", prefs.getString(Preferences.EASE_NAME, null));
        assertEquals("5f1c0a", prefs.getString(Preferences.EASE_PASSWORD, null));
        mainOpened(login);

        // the next login screen shows the form as it was sent
        LoginActivity again = open();
        assertEquals("13800000001", text(again, R.id.login_phone_et));
        assertEquals("123456", text(again, R.id.login_password_et));
    }

    @Test
    public void signInThroughWeChatAsABoundUser() {
        LoginActivity login = open();
        Backend.click(login.findViewById(R.id.login_thirdpart_weixin));
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_loading_view).getVisibility());

        weChatAnswers(login, server.store().wechatCode(ZHANGSAN));
        Backend.idleUntil(() -> prefs.getLong(Preferences.MEMBER_ID, 0) == 1);
        assertEquals("13800000001", prefs.getString(Preferences.MOBILE_NUMBER, null));
        assertEquals("zh1", prefs.getString(Preferences.EASE_NAME, null));
        assertEquals("5f1c0a", prefs.getString(Preferences.EASE_PASSWORD, null));
        mainOpened(login);
    }

    @Test
    public void aWeChatUserNotBoundYetBindsAMobileAndIsSignedIn() {
        LoginActivity login = open();
        Backend.click(login.findViewById(R.id.login_thirdpart_weixin));
        weChatAnswers(login, server.store().wechatCode(WANGWU));

        Intent[] next = new Intent[1];
        Backend.idleUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(BindPhoneActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(WANGWU, next[0].getStringExtra("openid"));
        assertEquals("4", next[0].getStringExtra("identityType"));
        assertEquals("王五", next[0].getStringExtra("memberName"));
        assertEquals("https://thirdwx.qlogo.example/mmopen/wangwu/132", next[0].getStringExtra("headImg"));
        assertEquals(View.GONE, login.findViewById(R.id.login_loading_view).getVisibility());
        assertEquals(0, prefs.getLong(Preferences.MEMBER_ID, 0));

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next[0]).setup().get();
        String mobile = "13512340003";
        type(bind, R.id.bindphone_phone_et, mobile);
        Backend.click(bind.findViewById(R.id.bindphone_code_btn));
        Backend.idleUntil(() -> server.store().lastCode(mobile, "third") != null);
        type(bind, R.id.bindphone_code_et, server.store().lastCode(mobile, "third"));
        type(bind, R.id.bindphone_password_et, "wangwu88");
        Backend.click(bind.findViewById(R.id.bindphone_btn));

        Backend.idleUntil(() -> prefs.getLong(Preferences.MEMBER_ID, 0) != 0);
        long memberId = server.store().memberByMobile(mobile).id;
        assertEquals(memberId, prefs.getLong(Preferences.MEMBER_ID, 0));
        assertEquals(mobile, prefs.getString(Preferences.MOBILE_NUMBER, null));
        assertEquals("wangwu88", server.store().memberByMobile(mobile).password);
        assertEquals("王五", server.store().memberByMobile(mobile).memName);
        JsonObject account = server.store().find("thirdAccounts", "openId", WANGWU);
        assertEquals(memberId, account.get("memberId").getAsLong());
        assertEquals("4", account.get("identityType").getAsString());
        assertTrue("the login screen is closed", login.isFinishing());
        mainOpened(bind);
    }

    @Test
    public void qqIsNotInstalledSoTheLoginScreenStopsLoadingAndStays() {
        LoginActivity login = open();
        View loading = login.findViewById(R.id.login_loading_view);
        login.findViewById(R.id.login_thirdpart_qq).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, loading.getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals(0, prefs.getLong(Preferences.MEMBER_ID, 0));
    }

    @Test
    public void loginChecks() {
        LoginActivity login = open();
        View loading = login.findViewById(R.id.login_loading_view);
        Backend.click(login.findViewById(R.id.login_btn));
        assertEquals(login.getString(R.string.full_information), ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone_et, "13800000001");
        Backend.click(login.findViewById(R.id.login_btn));
        assertEquals(login.getString(R.string.full_information), ShadowToast.getTextOfLatestToast());
        assertEquals("no request is sent", View.GONE, loading.getVisibility());

        type(login, R.id.login_password_et, "000000");
        Backend.click(login.findViewById(R.id.login_btn));
        Backend.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, loading.getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, prefs.getLong(Preferences.MEMBER_ID, 0));
    }

    @Test
    public void bindPhoneChecks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("openid", ZHAOLIU).putExtra("identityType", "4")
                .putExtra("memberName", "赵六").putExtra("headImg", "");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        Backend.click(bind.findViewById(R.id.bindphone_btn));
        assertEquals(bind.getString(R.string.full_information), ShadowToast.getTextOfLatestToast());

        String mobile = "13512340004";
        type(bind, R.id.bindphone_phone_et, mobile);
        type(bind, R.id.bindphone_code_et, "123456");
        type(bind, R.id.bindphone_password_et, "12345");
        Backend.click(bind.findViewById(R.id.bindphone_btn));
        assertEquals(bind.getString(R.string.atleast_password), ShadowToast.getTextOfLatestToast());

        // a code the stand-in never issued
        type(bind, R.id.bindphone_password_et, "123456");
        Backend.click(bind.findViewById(R.id.bindphone_btn));
        Backend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().memberByMobile(mobile));
        assertNull(server.store().find("thirdAccounts", "openId", ZHAOLIU));
        assertEquals(0, prefs.getLong(Preferences.MEMBER_ID, 0));
        assertNull(shadowOf(bind).getNextStartedActivity());
    }
}
