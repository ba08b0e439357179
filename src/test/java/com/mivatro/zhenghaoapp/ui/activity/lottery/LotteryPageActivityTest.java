/*
 * Opens the lucky-draw WebView screen as member 2 and drives it through the
 * JavascriptInterfaceUtils object registered under the name android, calling its methods as the
 * page's script would. A claimed physical prize goes through the contact dialog into the store's
 * prizes table. A points shortfall leads to the wallet, and the record and rule calls start their
 * own screens. loadedUrl waits for a WebView's last loaded address before returning it, and the
 * points explanation page is checked the same way.
 */
package com.mivatro.zhenghaoapp.ui.activity.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.activity.mine.IntegralDescActivity;
import com.mivatro.zhenghaoapp.ui.activity.mine.IntegralWalletActivity;
import com.mivatro.zhenghaoapp.utils.JavascriptInterfaceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The lucky-draw page and what its page calls do; the points explanation page. */
@RunWith(RobolectricTestRunner.class)
public class LotteryPageActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        // Member 2 is signed in before each test; the draw page's address carries that member id.
        Backend.signIn(2, "13900000002");
    }

    private static String loadedUrl(Activity activity) {
        WebView webView = (WebView) activity.findViewById(R.id.detail_webview);
        // The load may be posted after setup, so the address is read only once the WebView reports
        // one.
        Backend.idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void drawClaimAPrizeAndOpenRecordsAndRules() {
        LotteryPageActivity page = Robolectric.buildActivity(LotteryPageActivity.class).setup().get();
        assertTrue(loadedUrl(page), loadedUrl(page).contains("luckDraw.html?memId=2"));
        WebView webView = (WebView) page.findViewById(R.id.detail_webview);
        // The bridge object the page's script reaches as android; calling its methods directly
        // plays the page's part.
        JavascriptInterfaceUtils bridge = (JavascriptInterfaceUtils) shadowOf(webView).getJavascriptInterface("android");

        // the page reports a physical prize (member 2's unclaimed prize 3); the member claims it
        bridge.winPrizeDisplay(2, "3", "#ff6600");
        // winPrizeDisplay opened this contact dialog for the prize.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.actual_prize_dialog_contactname)).setText("李四");
        ((EditText) dialog.findViewById(R.id.actual_prize_dialog_contact_mobile)).setText("13900000002");
        ((EditText) dialog.findViewById(R.id.actual_prize_dialog_contact_address)).setText("上海市浦东新区");
        // The footer sends the contact name, mobile and address with the claim.
        Backend.click(dialog.findViewById(R.id.lottery_dialog_footer));
        // The claim is answered asynchronously; state 2 in the prize row marks it claimed, and the
        // address is stored with it.
        Backend.idleUntil(() -> "2".equals(server.store().find("prizes", "memprId", "3").get("state").getAsString()));
        assertEquals("上海市浦东新区", server.store().find("prizes", "memprId", "3").get("comAddres").getAsString());

        // Each bridge call starts its screen right away, so the next started activity can be
        // checked straight after it.
        bridge.showLotteryRecord();
        assertEquals(LotteryRecordActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        bridge.lotteryRule();
        Intent rules = shadowOf(page).getNextStartedActivity();
        assertEquals(LotteryRuleActivity.class.getName(), rules.getComponent().getClassName());
        // The rule screen is built from the started intent to check the page it loads.
        assertEquals("https://app.example/app_web/lotteryRule.html",
                loadedUrl(Robolectric.buildActivity(LotteryRuleActivity.class, rules).setup().get()));
    }

    @Test
    public void lackingPointsLeadToTheWalletsWaysToEarnThem() {
        LotteryPageActivity page = Robolectric.buildActivity(LotteryPageActivity.class).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.detail_webview);
        ((JavascriptInterfaceUtils) shadowOf(webView).getJavascriptInterface("android")).winPrizeDisplay(0, "20", "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        Backend.click(dialog.findViewById(R.id.lottery_dialog_footer));
        // The footer dismisses the dialog before starting the wallet.
        assertFalse(dialog.isShowing());
        Intent wallet = shadowOf(page).getNextStartedActivity();
        assertEquals(IntegralWalletActivity.class.getName(), wallet.getComponent().getClassName());
        // The SHOW_MAKE_INTEGRAL extra asks the wallet to show its ways to earn points.
        assertTrue(wallet.getBooleanExtra(Constants.SHOW_MAKE_INTEGRAL, false));
    }

    @Test
    public void howToEarnPointsPage() {
        IntegralDescActivity page = Robolectric.buildActivity(IntegralDescActivity.class).setup().get();
        assertEquals("https://app.example/app_web/integralRule.html", loadedUrl(page));
    }
}
