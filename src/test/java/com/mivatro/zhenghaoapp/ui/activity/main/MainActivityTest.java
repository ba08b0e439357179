/*
 * Runs the main screen against the StubServer from Backend and checks the bottom tabs, the update
 * offer and its download, the daily check-in dialog, and the unread-message and business-card
 * badges. Tests change the shared checkins, versions and messages tables. newDay removes today's
 * check-in first, and finally blocks publish again the version newestVersion found. Screens come
 * up through open, which gives the main looper 100 ms so first frames and posted work run. Dialog
 * fragments are then found by tag. Where a test wants no update offer it publishes version 1
 * first.
 */
package com.mivatro.zhenghaoapp.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.login.LoginActivity;
import com.mivatro.zhenghaoapp.ui.activity.mine.BusinessCardActivity;
import com.mivatro.zhenghaoapp.ui.activity.mine.IntegralDescActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubserver.StubServer;

/**
 * The main screen: its tabs, the version check and download, the daily check-in and its record,
 * the unread-message and business-card badges.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * ISO form, as LocalDate.toString gives it, matching the date field of check-in rows; taken
     * once when the class loads.
     */
    private static final String TODAY = LocalDate.now().toString();
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /** Opens the main screen as the app does, letting its first frames come. */
    private static MainActivity open(Intent intent) {
        // open adds the 100 ms idle; theBusinessCardBadgeShowsUntilACardIsMade calls Backend.open
        // without it on purpose.
        MainActivity main = Backend.open(MainActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return main;
    }

    private static DialogFragment shown(MainActivity main, String tag) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The version offered now (the newest published), to publish again when a test is done. */
    private JsonObject newestVersion() {
        // Picks the row with the highest id, not the highest veCode; stays null if the table has
        // no rows.
        JsonObject newest = null;
        for (JsonObject v : Backend.rowsOf(server, "versions")) {
            if (newest == null || v.get("id").getAsLong() > newest.get("id").getAsLong()) {
                newest = v;
            }
        }
        return newest;
    }

    /**
     * Publishes the saved row's code, name, address and content again, so the offer is back after
     * a test that replaced it.
     */
    private void publish(JsonObject version) {
        server.store().publishVersion(version.get("veCode").getAsInt(), version.get("veName").getAsString(),
                version.get("veUrl").getAsString(), version.get("veContent").getAsString());
    }

    /**
     * A count of 1 after a check-in shows it happened once that day.
     */
    private int signedToday(long memberId) {
        int count = 0;
        for (JsonObject row : Backend.rowsOf(server, "checkins")) {
            if (row.get("memId").getAsLong() == memberId && row.get("date").getAsString().equals(TODAY)) {
                count++;
            }
        }
        return count;
    }

    /** Takes back the member's check-in of today, as if the day had just begun. */
    private void newDay(long memberId) {
        // The store is locked while rows are taken out of its table.
        synchronized (server.store()) {
            server.store().table("checkins").removeIf(row -> row.get("memId").getAsLong() == memberId
                    && row.get("date").getAsString().equals(TODAY));
        }
    }

    private int unread(long memberId) {
        int count = 0;
        for (JsonObject row : Backend.rowsOf(server, "messages")) {
            // Counts only member 1's unread rows, matching the number the badge should show.
            if (row.get("memberId").getAsLong() == memberId && !row.get("read").getAsBoolean()) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theTabsSwitchThePages() {
        Backend.signIn(1, "13800000001");
        MainActivity main = open(new Intent());
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
        int[] containers = {R.id.main_bottom_container_home, R.id.main_bottom_container_wallet, R.id.main_bottom_container_mine};
        int[] icons = {R.id.main_bottom_icon_home, R.id.main_bottom_icon_wallet, R.id.main_bottom_icon_mine};
        int[] texts = {R.id.main_bottom_text_home, R.id.main_bottom_text_wallet, R.id.main_bottom_text_mine};
        int[] up = {R.drawable.home_up, R.drawable.message_up, R.drawable.mine_up};
        int[] down = {R.drawable.home_down, R.drawable.message_down, R.drawable.mine_down};
        // Goes from last to first, so each click moves the pager off its current page, the first
        // tab included.
        for (int tab : new int[]{2, 1, 0}) {
            Backend.click(main.findViewById(containers[tab]));
            assertEquals(tab, pager.getCurrentItem());
            for (int i = 0; i < 3; i++) {
                ImageView icon = (ImageView) main.findViewById(icons[i]);
                // The selected tab shows its down drawable and orange-yellow text; the other two
                // show their up drawable and deep grey.
                assertEquals(i == tab ? down[i] : up[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
                assertEquals(main.getResources().getColor(i == tab ? R.color.orangeyellow : R.color.deepgrey),
                        ((TextView) main.findViewById(texts[i])).getCurrentTextColor());
            }
        }
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        Backend.signIn(1, "13800000001");
        JsonObject newest = newestVersion();
        // Only a veCode above 1 makes the app offer an update.
        assertTrue("the stand-in offers a version above the app's", newest.get("veCode").getAsInt() > 1);
        List<Runnable> downloads = new ArrayList<>();
        // Tasks handed to the executor are collected and never run, so no real download starts and
        // the task can be inspected.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            Backend.idleUntil(() -> shown(main, "UpdateDialogFragment") != null);
            Dialog offer = shown(main, "UpdateDialogFragment").getDialog();
            assertEquals(newest.get("veContent").getAsString(), text(offer.findViewById(R.id.update_content)));

            // Accepting swaps the offer for the progress dialog, which starts at 0%, and hands
            // exactly one task to the executor.
            Backend.click(offer.findViewById(R.id.update_positive));
            assertFalse(offer.isShowing());
            Dialog progress = shown(main, "UpdateProgressDialogFragment").getDialog();
            assertTrue(progress.isShowing());
            assertEquals("0%", text(progress.findViewById(R.id.update_progress_text)));
            assertEquals(1, downloads.size());
            // the download task (the executor is handed the task's future) and the address it fetches
            Object task = ReflectionHelpers.getField(downloads.get(0), "this$0");
            Object worker = ReflectionHelpers.getField(task, "mWorker");
            Object[] params = ReflectionHelpers.getField(worker, "mParams");
            // The download address joins the server's base with the version's veUrl.
            assertEquals("https://app.example//app_web/" + newest.get("veUrl").getAsString(), params[0]);
            assertEquals("zhenghaoapp-1.1.apk", ReflectionHelpers.getField(task, "mFileName"));

            // the screen made again mid-download (a rotation) shows that download and starts none
            ReflectionHelpers.callInstanceMethod(task, "onProgressUpdate", ClassParameter.from(Integer[].class, new Integer[] {40}));
            // The recreated screen shows the same progress and hands no second task to the
            // executor.
            progress = shown(controller.recreate().get(), "UpdateProgressDialogFragment").getDialog();
            assertEquals(1, downloads.size());
            assertEquals("40%", text(progress.findViewById(R.id.update_progress_text)));

            // saved, the file goes to the installer through the app's FileProvider
            File apk = new File(main.getExternalFilesDir(null), "zhenghaoapp-1.1.apk");
            // Writes a small file, so the saved file exists when the task finishes.
            Files.write(apk.toPath(), "PK".getBytes());
            // Finishing with the file closes the progress dialog and starts the installer.
            ReflectionHelpers.callInstanceMethod(task, "onPostExecute", ClassParameter.from(File.class, apk));
            assertFalse(progress.isShowing());
            Intent install = shadowOf(main).getNextStartedActivity();
            // The file is offered through the FileProvider's update path, with the package-archive
            // type and a read grant the installer needs.
            assertEquals("content://com.mivatro.zhenghaoapp.fileprovider/update/zhenghaoapp-1.1.apk", install.getDataString());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        } finally {
            // Runs even after a failure, so later tests get the normal executor back.
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
    }

    @Test
    public void theDailyCheckInGivesPointsOnceADay() {
        Backend.signIn(1, "13800000001");
        newDay(1);
        // Points before today's check-in, to check the single 10-point award.
        long points = server.store().member(1).account;

        // the offered update put off, the day's check-in follows
        MainActivity main = open(new Intent());
        Backend.idleUntil(() -> shown(main, "UpdateDialogFragment") != null);
        // The check-in dialog only follows once the update offer is put off.
        Backend.click(shown(main, "UpdateDialogFragment").getDialog().findViewById(R.id.update_negative));
        Backend.idleUntil(() -> shown(main, "CheckinDialogFragment") != null);
        assertEquals(1, signedToday(1));
        assertEquals(points + 10, server.store().member(1).account);
        Dialog checkin = shown(main, "CheckinDialogFragment").getDialog();
        assertEquals("当前积分：" + (points + 10), text(checkin.findViewById(R.id.checkin_integral_text)));
        RecyclerView record = (RecyclerView) checkin.findViewById(R.id.checkin_dialog_rv);
        // The record covers seven days, today last at position 6, labelled in MM-dd form.
        assertEquals(7, record.getAdapter().getItemCount());
        Backend.idleUntil(() -> record.findViewHolderForAdapterPosition(6) != null);
        RecyclerView.ViewHolder today = record.findViewHolderForAdapterPosition(6);
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd")), text(today.itemView.findViewById(R.id.checkin_item_text)));
        assertEquals("today is shown signed", 1, today.getItemViewType());
        // The day before today is shown with view type 2.
        assertEquals(2, record.getAdapter().getItemViewType(5));

        // Earning points opens the points explanation page; look around closes the dialog.
        Backend.click(checkin.findViewById(R.id.checkin_make_integral));
        assertEquals(IntegralDescActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Backend.click(checkin.findViewById(R.id.checkin_look_around));
        assertFalse(checkin.isShowing());

        // started again the same day (no update offered now): no second check-in
        JsonObject offered = newestVersion();
        // With version 1 published no update is offered; finally puts the newest version back.
        server.store().publishVersion(1, "1.0", "apk/zhenghaoapp-1.0.apk", "正和首个版本。");
        try {
            MainActivity again = open(new Intent());
            // Dialogs are checked only after the screen's requests have had their answers, so
            // their absence means none will come.
            Backend.allAnswered();
            assertNull(shown(again, "UpdateDialogFragment"));
            assertNull(shown(again, "CheckinDialogFragment"));
            assertEquals(1, signedToday(1));
            assertEquals(points + 10, server.store().member(1).account);
        } finally {
            publish(offered);
        }
    }

    @Test
    public void aLoginIsTheDaysCheckInAndTheMainScreenShowsItsRecord() {
        newDay(1);
        long points = server.store().member(1).account;
        JsonObject offered = newestVersion();
        // No update offer, so only the check-in can show a dialog.
        server.store().publishVersion(1, "1.0", "apk/zhenghaoapp-1.0.apk", "正和首个版本。");
        try {
            LoginActivity login = Backend.open(LoginActivity.class, new Intent());
            ((EditText) login.findViewById(R.id.login_phone_et)).setText("13800000001");
            ((EditText) login.findViewById(R.id.login_password_et)).setText("123456");
            Backend.click(login.findViewById(R.id.login_btn));
            // Logging in alone records today's check-in and gives the 10 points.
            Backend.allAnswered();
            assertEquals(1, signedToday(1));
            assertEquals(points + 10, server.store().member(1).account);

            // the login opens the main screen, which shows the record: today signed, the points once
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            MainActivity main = open(shadowOf(login).getNextStartedActivity());
            Backend.idleUntil(() -> shown(main, "CheckinDialogFragment") != null);
            Dialog checkin = shown(main, "CheckinDialogFragment").getDialog();
            assertEquals("当前积分：" + (points + 10), text(checkin.findViewById(R.id.checkin_integral_text)));
            // Today is shown as signed, and the points were added once.
            assertEquals(1, ((RecyclerView) checkin.findViewById(R.id.checkin_dialog_rv)).getAdapter().getItemViewType(6));

            // opened from the launcher later that day: nothing more
            MainActivity again = open(new Intent());
            Backend.allAnswered();
            assertNull(shown(again, "CheckinDialogFragment"));
            assertEquals(1, signedToday(1));
            assertEquals(points + 10, server.store().member(1).account);
        } finally {
            publish(offered);
        }
    }

    @Test
    public void theUnreadCountShowsOnTheMessageTabAndIsAskedAgainWhenMessagesArrive() {
        Backend.signIn(1, "13800000001");
        // The added message is unread, so the expected badge count is read from the table
        // afterwards.
        server.store().addMessage(1, "路演报名成功", "您已成功报名年度路演日。");
        int unread = unread(1);
        MainActivity main = open(new Intent());
        View badge = main.findViewById(R.id.unread_message);
        Backend.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(unread), text(main.findViewById(R.id.unread_message_text)));

        server.store().addMessage(1, "积分到账", "每日签到积分已到账。");
        // This broadcast makes the screen ask for the unread count again.
        main.sendBroadcast(new Intent("com.mivatro.zhenghaoapp.action.unread_mivatro_action"));
        Backend.idleUntil(() -> text(main.findViewById(R.id.unread_message_text)).equals(String.valueOf(unread + 1)));

        // opening the message tab takes the count away
        Backend.click(main.findViewById(R.id.main_bottom_container_wallet));
        // The wallet container is the message tab; opening it hides the badge.
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void theBusinessCardBadgeShowsUntilACardIsMade() {
        Backend.signIn(1, "13800000001");
        // Member 1 already has a card, so the badge stays hidden.
        assertTrue(server.store().find("businessCards", "memId", "1") != null);
        MainActivity withCard = open(new Intent());
        Backend.allAnswered();
        assertEquals(View.GONE, withCard.findViewById(R.id.mine_badge).getVisibility());

        Backend.signIn(2, "13900000002");
        assertNull(server.store().find("businessCards", "memId", "2"));
        // the answers come before the first frame has made the Mine page's view, as on a fast network
        MainActivity main = Backend.open(MainActivity.class, new Intent());
        Backend.allAnswered();
        View badge = main.findViewById(R.id.mine_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Once the Mine page is shown, its own card badge is visible as well.
        Backend.click(main.findViewById(R.id.main_bottom_container_mine));
        View mine = main.findViewById(R.id.mine_btn_business_card);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_card_badge).getVisibility());

        // the card screen answers that a card was made
        Backend.click(mine);
        Intent card = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BusinessCardActivity.class.getName(), card.getComponent().getClassName());
        // Result 201 from the card screen means a card was made; both badges are hidden.
        shadowOf(main).receiveResult(card, 201, new Intent());
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_card_badge).getVisibility());
    }
}
