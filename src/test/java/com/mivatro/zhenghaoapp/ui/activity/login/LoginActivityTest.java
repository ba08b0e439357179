/*
 * Robolectric tests drive LoginActivity and BindPhoneActivity against a stub server and check what
 * a sign-in leaves behind: the member id, the mobile and the EASE values in the default
 * preferences, and the main screen started with show_checkin_dialog. A WeChat sign-in is simulated
 * by passing an SDK response, carrying a code from the server's store, to Backend.weChatAnswers. A
 * QQ sign-in is simulated by making QQ's login intent resolvable and returning a result to the
 * activity. A third-party account the server cannot match to a member leads to BindPhoneActivity,
 * which receives the openid, identity type, name and avatar, and where a mobile, an SMS code and a
 * password complete the sign-in. Each test starts from cleared preferences.
 */
package com.mivatro.zhenghaoapp.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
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
import com.tencent.tauth.Tencent;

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
    /**
     * Openids known to the server's store. ZHANGSAN and ZHANGSAN_QQ sign in as member 1, while
     * WANGWU and SUNQI_QQ lead to the bind screen; ZHAOLIU is only handed straight to the bind
     * screen. The strings serve only as keys.
     */
    private static final String ZHANGSAN = "oZh3x0wechat000000000zhangsan";
    private static final String WANGWU = "oZh3x0wechat0000000000wangwu";
    private static final String ZHAOLIU = "oZh3x0wechat0000000000zhaoliu";
    private static final String ZHANGSAN_QQ = "5B0E2D7A9C4F1E3B6A8D0C2F4E6A8B1D";
    private static final String SUNQI_QQ = "C7D1E4A2B9F0366E5A1C8D2B7E4F9A03";

    private StubServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        server = Backend.server();
        // Clearing the preferences before each test makes MEMBER_ID read 0 until a sign-in writes
        // it, which the checks for failed sign-ins rely on.
        Preferences.clear();
        prefs = Preferences.getDefaultPreferences(RuntimeEnvironment.getApplication());
    }

    private static LoginActivity open() {
        // Builds a fresh login screen with no extras and runs it through setup.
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
        // Idling one second of looper time lets the delayed fade finish before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Every successful sign-in opens the main screen asking it to show the check-in dialog,
        // and finishes the screen that opened it.
        assertTrue(next.getBooleanExtra("show_checkin_dialog", false));
        assertTrue(from.isFinishing());
        return next;
    }

    /** Waits for the screen that binds a new third-party account to a mobile, and answers its intent. */
    private Intent bindPhoneOpened(Activity login, String openid, String identityType, String name, String headImg) {
        // A one-slot array lets the lambda keep the intent it polled. Each poll consumes an
        // intent, so the one found must be kept for the checks.
        Intent[] next = new Intent[1];
        Backend.idleUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(BindPhoneActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(openid, next[0].getStringExtra("openid"));
        assertEquals(identityType, next[0].getStringExtra("identityType"));
        assertEquals(name, next[0].getStringExtra("memberName"));
        assertEquals(headImg, next[0].getStringExtra("headImg"));
        // Reaching the bind screen hides the loading view and writes no member id yet.
        assertEquals(View.GONE, login.findViewById(R.id.login_loading_view).getVisibility());
        assertEquals(0, prefs.getLong(Preferences.MEMBER_ID, 0));
        return next[0];
    }

    /** WeChat answers the sign-in request through WXEntryActivity with the SDK's response bundle. */
    private static void weChatAnswers(Activity login, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // The code is one the server's store issued for an openid; the app passes it on to the
        // server, which resolves it to that account.
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Backend.weChatAnswers(login, resp, ConstantsAPI.COMMAND_SENDAUTH);
    }

    @Test
    public void logInWithMobileAndPassword() {
        LoginActivity login = open();
        type(login, R.id.login_phone_et, "13800000001");
        // Member 1's password on the stub server is 123456; the EASE name and password written to
        // preferences come from the server's answer.
        type(login, R.id.login_password_et, "123456");
        Backend.click(login.findViewById(R.id.login_btn));

        Backend.idleUntil(() -> prefs.getLong(Preferences.MEMBER_ID, 0) == 1);
        assertEquals("13800000001", prefs.getString(Preferences.MOBILE_NUMBER, null));
        assertEquals("zh1", prefs.getString(Preferences.EASE_NAME, null));
        assertEquals("5f1c0a", prefs.getString(Preferences.EASE_PASSWORD, null));
        mainOpened(login);

        // the next login screen shows the phone it was sent; the password is kept nowhere
        LoginActivity again = open();
        // A new login screen prefills the mobile from the last sign-in but leaves the password
        // empty, and the user_info file holds no password key.
        assertEquals("13800000001", text(again, R.id.login_phone_et));
        assertEquals("", text(again, R.id.login_password_et));
        assertFalse(again.getSharedPreferences("user_info", Activity.MODE_PRIVATE).contains("user_info_password"));
    }

    @Test
    public void signInThroughWeChatAsABoundUser() {
        LoginActivity login = open();
        Backend.click(login.findViewById(R.id.login_thirdpart_weixin));
        // Pressing the WeChat button shows the loading view at once, before any answer arrives.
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

        // A WeChat account leads to the bind screen with identity type 4, while the QQ case below
        // carries 3.
        Intent next = bindPhoneOpened(login, WANGWU, "4", "王五", "https://thirdwx.qlogo.example/mmopen/wangwu/132");
        // The bind screen is built from the intent the login screen started, so it carries the
        // third-party fields.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
        String mobile = "13512340003";
        type(bind, R.id.bindphone_phone_et, mobile);
        Backend.click(bind.findViewById(R.id.bindphone_code_btn));
        // Asking for a code makes the server store one for this mobile under the purpose third.
        // The test reads it back and types it in, as a user would from the SMS.
        Backend.idleUntil(() -> server.store().lastCode(mobile, "third") != null);
        type(bind, R.id.bindphone_code_et, server.store().lastCode(mobile, "third"));
        type(bind, R.id.bindphone_password_et, "wangwu88");
        Backend.click(bind.findViewById(R.id.bindphone_btn));

        // Waits for any nonzero id, because the server assigns the new member's id; that id is
        // then compared with the stored member.
        Backend.idleUntil(() -> prefs.getLong(Preferences.MEMBER_ID, 0) != 0);
        long memberId = server.store().memberByMobile(mobile).id;
        assertEquals(memberId, prefs.getLong(Preferences.MEMBER_ID, 0));
        assertEquals(mobile, prefs.getString(Preferences.MOBILE_NUMBER, null));
        // The new member gets the typed password and the third-party name, and the third-party
        // account row now points at it with identity type 4.
        assertEquals("wangwu88", server.store().memberByMobile(mobile).password);
        assertEquals("王五", server.store().memberByMobile(mobile).memName);
        JsonObject account = server.store().find("thirdAccounts", "openId", WANGWU);
        assertEquals(memberId, account.get("memberId").getAsLong());
        assertEquals("4", account.get("identityType").getAsString());
        // Binding also finishes the login screen, and the main screen is started from the bind
        // screen.
        assertTrue("the login screen is closed", login.isFinishing());
        mainOpened(bind);
    }

    /** With QQ on the device, the QQ user consents on QQ's sign-in screen, which answers for a result. */
    private void qqAnswers(LoginActivity login, String openid) {
        Intent signIn = new Intent(Tencent.ACTION_LOGIN).setPackage(Tencent.QQ_PACKAGE);
        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new ActivityInfo();
        qq.activityInfo.packageName = Tencent.QQ_PACKAGE;
        qq.activityInfo.name = "SignInActivity";
        // Registering a resolver for QQ's login action makes QQ appear installed, so the click
        // starts that activity; without it, the screen stops loading, as the test below shows.
        shadowOf(login.getPackageManager()).addResolveInfoForIntent(signIn, qq);
        Backend.click(login.findViewById(R.id.login_thirdpart_qq));

        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(Tencent.ACTION_LOGIN, started.getAction());
        JsonObject answer = server.store().qqAnswer(openid);
        // Answers the login intent with RESULT_OK and the openid, token and expiry that the
        // server's store provides for that openid.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, new Intent()
                .putExtra(Tencent.EXTRA_OPENID, openid)
                .putExtra(Tencent.EXTRA_ACCESS_TOKEN, answer.get("access_token").getAsString())
                .putExtra(Tencent.EXTRA_EXPIRES_IN, answer.get("expires_in").getAsString()));
    }

    @Test
    public void signInThroughQQAsABoundAndAsANewUser() {
        LoginActivity login = open();
        qqAnswers(login, ZHANGSAN_QQ);
        Backend.idleUntil(() -> prefs.getLong(Preferences.MEMBER_ID, 0) == 1);
        assertEquals("13800000001", prefs.getString(Preferences.MOBILE_NUMBER, null));
        mainOpened(login);

        // Clearing the preferences lets the second sign-in start from member id 0, which
        // bindPhoneOpened checks.
        Preferences.clear();
        LoginActivity second = open();
        qqAnswers(second, SUNQI_QQ);
        bindPhoneOpened(second, SUNQI_QQ, "3", "孙七", "https://thirdqq.qlogo.example/qqapp/sunqi/100");
    }

    @Test
    public void qqIsNotInstalledSoTheLoginScreenStopsLoadingAndStays() {
        LoginActivity login = open();
        View loading = login.findViewById(R.id.login_loading_view);
        login.findViewById(R.id.login_thirdpart_qq).performClick();
        // With no resolver for QQ's login action, the loading view still appears at first.
        assertEquals(View.VISIBLE, loading.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of looper time, the loading view is gone, nothing has been started and
        // the screen stays open.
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
        // An empty form, and then a mobile with no password, are both refused with the
        // full_information toast before any request, so the loading view stays hidden.
        assertEquals(login.getString(R.string.full_information), ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone_et, "13800000001");
        Backend.click(login.findViewById(R.id.login_btn));
        assertEquals(login.getString(R.string.full_information), ShadowToast.getTextOfLatestToast());
        assertEquals("no request is sent", View.GONE, loading.getVisibility());

        type(login, R.id.login_password_et, "000000");
        Backend.click(login.findViewById(R.id.login_btn));
        // The server refuses the wrong password, and its message is shown as a toast; the screen
        // then recovers without signing in.
        Backend.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, loading.getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, prefs.getLong(Preferences.MEMBER_ID, 0));

        // the connection drops before the answer: the screen stops loading and stays
        type(login, R.id.login_password_et, "123456");
        // Backend.connectionDrops makes the request fail midway, and the screen must recover as it
        // does after a refused password.
        Backend.connectionDrops(() -> Backend.click(login.findViewById(R.id.login_btn)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, loading.getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, prefs.getLong(Preferences.MEMBER_ID, 0));
    }

    @Test
    public void bindPhoneChecks() {
        // Opens the bind screen directly, with a third-party account's extras and an empty avatar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("openid", ZHAOLIU).putExtra("identityType", "4")
                .putExtra("memberName", "赵六").putExtra("headImg", "");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        Backend.click(bind.findViewById(R.id.bindphone_btn));
        // A blank form is refused with full_information.
        assertEquals(bind.getString(R.string.full_information), ShadowToast.getTextOfLatestToast());

        String mobile = "13512340004";
        type(bind, R.id.bindphone_phone_et, mobile);
        type(bind, R.id.bindphone_code_et, "123456");
        type(bind, R.id.bindphone_password_et, "12345");
        Backend.click(bind.findViewById(R.id.bindphone_btn));
        // A five-character password is refused with atleast_password, so the code is never
        // checked.
        assertEquals(bind.getString(R.string.atleast_password), ShadowToast.getTextOfLatestToast());

        // a code the stand-in never issued
        type(bind, R.id.bindphone_password_et, "123456");
        // With a six-character password the form passes the local checks, and the server refuses
        // the code because it never issued one for this mobile.
        Backend.click(bind.findViewById(R.id.bindphone_btn));
        Backend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused binding creates no member, no third-party account row and no sign-in, and
        // starts no screen.
        assertNull(server.store().memberByMobile(mobile));
        assertNull(server.store().find("thirdAccounts", "openId", ZHAOLIU));
        assertEquals(0, prefs.getLong(Preferences.MEMBER_ID, 0));
        assertNull(shadowOf(bind).getNextStartedActivity());
    }
}
