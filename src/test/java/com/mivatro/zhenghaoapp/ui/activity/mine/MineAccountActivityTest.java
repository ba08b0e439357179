/*
 * Robolectric tests drive MineAccountActivity against the StubServer from Backend.server(). Each
 * test signs a member in through open, builds the activity, and then types into and clicks views
 * taken from whichever fragment page is showing. Backend.idleUntil polls until a condition on the
 * UI or on the server's store holds, so asynchronous replies are awaited rather than assumed.
 * Expected values, such as balances, issued codes and stored cards, are read from the store and
 * compared with what the screen shows. A withdrawal check needs a code the server issued first, so
 * askForCheck requests one and waits for it before typing.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.response.CheckWithDrawInfoResponse;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;
import java.util.Objects;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Withdrawing to the bound card, and binding a card, on the account screen. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountActivityTest {
    /**
     * Reassigned before each test; its store supplies the expected balances and the codes to type.
     */
    private StubServer server;
    /**
     * Set only by open, so a test must call open before any view lookup.
     */
    private MineAccountActivity activity;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    private void open(long memberId, String mobile) {
        // Signing in before the build means the activity's first requests already go out as this
        // member.
        Backend.signIn(memberId, mobile);
        activity = Robolectric.buildActivity(MineAccountActivity.class).setup().get();
    }

    /** The shown page: the main page, or the one laid over it (they share some field ids). */
    private View page() {
        // Walks from the last fragment back so that a page laid over the main one wins, because
        // both can hold views with the same id; with no visible fragment the lookup falls back to
        // the window's decor view.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) {
                return fragments.get(i).getView();
            }
        }
        return activity.getWindow().getDecorView();
    }

    private View view(int id) {
        // Returns null when the shown page lacks the id, which several wait conditions below test
        // for.
        return page().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) view(id)).setText(value);
    }

    /** Fills the withdrawal form with a code the stand-in issued, and asks for the check. */
    private void askForCheck(String amount, String code) {
        type(R.id.points_input, amount);
        type(R.id.bank_card_name_input, "张三");
        type(R.id.phone_input, "13800000001");
        // The code is read before the tap so the wait can tell a freshly issued code from one left
        // by an earlier request; waiting only for a non-null code would pass at once whenever an
        // old code exists.
        String before = server.store().lastCode("13800000001", "bankverific");
        Backend.click(view(R.id.withdraw_code_btn));
        Backend.idleUntil(() -> !Objects.equals(before, server.store().lastCode("13800000001", "bankverific")));
        // With null the freshly issued code is typed; any other value, such as a wrong code, is
        // typed as given.
        type(R.id.code_input, code != null ? code : server.store().lastCode("13800000001", "bankverific"));
        Backend.click(view(R.id.btn_next_step));
    }

    @Test
    public void withdrawToTheBoundCard() {
        open(1, "13800000001");
        // Waiting for the bound card number means the account reply has been applied before the
        // balance is read.
        Backend.idleUntil(() -> text(R.id.info_bank_card).equals("6222020200112233445"));
        long balance = server.store().member(1).redAccount;
        assertEquals(String.valueOf(balance), text(R.id.info_points_balance));

        askForCheck("100", null);
        // The fee view exists only on the confirm page, so its presence shows the check went
        // through. For an amount of 100 the fee is 1.00 and 99.00 arrives, while the rest is the
        // balance minus the full 100.
        Backend.idleUntil(() -> view(R.id.info_fee) != null);
        assertEquals("1.00元", text(R.id.info_fee));
        assertEquals("（实际到账99.00元）", text(R.id.info_real_arrival));
        assertEquals((balance - 100) + "元", text(R.id.info_points_rest));

        Backend.click(view(R.id.button_confirm_withdraw));
        // The server's balance, the toast and the refreshed balance on screen are each awaited
        // separately, since each is checked only once it has arrived.
        Backend.idleUntil(() -> server.store().member(1).redAccount == balance - 100);
        Backend.idleUntil(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        Backend.idleUntil(() -> text(R.id.info_points_balance).equals(String.valueOf(balance - 100)));
    }

    @Test
    public void aCheckWithoutItsArrivalTimeStillWithdraws() {
        open(1, "13800000001");
        Backend.idleUntil(() -> !text(R.id.info_points_balance).isEmpty());
        long balance = server.store().member(1).redAccount;
        // The lambda is given the action's usual handler as own, calls it, and removes arrivalTime
        // from the JSON result it reads reflectively from the reply, only while the block below
        // runs.
        Backend.answering("memberAppAction!verificIntegralExtract.action", own -> f -> {
            StubServer.Reply reply = own.apply(f);
            ((JsonObject) ReflectionHelpers.getField(reply, "result")).remove("arrivalTime");
            return reply;
        }, () -> {
            askForCheck("100", null);
            Backend.idleUntil(() -> view(R.id.button_confirm_withdraw) != null);
        });
        // The confirm tap comes after the wrapped block, so only the check reply lacked the field.
        Backend.click(view(R.id.button_confirm_withdraw));
        Backend.idleUntil(() -> server.store().member(1).redAccount == balance - 100);
    }

    @Test
    public void bindACard() {
        open(2, "13900000002");
        // The title's right text lies outside the fragments, so it is looked up on the activity;
        // tapping it opens the bind page.
        Backend.click(activity.findViewById(R.id.base_title_right_text));
        Backend.idleUntil(() -> view(R.id.bank_card_no_input) != null);
        type(R.id.bank_card_no_input, "6217000010002000300");
        Backend.click(view(R.id.from_bank_select));
        // the bank list comes from the stand-in; pick the second bank
        AlertDialog[] banks = new AlertDialog[1];
        // A dialog opened before the bank list arrived has no list, so it is dismissed and the tap
        // retried until a dialog offers at least two banks.
        Backend.idleUntil(() -> {
            Backend.click(view(R.id.from_bank_select));
            banks[0] = (AlertDialog) ShadowDialog.getLatestDialog();
            // before the list arrives the dialog has no list at all
            if (banks[0].getListView() != null && banks[0].getListView().getCount() > 1) {
                return true;
            }
            banks[0].dismiss();
            return false;
        });
        // Position 1 picks the second entry, whose name the bank field must then show.
        banks[0].getListView().performItemClick(null, 1, 1);
        assertEquals("中国建设银行", text(R.id.from_bank_select));
        type(R.id.bank_card_name_input, "李四");
        type(R.id.phone_input, "13900000002");
        Backend.click(view(R.id.bindbank_code_btn));
        // The bind code is stored under its own purpose, so it is not confused with a withdrawal
        // code.
        Backend.idleUntil(() -> server.store().lastCode("13900000002", "bankcard") != null);
        type(R.id.code_input, server.store().lastCode("13900000002", "bankcard"));
        Backend.click(view(R.id.botton_bind_card));

        // The card's memId is matched as the string "2".
        Backend.idleUntil(() -> server.store().find("cards", "memId", "2") != null);
        JsonObject card = server.store().find("cards", "memId", "2");
        assertEquals("中国建设银行", card.get("bankName").getAsString());
        // back on the account page, which shows the card now
        Backend.idleUntil(() -> view(R.id.info_bank_card) != null
                && text(R.id.info_bank_card).equals("6217000010002000300"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCodeButtonComesBackAfterACountdownItsViewMissed() {
        open(2, "13900000002");
        Backend.click(activity.findViewById(R.id.base_title_right_text));
        Backend.idleUntil(() -> view(R.id.phone_input) != null);
        type(R.id.phone_input, "13900000002");
        Backend.click(view(R.id.bindbank_code_btn));
        // Lets the code request finish before the page is torn down.
        Backend.allAnswered();

        // the page's view goes while the countdown runs, and is made again after it ended
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment bind = manager.getFragments().get(manager.getFragments().size() - 1);
        // Detaching drops the fragment's view while the countdown the tap started keeps going;
        // idling the main looper for 61 seconds runs past its end with no view present, and
        // reattaching then builds a new view.
        manager.beginTransaction().detach(bind).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        manager.beginTransaction().attach(bind).commitNow();
        // A short number must leave the button disabled and a full one enable it, showing the
        // button follows the input again instead of staying in its countdown state.
        type(R.id.phone_input, "1390000");
        assertFalse(view(R.id.bindbank_code_btn).isEnabled());
        type(R.id.phone_input, "13900000002");
        assertTrue(view(R.id.bindbank_code_btn).isEnabled());
    }

    @Test
    public void refusals() {
        open(1, "13800000001");
        Backend.idleUntil(() -> !text(R.id.info_points_balance).isEmpty());
        long balance = server.store().member(1).redAccount;

        // Typing 150 over the balance: the field clamps itself to the balance.
        type(R.id.points_input, String.valueOf(balance + 150));
        assertEquals("an amount over the balance is cut to it", String.valueOf(balance), text(R.id.points_input));

        type(R.id.points_input, "");
        // An empty amount makes the screen show the input warning from resources.
        Backend.click(view(R.id.btn_next_step));
        assertEquals(activity.getString(R.string.points_withdraw_input), text(R.id.tv_wraming));

        // Without this pause the next-step tap inside askForCheck would fall within a second of
        // the tap above.
        pauseForThrottle();
        // A wrong code leaves the balance unchanged, and the empty back stack shows no confirm
        // page was pushed.
        askForCheck("50", "000000");
        Backend.idleUntil(() -> text(R.id.tv_wraming).equals("验证码错误"));
        assertEquals(balance, server.store().member(1).redAccount);
        assertEquals("no confirm page", 0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // the stand-in refuses an amount over the balance that gets past the screen
        server.store().issueCode("13800000001", "bankverific");
        Backend.Answer answer = new Backend.Answer();
        NetworkManager.getInstance(activity).doVerificIntegralExtract(answer, 1, balance + 150, "张三",
                "13800000001", server.store().lastCode("13800000001", "bankverific"));
        // await waits for the callback collected by the Answer and hands back its response.
        CheckWithDrawInfoResponse check = (CheckWithDrawInfoResponse) answer.await().response;
        assertEquals("提现金额超过可提现余额", check.getMessage());
    }

    /** The next-step button takes one tap a second. */
    private static void pauseForThrottle() {
        try {
            // 1100 ms gives a 100 ms margin over the one-second limit; an interruption is rethrown
            // unchecked so the test fails.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
