/*
 * Robolectric tests drive the app's detail-page activities against a stub server. Each test opens
 * an activity with an item id in its intent, waits until its WebView has been given a page
 * address, and then acts through the page's JavaScript bridge, its title icons or its footer
 * dialog. Results are checked in two places: the views on screen, and the rows the stub server
 * stored, read through Backend.rowsOf. The helpers chain together: bridge first waits on
 * loadedUrl, so bridge calls only reach a page whose address is set, and follow turns the last
 * intent an activity started into a set-up activity of the expected class. Every test runs signed
 * in as member 1, and the server-side checks match that member.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.utils.JavascriptInterfaceUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** The detail pages: the page each loads, what its page calls open, and what is done on it. */
@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {
    /**
     * The stub server for the current test, taken in setUp; the tests read the tables it wrote
     * through Backend.rowsOf.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        // Signs in member 1 before each test; the row checks below match memberId 1, and the
        // banner address expects memberId=1 appended.
        Backend.signIn(1, "13800000001");
    }

    /**
     * Opens a detail activity with only the item_id extra, as a long. Pages that also need a type
     * extra are opened with Backend.open directly.
     */
    private static <T extends Activity> T open(Class<T> type, long itemId) {
        return Backend.open(type, new Intent().putExtra("item_id", itemId));
    }

    /** The page address the activity's WebView was given, once the stand-in answered. */
    private static String loadedUrl(Activity activity) {
        WebView webView = (WebView) activity.findViewById(R.id.detail_webview);
        // The address is only set after the activity's request is answered, so this waits until
        // the shadow records one; reading it at once could give null.
        Backend.idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * Returns the object the activity exposed to its page under the name android, so a test can
     * call bridge methods directly, as the page's script would.
     */
    private static JavascriptInterfaceUtils bridge(Activity activity) {
        // Waits for a loaded page first, so the bridge calls act on a page that is ready.
        loadedUrl(activity);
        WebView webView = (WebView) activity.findViewById(R.id.detail_webview);
        return (JavascriptInterfaceUtils) shadowOf(webView).getJavascriptInterface("android");
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so each started activity can be followed
        // only once; a null here fails at getComponent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Builds the target from that same intent and runs it through setup, so it receives the
        // extras it would get in the app.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void eachDetailPageLoadsThePageOfItsItem() {
        // Project pages also carry type=1 in the address; the other pages are checked only for the
        // common path and their id.
        assertEquals("https://app.example/app_web/projectDetail.html?id=2&type=1",
                loadedUrl(open(ProjectDetailActivity.class, 2)));
        // Roadshow and partner pages take their type as a string extra, while the dream-sail page
        // takes an int. Each entry here lines up with the id at the same index in ids.
        String[] urls = {
                loadedUrl(Backend.open(RoadshowDetailActivity.class, new Intent().putExtra("item_id", 4L).putExtra("raodshow_type", "2"))),
                loadedUrl(open(ExpertDetailActivity.class, 3)),
                loadedUrl(Backend.open(PartnerDetailActivity.class, new Intent().putExtra("item_id", 2L).putExtra("partner_type", "1"))),
                loadedUrl(open(ActivityDetailActivity.class, 3)),
                loadedUrl(Backend.open(DreamSailDetailActivity.class, new Intent().putExtra("item_id", 2L).putExtra("dreamsail_type", 2))),
                loadedUrl(open(CourseDetailActivity.class, 5)),
                loadedUrl(open(DynamicDetailActivity.class, 3)),
                loadedUrl(open(BusinessDynamicDetailActivity.class, 102)),
        };
        String[] ids = {"id=4", "id=3", "id=2", "id=3", "id=2", "id=5", "id=3", "id=102"};
        for (int i = 0; i < urls.length; i++) {
            // The url is passed as the assertion message, so a failure shows which page was wrong.
            assertTrue(urls[i], urls[i].startsWith("https://app.example/app_web/") && urls[i].contains(ids[i]));
        }
        // The banner page takes a relative path instead of an id. The expected address shows it
        // prefixed with the server host and given the signed-in member, so app_web/ad.html?id=7
        // becomes ad.html?id=7&memberId=1.
        String banner = loadedUrl(Backend.open(BannerDetailActivity.class, new Intent().putExtra("banner_url", "app_web/ad.html?id=7")));
        assertEquals("https://app.server.example/app_web/ad.html?id=7&memberId=1", banner);
    }

    @Test
    public void collectAndUncollectFromTheTitleIcon() {
        Activity page = open(ActivityDetailActivity.class, 2);
        loadedUrl(page);
        // A fresh page for activity 2 starts uncollected. The icon's drawable resource is the only
        // on-screen state that is checked.
        assertTrue(!showsCollected(page));
        Backend.click(page.findViewById(R.id.detail_title_btn_collect));
        Backend.idleUntil(() -> showsCollected(page));
        // Activities are stored with collection type 9.
        assertEquals("9", collected(2).get("collType").getAsString());

        Backend.click(page.findViewById(R.id.detail_title_btn_collect));
        Backend.idleUntil(() -> !showsCollected(page));
        // Uncollecting removes the row instead of flagging it, so the lookup returns null.
        assertNull(collected(2));

        // opened again, the page shows the state the stand-in keeps
        Backend.click(page.findViewById(R.id.detail_title_btn_collect));
        Backend.idleUntil(() -> showsCollected(page));
        // A second activity for the same item must read the collected state from the server,
        // because it cannot see the first page's icon.
        Activity again = open(ActivityDetailActivity.class, 2);
        loadedUrl(again);
        assertTrue(showsCollected(again));
    }

    /**
     * Judges the state by the resource the icon's drawable was built from: collect_img means
     * collected, and any other resource means not.
     */
    private static boolean showsCollected(Activity page) {
        ImageView icon = (ImageView) page.findViewById(R.id.detail_title_btn_collect);
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collect_img;
    }

    /**
     * Finds member 1's type-9 collection row for the given activity, or returns null when there is
     * none; the first match wins.
     */
    private JsonObject collected(long activityId) {
        for (JsonObject row : Backend.rowsOf(server, "collections")) {
            if (row.get("memberId").getAsLong() == 1 && row.get("collId").getAsLong() == activityId
                    && "9".equals(row.get("collType").getAsString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void morePageListsOpenFromTheBridge() {
        ProjectDetailActivity project = open(ProjectDetailActivity.class, 1);
        bridge(project).MoreProjectDynamic();
        // Project 1's dynamics list must show a fixed 12 rows, while the other lists are compared
        // against the count of matching table rows.
        assertRows(follow(project, DynamicDisplayActivity.class), 12);
        bridge(project).moreExpertComment();
        assertRows(follow(project, ExpertCommentActivity.class), count("expertReviews", "proId", 1));
        // ProjectDetailItemClick(2) opens the dynamic detail for id 2, whose page address must
        // then carry id=2.
        bridge(project).ProjectDetailItemClick(2);
        assertTrue(loadedUrl(follow(project, DynamicDetailActivity.class)).contains("id=2"));

        // A dream-sail page of type 1, whose bridge opens the business dynamics list for the same
        // item.
        DreamSailDetailActivity business = Backend.open(DreamSailDetailActivity.class,
                new Intent().putExtra("item_id", 1L).putExtra("dreamsail_type", 1));
        bridge(business).moreBusinessDynamic();
        assertRows(follow(business, BusinessDynamicDisplayActivity.class), count("businessDynamics", "ehId", 1));

        CourseDetailActivity course = open(CourseDetailActivity.class, 1);
        bridge(course).moreCourseVideo();
        assertRows(follow(course, MoreVideoActivity.class), count("courseVideos", "coursesId", 1));
    }

    /** How many rows of the stand-in's table belong to the item. */
    private int count(String table, String field, long id) {
        // Counts the rows whose field, read as a long, equals the id. Every row must have that
        // field, since a missing one makes get return null and the count throw.
        return (int) Backend.rowsOf(server, table).stream().filter(r -> r.get(field).getAsLong() == id).count();
    }

    /**
     * Every more-list activity here is read through the same RecyclerView id, original_display_rv.
     */
    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.original_display_rv);
    }

    private static void assertRows(Activity activity, int rows) {
        RecyclerView list = list(activity);
        // Waits for exactly that row count, not for at least that many.
        Backend.idleUntil(() -> Backend.rows(list) == rows);
    }

    @Test
    public void writeACourseComment() {
        CourseDetailActivity course = open(CourseDetailActivity.class, 2);
        bridge(course).writeCourseComment();
        // The comment box is a PopupWindow, found as the latest one the application showed.
        PopupWindow window = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText edit = (EditText) window.getContentView().findViewById(R.id.comment_edit);
        // Confirming while the box is still empty is answered only with the input_comment toast.
        Backend.click(window.getContentView().findViewById(R.id.comment_view_confirm));
        assertEquals(course.getString(R.string.input_comment), ShadowToast.getTextOfLatestToast());

        edit.setText("案例很实用");
        Backend.click(window.getContentView().findViewById(R.id.comment_view_confirm));
        // The comment reaches the server asynchronously, so the test waits for its row, matched by
        // content.
        Backend.idleUntil(() -> Backend.rowsOf(server, "courseComments").stream()
                .anyMatch(r -> r.get("content").getAsString().equals("案例很实用")));

        bridge(course).moreCourseComment();
        MoreCommentActivity comments = follow(course, MoreCommentActivity.class);
        RecyclerView list = list(comments);
        // The new comment is expected at adapter position 1. The wait also needs that holder to be
        // laid out before it is read.
        Backend.idleUntil(() -> Backend.rows(list) > 0 && list.findViewHolderForAdapterPosition(1) != null);
        TextView first = (TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.course_comment_item_content);
        assertEquals("案例很实用", first.getText().toString());
    }

    /**
     * Opens whichever dialog the page's footer shows once the page has loaded: the sign-up form on
     * activity pages, the investment-intention form on project pages.
     */
    private static Dialog footerDialog(Activity page) {
        loadedUrl(page);
        Backend.click(page.findViewById(R.id.webview_footer));
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void signUpForAnActivity() {
        Dialog dialog = footerDialog(open(ActivityDetailActivity.class, 3));
        type(dialog, R.id.signup_dialog_contactname, "张三");
        type(dialog, R.id.signup_dialog_contact_companyname, "正和创投");
        type(dialog, R.id.signup_dialog_contact_companyposition, "投资经理");
        type(dialog, R.id.signup_dialog_contactmobile, "13800000001");
        type(dialog, R.id.signup_dialog_contactemail, "zhang@example.com");
        Backend.click(dialog.findViewById(R.id.signup_dialog_confirm));
        // The sign-up counts as done once a row ties activity 3 to member 1.
        Backend.idleUntil(() -> Backend.rowsOf(server, "signups").stream()
                .anyMatch(r -> r.get("actId").getAsLong() == 3 && r.get("memberId").getAsLong() == 1));
    }

    @Test
    public void signUpChecks() {
        Activity page = open(ActivityDetailActivity.class, 4);
        Dialog dialog = footerDialog(page);
        TextView tip = (TextView) dialog.findViewById(R.id.singup_dialog_tip);
        // The checks run in a fixed order: name, then mobile, then email format, then mobile
        // format. Each press shows only the first failing rule in the tip.
        Backend.click(dialog.findViewById(R.id.signup_dialog_confirm));
        assertEquals(page.getString(R.string.name_empty_tip), tip.getText().toString());
        type(dialog, R.id.signup_dialog_contactname, "张三");
        Backend.click(dialog.findViewById(R.id.signup_dialog_confirm));
        assertEquals(page.getString(R.string.mobile_empty_tip), tip.getText().toString());
        type(dialog, R.id.signup_dialog_contactmobile, "13800000001");
        type(dialog, R.id.signup_dialog_contactemail, "zhang@");
        Backend.click(dialog.findViewById(R.id.signup_dialog_confirm));
        assertEquals(page.getString(R.string.invalid_email_tip), tip.getText().toString());
        // Clearing the email skips its check, so the seven-digit mobile reaches the mobile-format
        // rule.
        type(dialog, R.id.signup_dialog_contactemail, "");
        type(dialog, R.id.signup_dialog_contactmobile, "1380000");
        Backend.click(dialog.findViewById(R.id.signup_dialog_confirm));
        assertEquals(page.getString(R.string.notice_mobile_number_invalid), tip.getText().toString());
        // None of the refused presses stored a sign-up for activity 4.
        assertTrue(Backend.rowsOf(server, "signups").stream().noneMatch(r -> r.get("actId").getAsLong() == 4));
    }

    @Test
    public void expressAnInvestmentIntention() {
        Dialog dialog = footerDialog(open(ProjectDetailActivity.class, 3));
        type(dialog, R.id.investment_dialog_contactname, "张三");
        type(dialog, R.id.investment_dialog_contactmobile, "13800000001");
        type(dialog, R.id.investment_dialog_contacaddress, "北京市朝阳区");
        Backend.click(dialog.findViewById(R.id.investment_dialog_confirm));
        // Matches the stored intention by project and contact name.
        Backend.idleUntil(() -> Backend.rowsOf(server, "investments").stream()
                .anyMatch(r -> r.get("proId").getAsLong() == 3 && r.get("contactsName").getAsString().equals("张三")));
    }

    @Test
    public void shareToMomentsIsRecordedWhenWeChatAnswers() throws Exception {
        ActivityDetailActivity page = open(ActivityDetailActivity.class, 4);
        loadedUrl(page);
        Backend.click(page.findViewById(R.id.detail_title_btn_share));
        PopupWindow share = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Share opens a popup; its friends-circle entry sends the page to WeChat moments.
        Backend.click(share.getContentView().findViewById(R.id.share_popup_friendscircle));

        // WeChat answers through WXEntryActivity
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // errCode 0 is the SDK's success code. The share is only recorded after this answer
        // arrives, which is why the test waits on the table.
        resp.errCode = 0;
        Backend.weChatAnswers(page, resp, ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX);

        Backend.idleUntil(() -> Backend.rowsOf(server, "shares").size() > 0);
        List<JsonObject> shares = Backend.rowsOf(server, "shares");
        // Reads the newest share row, the last in the table.
        JsonObject last = shares.get(shares.size() - 1);
        assertEquals(4, last.get("Id").getAsLong());
        // The row ties item 4 to share type 9, the same type used for collections, with type 1.
        assertEquals("9", last.get("shareType").getAsString());
        assertEquals("1", last.get("type").getAsString());
    }
}
