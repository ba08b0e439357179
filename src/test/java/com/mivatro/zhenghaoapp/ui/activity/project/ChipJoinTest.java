/*
 * Walks the crowdfunding join flow under Robolectric: it opens a project's detail page with the
 * extras its list sends, builds each following screen from the intent the previous one started,
 * and checks the stub server's store at the end. follow takes the next started intent and asserts
 * its class, so each step must have started exactly the expected activity next. The second test
 * takes the path where an already collected project skips the agreement.
 */
package com.mivatro.zhenghaoapp.ui.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.home.ChipDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Joining a running crowdfunding project: agreement, transfer account, payment voucher. */
@RunWith(RobolectricTestRunner.class)
public class ChipJoinTest {
    /**
     * Holds the transfer picture handed back as a gallery result; a fresh directory for each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /** The detail page of a running crowdfunding project, as its list opens it, once loaded. */
    private static ChipDetailActivity detail(long proId) {
        // A chip_type of "1" is what the list sends for a running project.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChipDetailActivity.class)
                .putExtra("item_id", proId).putExtra("chip_type", "1");
        ChipDetailActivity page = Robolectric.buildActivity(ChipDetailActivity.class, intent).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.detail_webview);
        // The page counts as loaded once its web view has been asked to load a URL.
        Backend.idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return page;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with a NullPointerException if the screen started nothing, and on the class check
        // if it started another screen.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject voucher(long memberId, long proId) {
        // The first voucher of that member for that project, or null if none is stored.
        return Backend.rowsOf(server, "vouchers").stream()
                .filter(v -> v.get("memberId").getAsLong() == memberId && v.get("proId").getAsLong() == proId)
                .findFirst().orElse(null);
    }

    @Test
    public void joinThroughTheAgreementAndUploadTheVoucher() throws Exception {
        Backend.signIn(1, "13800000001");
        ChipDetailActivity page = detail(103);
        Backend.click(page.findViewById(R.id.webview_footer));
        AgreementActivity agreement = follow(page, AgreementActivity.class);
        Backend.idleUntil(() -> text(agreement, R.id.agreement_content).contains("众筹投资协议"));
        TextView agree = (TextView) agreement.findViewById(R.id.agreement_confirm);
        // The agree button stays disabled until the checkbox is ticked.
        assertTrue(!agree.isEnabled());
        ((CheckBox) agreement.findViewById(R.id.chip_agreement_check)).setChecked(true);
        assertTrue(agree.isEnabled());
        Backend.click(agree);

        UploadCertActivity cert = follow(agreement, UploadCertActivity.class);
        // The stored project row supplies the account, name and bank the screen must show.
        JsonObject chip = server.store().find("chips", "proId", "103");
        Backend.idleUntil(() -> text(cert, R.id.upload_cert_item_account).equals(chip.get("account").getAsString()));
        assertEquals(chip.get("accName").getAsString(), text(cert, R.id.upload_cert_item_name));
        assertEquals(chip.get("bank").getAsString(), text(cert, R.id.upload_cert_item_bank));
        TextView submit = (TextView) cert.findViewById(R.id.upload_cert_confirm);
        assertTrue(!submit.isEnabled());
        // Submit becomes enabled only once a picture has been chosen.
        Backend.click(cert.findViewById(R.id.upload_cert_container));
        Backend.pickImages(cert, Backend.png(folder.getRoot(), "transfer.png"));
        assertTrue(submit.isEnabled());
        Backend.click(submit);

        Intent[] next = new Intent[1];
        // The array lets the lambda keep the polled intent; the next screen starts only after the
        // upload is answered.
        Backend.idleUntil(() -> (next[0] = shadowOf(cert).getNextStartedActivity()) != null);
        assertEquals(ChipSuccessActivity.class.getName(), next[0].getComponent().getClassName());
        JsonObject stored = voucher(1, 103);
        assertEquals("transfer.png", stored.get("fileName").getAsString());
        // A positive size shows the uploaded file was not empty.
        assertTrue(stored.get("size").getAsLong() > 0);
    }

    @Test
    public void aCollectedProjectGoesStraightToTheVoucherScreen() {
        Backend.signIn(2, "13900000002");
        ChipDetailActivity page = detail(102);
        ImageView collect = (ImageView) page.findViewById(R.id.detail_title_btn_collect);
        Backend.click(collect);
        // Collected once the button's drawable comes from collect_img.
        Backend.idleUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.collect_img);

        Backend.click(page.findViewById(R.id.webview_footer));
        // For a collected project the footer skips the agreement and goes straight to the voucher
        // screen.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(UploadCertActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getLongExtra("pro_id", 0));
        // The collection flag travels with the intent.
        assertTrue(next.getBooleanExtra("collection", false));
        UploadCertActivity cert = Robolectric.buildActivity(UploadCertActivity.class, next).setup().get();
        ImageView certCollect = (ImageView) cert.findViewById(R.id.upload_cert_title_collect);
        // The voucher screen shows the collected state from that flag.
        assertEquals(R.drawable.collect_img, shadowOf(certCollect.getDrawable()).getCreatedFromResId());
    }
}
