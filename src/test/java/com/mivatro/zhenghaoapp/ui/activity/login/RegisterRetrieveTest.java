/*
 * Drives the login screen's register and forgot-password links under Robolectric against the
 * StubServer from Backend, checking the toasts, the member rows in the server's store and the
 * values handed back to the login form. Each flow opens its screen through follow, which asserts
 * the started intent and request code and then builds that activity from the same intent. Once the
 * screen finishes, handBack passes its result to the login activity. Codes are read from the store
 * after each request, so the phone field must be filled before enterCode runs. The reset test puts
 * member 2's password back in a finally block because retrieveChecks expects the original value.
 */
package com.mivatro.zhenghaoapp.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;

import java.time.Duration;
import java.util.Objects;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Registering and resetting a forgotten password with an SMS code, each handing the mobile back to
 * the login form; the get-code button and its countdown; the forms' checks.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterRetrieveTest {
    /**
     * Taken from Backend in setUp; its store is read directly to see the codes issued and the
     * passwords the screens sent.
     */
    private StubServer server;
    /**
     * Built fresh for each test; every flow starts from one of its links and ends with a result
     * delivered to it.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        server = Backend.server();
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist before a link is tapped.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Taps the login screen's link and opens the screen it asked for, with its request code. */
    private <T extends Activity> T follow(int linkId, Class<T> expected, int requestCode) {
        Backend.click(login.findViewById(linkId));
        // Peeking leaves the started intent queued, so handBack can still take it later with
        // getNextStartedActivityForResult.
        ShadowActivity.IntentForResult started = shadowOf(login).peekNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // Building from the captured intent gives the new screen any extras the login screen put
        // on it.
        return Robolectric.buildActivity(expected, started.intent).setup().get();
    }

    /** Hands the result of the finished screen back to the login screen, as the system does. */
    private void handBack(Activity finished) {
        // The screen must have called finish and set result code 201 before its result is handed
        // on.
        assertTrue(finished.isFinishing());
        assertEquals(201, shadowOf(finished).getResultCode());
        // Takes the request that follow only peeked; receiveResult uses this intent to find the
        // request code the result belongs to.
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        // Runs the login activity's onActivityResult with the finished screen's result intent,
        // which carries the mobile and password checked afterwards.
        shadowOf(login).receiveResult(request, 201, shadowOf(finished).getResultIntent());
    }

    /**
     * setText fires the field's text watchers, which theGetCodeButtonFollowsThePhoneNumber relies
     * on to switch the get-code button.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Asks for a code and types the one the stand-in issued. */
    private void enterCode(Activity activity, int buttonId, int codeId, String mobile, String business) {
        // Recorded so the wait below ends only when a new code is stored; a code left from an
        // earlier request would otherwise be typed at once.
        String before = server.store().lastCode(mobile, business);
        Backend.click(activity.findViewById(buttonId));
        // Objects.equals also copes with before being null, when no code was issued yet for this
        // mobile and business.
        Backend.idleUntil(() -> !Objects.equals(before, server.store().lastCode(mobile, business)));
        type(activity, codeId, server.store().lastCode(mobile, business));
    }

    @Test
    public void registerWithAnSmsCodeAndAnInviteCode() {
        // Register is started for result with request code 101; the forgot-password screen uses
        // 102.
        RegisterActivity register = follow(R.id.login_tip_goregister, RegisterActivity.class, 101);
        String mobile = "13512340001";
        type(register, R.id.register_phone_et, mobile);
        // Registration codes are looked up under the business key login, reset codes under forget.
        enterCode(register, R.id.register_code_btn, R.id.register_code_et, mobile, "login");
        type(register, R.id.register_password_et, "secret88");
        type(register, R.id.register_invitation_et, "ZH000001");
        Backend.click(register.findViewById(R.id.register_btn));

        // The server's answer comes asynchronously, so the toast and the store are checked only
        // after the screen has finished.
        Backend.idleUntil(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The stored member row shows the password exactly as typed.
        assertEquals("secret88", server.store().memberByMobile(mobile).password);
        handBack(register);
        assertEquals(mobile, text(login, R.id.login_phone_et));
        assertEquals("secret88", text(login, R.id.login_password_et));
    }

    @Test
    public void resetAForgottenPassword() {
        // The finally block runs even when an assertion fails, so member 2's password is always
        // restored.
        try {
            RetrieveActivity retrieve = follow(R.id.login_tip_forget, RetrieveActivity.class, 102);
            type(retrieve, R.id.retrieve_phone_et, "13900000002");
            enterCode(retrieve, R.id.retrieve_code_btn, R.id.retrieve_code_et, "13900000002", "forget");
            type(retrieve, R.id.retrieve_password_et1, "lisi2026");
            type(retrieve, R.id.retrieve_password_et2, "lisi2026");
            Backend.click(retrieve.findViewById(R.id.confirm_btn));

            Backend.idleUntil(retrieve::isFinishing);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            // Member 2 is the member with mobile 13900000002.
            assertEquals("lisi2026", server.store().member(2).password);
            handBack(retrieve);
            assertEquals("13900000002", text(login, R.id.login_phone_et));
            assertEquals("lisi2026", text(login, R.id.login_password_et));
        } finally {
            // Restores the value that retrieveChecks expects to find unchanged.
            server.store().member(2).password = "654321";
        }
    }

    @Test
    public void theGetCodeButtonFollowsThePhoneNumber() {
        RegisterActivity register = follow(R.id.login_tip_goregister, RegisterActivity.class, 101);
        Button code = (Button) register.findViewById(R.id.register_code_btn);
        // With an empty phone field the button starts disabled.
        assertFalse(code.isEnabled());
        // Refused: 7 digits, 11 digits starting with 12, 12 digits, and 8 digits starting with 4.
        String[] refused = {"1380000", "12812345678", "138000000011", "41234567"};
        for (String phone : refused) {
            type(register, R.id.register_phone_et, phone);
            // The phone number is the assertion message, so a failure names the input that caused
            // it.
            assertFalse(phone, code.isEnabled());
        }
        // Accepted: 11 digits starting with 135 or 199, and 8 digits starting with 9 or 5.
        String[] accepted = {"13512345678", "19912345678", "91234567", "51234567"};
        for (String phone : accepted) {
            type(register, R.id.register_phone_et, phone);
            assertTrue(phone, code.isEnabled());
        }
    }

    @Test
    public void theCountdownRunsSixtySecondsAndEndsWhenTheNumberChanges() {
        RetrieveActivity retrieve = follow(R.id.login_tip_forget, RetrieveActivity.class, 102);
        Button code = (Button) retrieve.findViewById(R.id.retrieve_code_btn);
        type(retrieve, R.id.retrieve_phone_et, "13900000002");
        // The click sets the first countdown text and disables the button before any time passes.
        Backend.click(code);
        assertEquals("60秒后重新发送", code.getText().toString());
        assertFalse(code.isEnabled());
        // idleFor moves the paused main looper's clock on and runs each tick that falls due, so 30
        // seconds leaves 30 on the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30秒后重新发送", code.getText().toString());
        assertFalse("no second code while it runs", code.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 60 seconds in total the label is back to get_code and the button works again.
        assertEquals(retrieve.getString(R.string.get_code), code.getText().toString());
        assertTrue(code.isEnabled());

        Backend.click(code);
        assertFalse(code.isEnabled());
        // Changing the number stops a running countdown at once and re-enables the button for the
        // new number.
        type(retrieve, R.id.retrieve_phone_et, "13800000001");
        assertEquals(retrieve.getString(R.string.get_code), code.getText().toString());
        assertTrue(code.isEnabled());
        // Five more seconds show that no tick left in the queue brings the countdown text back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("the countdown stays stopped", retrieve.getString(R.string.get_code), code.getText().toString());
    }

    @Test
    public void aRefusedCodeEndsTheCountdown() {
        RegisterActivity register = follow(R.id.login_tip_goregister, RegisterActivity.class, 101);
        Button code = (Button) register.findViewById(R.id.register_code_btn);
        // 13800000001 belongs to member 1, so the server refuses to send a registration code to
        // it.
        type(register, R.id.register_phone_et, "13800000001");
        // Runs the work queued by typing first, so the runOneTask below can only run the
        // countdown's tick.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick calls only the listener and leaves the tasks it posts queued.
        code.performClick();
        // the countdown's first tick, posted before the request went out
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("60秒后重新发送", code.getText().toString());
        // When the refusal toast arrives the countdown is cancelled and the button resets.
        Backend.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(register.getString(R.string.get_code), code.getText().toString());
        assertTrue(code.isEnabled());
    }

    @Test
    public void registerChecks() {
        RegisterActivity register = follow(R.id.login_tip_goregister, RegisterActivity.class, 101);
        // Tapped with every field empty.
        Backend.click(register.findViewById(R.id.register_btn));
        assertEquals(register.getString(R.string.full_information), ShadowToast.getTextOfLatestToast());
        String mobile = "13512340002";
        type(register, R.id.register_phone_et, mobile);
        type(register, R.id.register_password_et, "secret88");
        Backend.click(register.findViewById(R.id.register_btn));
        // Phone and password are filled but the code is empty, and the same incomplete-form toast
        // appears.
        assertEquals("the code is needed", register.getString(R.string.full_information), ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_code_et, "123456");
        // With every field filled, a five-character password is still refused with the
        // atleast_password message.
        type(register, R.id.register_password_et, "12345");
        Backend.click(register.findViewById(R.id.register_btn));
        assertEquals(register.getString(R.string.atleast_password), ShadowToast.getTextOfLatestToast());
        // None of the refused forms finishes the screen or adds a member.
        assertFalse(register.isFinishing());
        assertNull(server.store().memberByMobile(mobile));
    }

    @Test
    public void retrieveChecks() {
        RetrieveActivity retrieve = follow(R.id.login_tip_forget, RetrieveActivity.class, 102);
        // Tapped with every field empty.
        Backend.click(retrieve.findViewById(R.id.confirm_btn));
        assertEquals(retrieve.getString(R.string.full_information), ShadowToast.getTextOfLatestToast());
        type(retrieve, R.id.retrieve_phone_et, "13900000002");
        type(retrieve, R.id.retrieve_code_et, "123456");
        // Both password fields match but are only five characters long.
        type(retrieve, R.id.retrieve_password_et1, "12345");
        type(retrieve, R.id.retrieve_password_et2, "12345");
        Backend.click(retrieve.findViewById(R.id.confirm_btn));
        assertEquals(retrieve.getString(R.string.atleast_password), ShadowToast.getTextOfLatestToast());
        type(retrieve, R.id.retrieve_password_et1, "lisi2026");
        // Two passwords that differ get the mismatch toast even though each is long enough.
        type(retrieve, R.id.retrieve_password_et2, "lisi2027");
        Backend.click(retrieve.findViewById(R.id.confirm_btn));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(retrieve.isFinishing());
        // The refused attempts leave member 2's stored password unchanged.
        assertEquals("654321", server.store().member(2).password);
    }
}
