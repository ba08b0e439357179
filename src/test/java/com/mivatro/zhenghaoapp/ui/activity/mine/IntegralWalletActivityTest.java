/*
 * Drives the points wallet and the gift detail screen for member 1 against a StubServer, comparing
 * what is shown with the server's store. Helpers wait for a visible tab fragment, wait for its
 * loading view to go, and scroll to rows before reading them. Each test reads the balance or the
 * tables first, performs clicks, and polls the main looper until the screen or the store reaches
 * the expected state. The exchange tests go through the exchange dialog, filling its fields and
 * choosing province and city in popup lists. The refusal test checks that points, stock and
 * per-member limits are refused and leave the store unchanged.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.fragment.wallet.AccountDetailedListFragment;
import com.mivatro.zhenghaoapp.ui.fragment.wallet.GiftExChangeRecordListFragment;
import com.mivatro.zhenghaoapp.ui.fragment.wallet.GiftExchangeListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The points wallet: balance, exchange records, points history, and exchanging a gift for points. */
@RunWith(RobolectricTestRunner.class)
public class IntegralWalletActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        Backend.signIn(1, "13800000001");
    }

    /**
     * Each call builds a fresh wallet, so a second call sees the balance and records as the server
     * holds them by then.
     */
    private static IntegralWalletActivity openWallet() {
        return Robolectric.buildActivity(IntegralWalletActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        // A one-element array carries the match out of the lambda, which can only use effectively
        // final locals.
        Fragment[] found = new Fragment[1];
        Backend.idleUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // The class must match exactly and the fragment must be visible, since the wallet
                // keeps hidden tab fragments in the same manager.
                if (fragment.getClass() == type && fragment.isVisible()) {
                    found[0] = fragment;
                    return true;
                }
            }
            return false;
        });
        return found[0].getView();
    }

    /** The tab's list once its first page came. */
    private static RecyclerView loaded(FragmentActivity activity, Class<? extends Fragment> type) {
        View page = fragmentView(activity, type);
        // The loading view going to GONE marks the first page as arrived; reading rows before that
        // would see an empty list.
        Backend.idleUntil(() -> page.findViewById(R.id.orginal_display_loading_view).getVisibility() == View.GONE);
        return (RecyclerView) page.findViewById(R.id.original_display_rv);
    }

    private static View at(RecyclerView list, int position) {
        // Scrolling first makes sure the row is laid out; the wait covers the bind that may
        // follow.
        list.scrollToPosition(position);
        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of each data row, the first at the position given (after the list's headers). */
    private static List<String> texts(RecyclerView list, int first, int count, int textId) {
        // Positions start at first, so headers can be skipped: gifts and records start at 1, the
        // points history at 2.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            texts.add(text(at(list, first + i), textId));
        }
        return texts;
    }

    private List<JsonObject> ofMember1(String table) {
        // Keeps member 1's rows in table order, at most 12, to match what the tabs load on their
        // first page.
        return Backend.rowsOf(server, table).stream()
                .filter(r -> r.get("memId").getAsLong() == 1).limit(12).collect(Collectors.toList());
    }

    private List<String> gifts(String field) {
        return Backend.rowsOf(server, "gifts").stream().map(g -> g.get(field).getAsString()).collect(Collectors.toList());
    }

    /** The text of the wallet's custom toast (its view, reused from one refusal to the next). */
    private static String customToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null both when no toast was shown and when the latest toast has no custom view, as with
        // plain text toasts.
        return toast == null || toast.getView() == null ? null : text(toast.getView(), R.id.toast_content);
    }

    private static Dialog exchangeDialog(FragmentActivity activity) {
        DialogFragment[] dialog = new DialogFragment[1];
        Backend.idleUntil(() -> {
            // The dialog is found by the tag it was shown with, and the wait also requires its
            // Dialog to be showing, because the fragment can be added before its dialog exists.
            dialog[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exchange_gift_dialog");
            return dialog[0] != null && dialog[0].getDialog() != null && dialog[0].getDialog().isShowing();
        });
        return dialog[0].getDialog();
    }

    private static void type(Dialog dialog, int id, String value) {
        ((EditText) dialog.findViewById(id)).setText(value);
    }

    /** Types member 1 (张三) as the contact, at the address. */
    private static void contact(Dialog dialog, String address, String zipCode) {
        // The phone field gets member 1's sign-in number.
        type(dialog, R.id.tv_contacts_name, "张三");
        type(dialog, R.id.tv_phone_num, "13800000001");
        type(dialog, R.id.tv_address, address);
        type(dialog, R.id.tv_zip_code, zipCode);
    }

    /** Opens the dialog's province or city window and picks the row at the position. */
    private static void choose(Dialog dialog, int buttonId, int position) {
        // The popup is taken as the latest one the application shows, so this must run right after
        // the click that opens it.
        Backend.click(dialog.findViewById(buttonId));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = (ListView) window.getContentView().findViewById(R.id.lv);
        // The ListView's position is used both as the item position and as its id.
        rows.performItemClick(null, position, position);
        // A pick is expected to close the popup before the next step.
        assertFalse(window.isShowing());
    }

    @Test
    public void balanceExchangeRecordsAndPointsHistory() {
        IntegralWalletActivity wallet = openWallet();
        long points = server.store().member(1).account;
        View page = wallet.getWindow().getDecorView();
        // The balance must equal the member's account in the store, compared as text.
        Backend.idleUntil(() -> text(page, R.id.info_points_balance).equals(String.valueOf(points)));
        RecyclerView gifts = loaded(wallet, GiftExchangeListFragment.class);
        // The gift names and needed points are read over every row the list has, so a missing or
        // extra gift fails here.
        assertEquals(gifts("name"), texts(gifts, 1, Backend.rows(gifts), R.id.exchange_item_gift_name));
        assertEquals(gifts("needIntegral"), texts(gifts, 1, Backend.rows(gifts), R.id.exchange_item_need_points));

        Backend.click(page.findViewById(R.id.change_record_btn));
        List<JsonObject> exchanges = ofMember1("giftExchanges");
        RecyclerView records = loaded(wallet, GiftExChangeRecordListFragment.class);
        assertEquals(exchanges.size(), Backend.rows(records));
        assertEquals(exchanges.stream().map(e -> e.get("name").getAsString()).collect(Collectors.toList()),
                texts(records, 1, exchanges.size(), R.id.record_item_gift_name));
        // The time is checked only on the first record, shown at position 1.
        assertEquals(exchanges.get(0).get("addTime").getAsString(), text(at(records, 1), R.id.record_item_exchange_time));

        // the history has a header row over the changes, gains with a plus sign
        Backend.click(page.findViewById(R.id.points_detail_btn));
        List<JsonObject> changes = ofMember1("accountChanges");
        RecyclerView history = loaded(wallet, AccountDetailedListFragment.class);
        // The extra row is the history's header, so with N changes the list holds N + 1 rows and
        // the data starts at position 2.
        assertEquals(changes.size() + 1, Backend.rows(history));
        assertEquals(changes.stream().map(c -> c.get("remark").getAsString()).collect(Collectors.toList()),
                texts(history, 2, changes.size(), R.id.integral_item_operation));
        // A plus sign is added only above zero: 20 becomes "+20", -30 stays "-30" and 0 stays "0".
        assertEquals(changes.stream().map(c -> (c.get("changeAmount").getAsInt() > 0 ? "+" : "") + c.get("changeAmount").getAsInt())
                .collect(Collectors.toList()), texts(history, 2, changes.size(), R.id.integral_item_points));

        Backend.click(page.findViewById(R.id.withdraw_btn));
        assertEquals(MineAccountActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecreatedWalletShowsOneTabAtATime() {
        ActivityController<IntegralWalletActivity> controller = Robolectric.buildActivity(IntegralWalletActivity.class).setup();
        loaded(controller.get(), GiftExchangeListFragment.class);
        Backend.click(controller.get().findViewById(R.id.change_record_btn));
        loaded(controller.get(), GiftExChangeRecordListFragment.class);

        // turned, the wallet reloads the balance and goes back to the exchange tab
        controller.recreate();
        // Waits for all requests of the rebuilt activity to be answered before counting fragments.
        Backend.allAnswered();
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.m_fragmentlayout).collect(Collectors.toList());
        // Counts only fragments in the fragment container, which must hold exactly two after the
        // rebuild, with only the gift list visible.
        assertEquals(2, fragments.size());
        assertEquals(1, fragments.stream().filter(Fragment::isVisible).count());
        assertEquals(GiftExchangeListFragment.class, fragments.stream().filter(Fragment::isVisible).findFirst().get().getClass());
    }

    @Test
    public void exchangeAGiftForPoints() {
        long points = server.store().member(1).account;
        JsonObject bag = server.store().find("gifts", "id", "3");
        // The exchange count is read before the exchange so the later check can expect it one
        // higher.
        int exchanged = bag.get("exchangeNumber").getAsInt();
        IntegralWalletActivity wallet = openWallet();
        RecyclerView gifts = loaded(wallet, GiftExchangeListFragment.class);
        // Clicking the row itself, not its button, opens the detail screen.
        Backend.click(at(gifts, 1 + gifts("name").indexOf("帆布袋")));
        Intent started = shadowOf(wallet).getNextStartedActivity();
        // The detail screen receives the member's points as an int extra; the long balance is cast
        // to match.
        assertEquals((int) points, started.getIntExtra("mem_points", -1));
        GiftExchangeDetailActivity detail = Robolectric.buildActivity(GiftExchangeDetailActivity.class, started).setup().get();
        View page = detail.getFragment().getView();
        Backend.idleUntil(() -> text(page, R.id.exchange_item_gift_name).equals("帆布袋"));
        assertEquals("30", text(page, R.id.exchange_item_need_points));
        // The cost is shown in the transdark color when the member has enough points; the refusal
        // test expects red when not.
        assertEquals(detail.getResources().getColor(R.color.transdark),
                ((TextView) page.findViewById(R.id.exchange_item_need_points)).getCurrentTextColor());
        assertEquals(String.valueOf(exchanged), text(page, R.id.exchange_item_exchange_num));
        assertEquals("200", text(page, R.id.exchange_item_exchange_total_num));

        Backend.click(page.findViewById(R.id.exchange_item_exchange_btn));
        Dialog dialog = exchangeDialog(detail);
        contact(dialog, "鄞州区天童南路1号", "315100");
        // the provinces of provinceJson.txt, less its first "请选择": 北京市, 天津市, ... 江苏省, 浙江省 ...
        choose(dialog, R.id.btn_select_province, 10);
        // Choosing the province also sets its first city, shown before any city is picked.
        assertEquals("浙江省", text(dialog.getWindow().getDecorView(), R.id.tv_province));
        assertEquals("杭州市", text(dialog.getWindow().getDecorView(), R.id.tv_city));
        choose(dialog, R.id.btn_select_city, 1);
        assertEquals("宁波市", text(dialog.getWindow().getDecorView(), R.id.tv_city));
        Backend.click(dialog.findViewById(R.id.btn_confirm_exchange));

        Backend.idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals(points - 30, server.store().member(1).account);
        // The bag object was read before the exchange, so this sees the new count only if the
        // store updated that same object.
        assertEquals(exchanged + 1, bag.get("exchangeNumber").getAsInt());
        // The new exchange is expected as the first of member 1's records.
        JsonObject record = ofMember1("giftExchanges").get(0);
        assertEquals("帆布袋", record.get("name").getAsString());
        assertEquals("浙江省", record.get("provinceName").getAsString());
        assertEquals("宁波市", record.get("cityName").getAsString());
        assertEquals("315100", record.get("zipCode").getAsString());

        // the wallet opened again shows the balance less the gift's points, and the exchange first
        IntegralWalletActivity again = openWallet();
        Backend.idleUntil(() -> text(again.getWindow().getDecorView(), R.id.info_points_balance)
                .equals(String.valueOf(points - 30)));
        Backend.click(again.findViewById(R.id.change_record_btn));
        assertEquals("帆布袋", text(at(loaded(again, GiftExChangeRecordListFragment.class), 1), R.id.record_item_gift_name));
    }

    @Test
    public void anExchangeInTheWalletShowsTheLoweredBalance() {
        long points = server.store().member(1).account;
        IntegralWalletActivity wallet = openWallet();
        View page = wallet.getWindow().getDecorView();
        Backend.idleUntil(() -> text(page, R.id.info_points_balance).equals(String.valueOf(points)));
        RecyclerView gifts = loaded(wallet, GiftExchangeListFragment.class);
        // Clicking the row's exchange button opens the dialog in the wallet itself rather than on
        // the detail screen.
        Backend.click(at(gifts, 1 + gifts("name").indexOf("帆布袋")).findViewById(R.id.exchange_item_exchange_btn));
        Dialog dialog = exchangeDialog(wallet);
        contact(dialog, "海淀区中关村大街1号", "100080");
        // Only a province is picked; its first city is left as chosen, which this exchange
        // accepts.
        choose(dialog, R.id.btn_select_province, 0);
        Backend.click(dialog.findViewById(R.id.btn_confirm_exchange));

        Backend.idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(points - 30, server.store().member(1).account);
        // The balance is awaited on the same wallet page, without reopening it.
        Backend.idleUntil(() -> text(page, R.id.info_points_balance).equals(String.valueOf(points - 30)));
    }

    @Test
    public void refusedExchanges() {
        long points = server.store().member(1).account;
        int records = ofMember1("giftExchanges").size();
        IntegralWalletActivity wallet = openWallet();
        RecyclerView gifts = loaded(wallet, GiftExchangeListFragment.class);
        List<String> names = gifts("name");

        // the server refuses at the check, in the wallet's own toast: points, stock, the limit per member
        String[][] refusals = {{"蓝牙耳机", "积分不足"}, {"移动电源", "该礼品已兑完"}, {"创业书籍套装", "该礼品每人限兑1次"}};
        for (String[] refusal : refusals) {
            // Each refusal is awaited in the wallet's custom toast; because that toast view is
            // reused, only its text changes from one refusal to the next.
            Backend.click(at(gifts, 1 + names.indexOf(refusal[0])).findViewById(R.id.exchange_item_exchange_btn));
            Backend.idleUntil(() -> refusal[1].equals(customToast()));
        }
        // None of the refusals opened the exchange dialog.
        assertNull(wallet.getSupportFragmentManager().findFragmentByTag("exchange_gift_dialog"));

        // over the points the code shows the cost in red, and the server refuses it
        Backend.click(at(gifts, 1 + names.indexOf("智能手环")));
        GiftExchangeDetailActivity detail = Robolectric.buildActivity(GiftExchangeDetailActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        View page = detail.getFragment().getView();
        Backend.idleUntil(() -> text(page, R.id.exchange_item_gift_name).equals("智能手环"));
        assertEquals(Color.RED, ((TextView) page.findViewById(R.id.exchange_item_need_points)).getCurrentTextColor());
        // Clears earlier toasts, since the same refusal text shown in the wallet would otherwise
        // satisfy the next wait at once.
        ShadowToast.reset();
        Backend.click(page.findViewById(R.id.exchange_item_exchange_btn));
        Backend.idleUntil(() -> "积分不足".equals(customToast()));
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("exchange_gift_dialog"));

        // an exchangeable gift: the form needs every field and a city
        Backend.click(at(gifts, 1 + names.indexOf("帆布袋")).findViewById(R.id.exchange_item_exchange_btn));
        Dialog dialog = exchangeDialog(wallet);
        Backend.click(dialog.findViewById(R.id.btn_confirm_exchange));
        // With every field empty, the first complaint is the contact name, read from the app's
        // string resource.
        assertEquals(wallet.getString(R.string.input_contacts_name), ShadowToast.getTextOfLatestToast());
        contact(dialog, "海淀区中关村大街1号", "100080");
        Backend.click(dialog.findViewById(R.id.btn_confirm_exchange));
        // With the contact filled but no province chosen, the province and city are asked for.
        assertEquals("请选择省市", ShadowToast.getTextOfLatestToast());
        Backend.click(dialog.findViewById(R.id.get_points_dialog_cancel));
        assertFalse(dialog.isShowing());

        // Neither the refusals nor the cancelled form changed the balance or added a record.
        assertEquals(points, server.store().member(1).account);
        assertEquals(records, ofMember1("giftExchanges").size());
    }
}
