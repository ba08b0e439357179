/*
 * Drives the profile and business-card screens under Robolectric against the stub server: each
 * test signs in as a seeded member, acts through views, dialogs and faked gallery and crop
 * results, then checks both the widgets and the rows in the server's store. A picture goes through
 * pickFromGallery and then answerCrop, and the crop intent the first returns sets the size of the
 * bitmap the second makes. Dialogs and popups are found as the newest one shown, so each helper
 * expects the last tap to have opened the one it wants. Tests that change stored data snapshot it
 * first and put it back in a finally block while holding the store's lock.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.fragment.BusinessCardEditFragment;
import com.mivatro.zhenghaoapp.ui.fragment.BusinessCardShowFragment;
import com.mivatro.zhenghaoapp.ui.view.SharePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;
import stubserver.StubServer;

/** Editing the personal information with a new head image, and the business card: shown, made, shared. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndCardTest {
    /**
     * A fresh directory for each test, holding the picture files handed back as gallery results.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The server the app talks to; its store is read directly to see what a save wrote.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Taken anew before each test; a test that writes to its store puts the old values back
        // itself.
        server = Backend.server();
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup() runs the lifecycle through resume and makes the window visible, so views are
        // laid out before the test taps them.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String text(View root, int id) {
        // Works for edit fields too, since EditText is a TextView; an id that is missing from root
        // fails with a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap-to-edit field: the tap gives it the focus, then the person types. */
    private static void edit(View root, int id, String value) {
        EditText field = (EditText) root.findViewById(id);
        // The assertion fails early if the tap did not give the field focus, before any text is
        // typed.
        Backend.click(field);
        assertTrue(field.isFocused());
        field.setText(value);
    }

    /** Answers the gallery the screen started with a picture file, and returns the crop it starts next. */
    private Intent pickFromGallery(Activity screen) throws Exception {
        // Takes the oldest intent the screen has started and not yet been read, which must be the
        // gallery request.
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
        File file = Backend.png(folder.getRoot(), "portrait.png");
        // Hands back a file URI of a real PNG, as a gallery pick does.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Runs the queued work so the screen handles the result and starts the crop before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop has to work on the very file that was picked.
        assertEquals(Uri.fromFile(file), crop.getData());
        return crop;
    }

    /** Answers the crop as it answers: the cropped picture in the "data" extra. */
    private static Bitmap answerCrop(Activity screen, Intent crop) {
        // The bitmap takes its size from the crop request: the profile asks outputX 300, so the
        // returned bitmap is 300 pixels wide.
        Bitmap cropped = Bitmap.createBitmap(crop.getIntExtra("outputX", 0), crop.getIntExtra("outputY", 0),
                Bitmap.Config.ARGB_8888);
        // The test later checks with assertSame that the screen shows this exact object.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        shadowOf(Looper.getMainLooper()).idle();
        return cropped;
    }

    private static Bitmap shownBitmap(View root, int imageId) {
        // Expects the image to hold a BitmapDrawable; callers compare the returned bitmap by
        // identity.
        return ((BitmapDrawable) ((ImageView) root.findViewById(imageId)).getDrawable()).getBitmap();
    }

    /** Waits for the date picker, sets year, month and day, and confirms with its 确定. */
    private static void pickDate(int... values) {
        // The collected pickers and the dialog sit in a list and a one-element array so the lambda
        // can fill them.
        List<NumberPicker> columns = new ArrayList<>();
        Dialog[] shown = new Dialog[1];
        Backend.idleUntil(() -> {
            shown[0] = ShadowDialog.getLatestDialog();
            // Emptied on each poll, so the count reflects only the views of the dialog seen this
            // time.
            columns.clear();
            if (shown[0] != null && shown[0].isShowing()) {
                collectColumns(shown[0].getWindow().getDecorView(), columns);
            }
            // The dialog counts as ready once it shows exactly three pickers.
            return columns.size() == 3;
        });
        for (int i = 0; i < values.length; i++) {
            // Values go to the pickers in the order the tree walk found them; fewer values leave
            // the later columns untouched, more throw IndexOutOfBoundsException.
            columns.get(i).setValue(values[i]);
        }
        ArrayList<View> confirm = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case; the
        // first match is taken.
        shown[0].getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        Backend.click(confirm.get(0));
        // Confirming must close the dialog.
        assertFalse(shown[0].isShowing());
    }

    /**
     * Depth-first walk that gathers pickers in layout order; NumberPicker is tested first because
     * it is itself a ViewGroup, so its own inner views are never walked.
     */
    private static void collectColumns(View view, List<NumberPicker> columns) {
        if (view instanceof NumberPicker) {
            columns.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectColumns(((ViewGroup) view).getChildAt(i), columns);
            }
        }
    }

    @Test
    public void editThePersonalInformationWithANewHeadImage() throws Exception {
        // Member 2's seeded profile is the one the assertions below expect.
        Backend.signIn(2, "13900000002");
        Store.Member member = server.store().member(2);
        // Every field the save can change, kept so the finally block can restore them.
        String[] seed = {member.memName, member.companyName, member.sex, member.birthTime, member.signature,
                member.career, member.headImg};
        try {
            PersonalInformationActivity screen = open(PersonalInformationActivity.class);
            View page = screen.getWindow().getDecorView();
            // The loaded profile fills the nickname last to be waited on; the other fields are
            // read only once it shows.
            Backend.idleUntil(() -> text(page, R.id.infomation_edit_nickname).equals("李四"));
            assertEquals("13900000002", text(page, R.id.information_edit_phone));
            assertEquals("女", text(page, R.id.information_edit_sex));
            assertEquals("1992-05-20", text(page, R.id.information_edit_dateofbirth_tv));
            assertEquals("星海科技", text(page, R.id.information_edit_company_name));

            edit(page, R.id.infomation_edit_nickname, "李思远");
            edit(page, R.id.information_edit_company_name, "星海智能");
            edit(page, R.id.information_edit_occupation, "产品经理");
            edit(page, R.id.information_edit_signature, "慢慢来，比较快");
            Backend.click(page.findViewById(R.id.information_edit_sex));
            AlertDialog sexes = (AlertDialog) ShadowDialog.getLatestDialog();
            // Position 0 of the list is the choice the next line expects.
            sexes.getListView().performItemClick(null, 0, 0);
            assertEquals("男", text(page, R.id.information_edit_sex));
            Backend.click(page.findViewById(R.id.information_edit_dateofbirth));
            // The picked date shows in a different form from the loaded one: 1995, 1, 1 becomes
            // 1995年01月01日, and the store keeps that form.
            pickDate(1995, 1, 1);
            assertEquals("1995年01月01日", text(page, R.id.information_edit_dateofbirth_tv));

            // the head image: the gallery, then the square crop for request code 512
            Backend.click(page.findViewById(R.id.information_edit_header));
            Intent crop = pickFromGallery(screen);
            // A 1 here with outputX 300 asks for a square picture 300 pixels wide.
            assertEquals(1, crop.getIntExtra("aspectX", 0));
            assertEquals(300, crop.getIntExtra("outputX", 0));
            Bitmap cropped = answerCrop(screen, crop);
            // The header shows the bitmap the crop returned, not a copy.
            assertSame(cropped, shownBitmap(page, R.id.information_edit_header));

            Backend.click(page.findViewById(R.id.information_edit_save));
            // The save answers asynchronously; the screen finishes only once it has.
            Backend.idleUntil(screen::isFinishing);
            assertEquals(201, shadowOf(screen).getResultCode());
            // member is the same object read before the screen opened, so these checks see the
            // save's changes to it.
            assertEquals("李思远", member.memName);
            assertEquals("星海智能", member.companyName);
            assertEquals("产品经理", member.career);
            assertEquals("慢慢来，比较快", member.signature);
            assertEquals("男", member.sex);
            assertEquals("1995年01月01日", member.birthTime);
            // The head image path is built from the member id.
            assertEquals("upload/head/2/2.jpg", member.headImg);
        } finally {
            // Restored while holding the store's lock, so the writes do not interleave with other
            // code that synchronizes on it.
            synchronized (server.store()) {
                member.memName = seed[0];
                member.companyName = seed[1];
                member.sex = seed[2];
                member.birthTime = seed[3];
                member.signature = seed[4];
                member.career = seed[5];
                member.headImg = seed[6];
            }
        }
    }

    /**
     * Matches the exact class only, so a subclass does not count; returns null when no visible
     * fragment of that class exists, which callers use both to wait and to assert absence.
     */
    private static View shown(BusinessCardActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type && fragment.isVisible()) {
                return fragment.getView();
            }
        }
        return null;
    }

    private JsonObject card(long memId) {
        // The member id is matched as a string; the result is null while the member has no card.
        return server.store().find("businessCards", "memId", String.valueOf(memId));
    }

    /** Opens the share window from the shown card and taps one of its buttons. */
    private static Bitmap shareAndTap(View card, int buttonId) {
        // The share button opens the popup, taken as the newest popup the application has shown.
        Backend.click(card.findViewById(R.id.card_show_share));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window instanceof SharePopupWindow);
        assertTrue(window.isShowing());
        // Reads the popup's private bitmap field, the picture it will share.
        Bitmap bitmap = ReflectionHelpers.getField(window, "mBitmap");
        View drawn = card.findViewById(R.id.card_show_card);
        // A width above 1 shows the card was laid out; the bitmap has exactly the card view's
        // size, so it is a picture of that view.
        assertTrue(drawn.getWidth() > 1);
        assertEquals(drawn.getWidth(), bitmap.getWidth());
        assertEquals(drawn.getHeight(), bitmap.getHeight());
        Backend.click(window.getContentView().findViewById(buttonId));
        // Every button closes the window.
        assertFalse(window.isShowing());
        return bitmap;
    }

    @Test
    public void theCardIsShownEditedAndSharedAsAPicture() {
        Backend.signIn(1, "13800000001");
        // A deep copy, because the save changes the stored row itself; the finally block puts the
        // copy back.
        JsonObject seed = card(1).deepCopy();
        try {
            BusinessCardActivity screen = open(BusinessCardActivity.class);
            Backend.idleUntil(() -> shown(screen, BusinessCardShowFragment.class) != null);
            View card = shown(screen, BusinessCardShowFragment.class);
            assertEquals("张三", text(card, R.id.card_show_name));
            assertEquals("正和创投", text(card, R.id.card_show_company));
            assertEquals("zhangsan_vc", text(card, R.id.card_show_weixin));
            assertEquals("ZH000001", text(card, R.id.card_show_invite_num));

            Backend.click(card.findViewById(R.id.card_show_edit));
            // The edit fragment is looked up right after the tap with no wait, so the swap has to
            // happen within the click.
            View form = shown(screen, BusinessCardEditFragment.class);
            assertEquals("张三", text(form, R.id.card_edit_name));
            assertEquals("13800000001", text(form, R.id.card_edit_phone));
            ((EditText) form.findViewById(R.id.card_edit_job_title)).setText("合伙人");
            ((EditText) form.findViewById(R.id.card_edit_motto)).setText("长期主义");
            Backend.click(form.findViewById(R.id.card_edit_save));

            // Waits on the stored row, then checks that the fields the form did not touch, such as
            // address, head image and invitation code, kept their values.
            Backend.idleUntil(() -> "合伙人".equals(card(1).get("mpCareer").getAsString()));
            JsonObject stored = card(1);
            assertEquals("长期主义", stored.get("mpMotto").getAsString());
            assertEquals("北京市海淀区中关村大街1号", stored.get("mpAddress").getAsString());
            assertEquals("upload/card/1/1.jpg", stored.get("mpHeadImg").getAsString());
            assertEquals("ZH000001", stored.get("inviteNum").getAsString());
            Backend.idleUntil(() -> "名片修改成功".equals(ShadowToast.getTextOfLatestToast()));
            // The screen sets result 201 once the card is saved.
            assertEquals(201, shadowOf(screen).getResultCode());
            // The same show view comes back, so the show fragment is kept rather than rebuilt.
            assertSame(card, shown(screen, BusinessCardShowFragment.class));
            assertEquals("合伙人", text(card, R.id.card_show_job_title));
            assertEquals("长期主义", text(card, R.id.card_show_motto));

            // shared as a picture of the card: WeChat's SDK takes it (and the window frees it)
            assertTrue(shareAndTap(card, R.id.share_popup_weixin).isRecycled());
            // Each of the two share targets leaves the bitmap recycled.
            assertTrue(shareAndTap(card, R.id.share_popup_friendscircle).isRecycled());
            // Cancelling shares nothing and leaves the bitmap usable.
            assertFalse(shareAndTap(card, R.id.share_popup_cancel).isRecycled());
        } finally {
            synchronized (server.store()) {
                List<JsonObject> cards = server.store().table("businessCards");
                // indexOf compares rows by content, finding the edited row so the copy goes back
                // in the same position.
                cards.set(cards.indexOf(card(1)), seed);
            }
        }
    }

    @Test
    public void aMemberWithoutACardFillsTheEmptyFormWithAPicture() throws Exception {
        // Member 2 has no card, so the screen opens straight on the empty form.
        Backend.signIn(2, "13900000002");
        try {
            BusinessCardActivity screen = open(BusinessCardActivity.class);
            Backend.idleUntil(() -> shown(screen, BusinessCardEditFragment.class) != null);
            View form = shown(screen, BusinessCardEditFragment.class);
            // The empty form leaves even the name blank.
            assertEquals("", text(form, R.id.card_edit_name));

            Backend.click(form.findViewById(R.id.card_edit_picture));
            Intent crop = pickFromGallery(screen);
            // The card picture is cropped to 410 by 600, not square like the head image.
            assertEquals(410, crop.getIntExtra("aspectX", 0));
            assertEquals(600, crop.getIntExtra("aspectY", 0));
            Bitmap cropped = answerCrop(screen, crop);
            // The form shows the crop's bitmap as it is.
            assertSame(cropped, shownBitmap(form, R.id.card_edit_picture));
            ((EditText) form.findViewById(R.id.card_edit_name)).setText("李四");
            ((EditText) form.findViewById(R.id.card_edit_company)).setText("星海科技");
            ((EditText) form.findViewById(R.id.card_edit_phone)).setText("13900000002");
            ((EditText) form.findViewById(R.id.card_edit_email)).setText("lisi@xinghai.example");
            Backend.click(form.findViewById(R.id.card_edit_save));

            // The created row appears in the store only after the asynchronous save.
            Backend.idleUntil(() -> card(2) != null);
            JsonObject stored = card(2);
            assertEquals("李四", stored.get("mpMemName").getAsString());
            assertEquals("lisi@xinghai.example", stored.get("mpEmail").getAsString());
            // The card picture's path is built from the member id.
            assertEquals("upload/card/2/2.jpg", stored.get("mpHeadImg").getAsString());
            Backend.idleUntil(() -> "名片创建成功".equals(ShadowToast.getTextOfLatestToast()));
            // fetched again, the card shows the invitation code the server gave it
            Backend.idleUntil(() -> shown(screen, BusinessCardShowFragment.class) != null
                    && text(shown(screen, BusinessCardShowFragment.class), R.id.card_show_invite_num).equals("ZH000002"));
            // The show fragment replaces the form once the card is fetched again.
            View card = shown(screen, BusinessCardShowFragment.class);
            assertEquals("星海科技", text(card, R.id.card_show_company));
            // The show fragment uses the same bitmap object the crop returned.
            assertSame(cropped, shownBitmap(card, R.id.card_show_picture));
            assertNull(shown(screen, BusinessCardEditFragment.class));
        } finally {
            synchronized (server.store()) {
                // Removes the created card by content so later tests again see member 2 without
                // one.
                server.store().table("businessCards").remove(card(2));
            }
        }
    }

    @Test
    public void cardRepliesThatComeLateOrEmpty() {
        // member 2 has no card: the empty form opens though the answer came while in the background
        Backend.signIn(2, "13900000002");
        // Holds the stubbed answer back until the screen has been stopped.
        CountDownLatch stopped = new CountDownLatch(1);
        // The wrapper waits for the latch, at most 10 seconds, then gives the server's own reply,
        // so the reply arrives while the screen is in the background.
        Backend.answering("memberAppAction!gainMemBusinessCard.action", own -> f -> {
            try {
                stopped.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Turns an interrupt into an unchecked exception so the wrapper can stay a plain
                // function.
                throw new IllegalStateException(e);
            }
            return own.apply(f);
        }, () -> {
            ActivityController<BusinessCardActivity> controller = Robolectric.buildActivity(BusinessCardActivity.class).setup();
            try {
                // Pausing and stopping happen before the reply is released.
                controller.pause().stop();
            } finally {
                // Counted down in finally, so the waiting answer is released even if pausing
                // throws.
                stopped.countDown();
            }
            Backend.allAnswered();
            // Back in front, the screen must show the empty form for the reply it got while
            // stopped.
            controller.start().resume();
            Backend.idleUntil(() -> shown(controller.get(), BusinessCardEditFragment.class) != null);
        });

        // a save the backend does not answer (an HTTP 404) reports no change
        Backend.signIn(1, "13800000001");
        BusinessCardActivity screen = open(BusinessCardActivity.class);
        Backend.idleUntil(() -> shown(screen, BusinessCardShowFragment.class) != null);
        // Member 1 has a card, so the show fragment opens first and its edit button leads to the
        // form.
        Backend.click(shown(screen, BusinessCardShowFragment.class).findViewById(R.id.card_show_edit));
        View form = shown(screen, BusinessCardEditFragment.class);
        ((EditText) form.findViewById(R.id.card_edit_job_title)).setText("合伙人");
        // The replacement ignores the server's own handler and gives no answer.
        Backend.answering("memberAppAction!editMemBusinessCard.action", own -> null, () -> {
            Backend.click(form.findViewById(R.id.card_edit_save));
            Backend.allAnswered();
        });
        // The result stays at the default, cancelled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // The stored job title still holds its seeded value.
        assertEquals("投资经理", card(1).get("mpCareer").getAsString());
    }

    @Test
    public void requiredFieldsStopTheSave() {
        Backend.signIn(2, "13900000002");
        Store.Member member = server.store().member(2);
        PersonalInformationActivity profile = open(PersonalInformationActivity.class);
        View page = profile.getWindow().getDecorView();
        // Waits for the stored nickname before clearing it.
        Backend.idleUntil(() -> text(page, R.id.infomation_edit_nickname).equals(member.memName));
        edit(page, R.id.infomation_edit_nickname, "");
        Backend.click(page.findViewById(R.id.information_edit_save));
        // An empty nickname is stopped before any request: a toast, the screen stays open, the
        // store is unchanged.
        assertEquals(profile.getString(R.string.nickname_is_null), ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());
        assertEquals("李四", member.memName);

        // the card needs a name and a mobile, in the right forms, and a valid email when one is given
        BusinessCardActivity screen = open(BusinessCardActivity.class);
        // Member 2 has no card, so the form opens empty.
        Backend.idleUntil(() -> shown(screen, BusinessCardEditFragment.class) != null);
        View form = shown(screen, BusinessCardEditFragment.class);
        ((EditText) form.findViewById(R.id.card_edit_name)).setText("李四");
        Backend.click(form.findViewById(R.id.card_edit_save));
        // A name without a mobile is refused.
        assertEquals(screen.getString(R.string.card_name_phone_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.card_edit_phone)).setText("1390000");
        Backend.click(form.findViewById(R.id.card_edit_save));
        // A seven-digit mobile is refused as wrongly formed.
        assertEquals(screen.getString(R.string.phone_is_wrong), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.card_edit_phone)).setText("13900000002");
        ((EditText) form.findViewById(R.id.card_edit_email)).setText("lisi@");
        Backend.click(form.findViewById(R.id.card_edit_save));
        // An email with nothing after the @ is refused.
        assertEquals(screen.getString(R.string.invalid_email_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shown(screen, BusinessCardShowFragment.class));
        // None of the refused saves created a card.
        assertNull(card(2));
    }
}
