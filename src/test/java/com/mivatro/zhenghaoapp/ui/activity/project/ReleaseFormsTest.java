/*
 * Publishes projects, crowdfunding projects and talent profiles through their forms as member 2,
 * then reads the stub server's rows to check what the app sent, including the upload paths built
 * from each row's id. Two tests then mark the new row turned down, reopen its form with the row's
 * id and review state, and check that the form reloads and a second release updates the same row.
 * The rest check the album adapter and the checks that block a release, comparing row counts
 * before and after so they hold whatever earlier tests stored. The picker and release helpers
 * expect the newest dialog to be the one the last tap opened.
 */
package com.mivatro.zhenghaoapp.ui.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.home.ReleaseTalentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Publishing a project, a crowdfunding project and a talent profile, and re-editing one turned down. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseFormsTest {
    /**
     * Holds the PNG files handed back as gallery results; a fresh directory for each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Its store is read directly to see what each release wrote.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        // Every test acts as member 2, which publication(String) filters on.
        Backend.signIn(2, "13900000002");
    }

    /** The form of a publication as the member's list opens it (PostProjectDisplayFragment). */
    private static <T extends Activity> T reopen(Class<T> type, JsonObject row) {
        // pro_id comes from the row's id and sh_type from its review state.
        return Backend.open(type, new Intent().putExtra("pro_id", row.get("id").getAsLong())
                .putExtra("sh_type", row.get("shType").getAsString()));
    }

    private static void type(Activity form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    private static String text(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Waits for the picker the tap opened, sets its columns and confirms with the header's button. */
    private static void pick(int confirmId, int... values) {
        // A one-element array lets the lambda keep the dialog it found.
        Dialog[] shown = new Dialog[1];
        Backend.idleUntil(() -> {
            shown[0] = ShadowDialog.getLatestDialog();
            // Waits until the newest dialog shows and holds the given confirm button, which tells
            // the option picker from the time picker.
            return shown[0] != null && shown[0].isShowing() && shown[0].findViewById(confirmId) != null;
        });
        List<NumberPicker> columns = new ArrayList<>();
        // Pickers are gathered once, after the wait, in layout order.
        collectColumns(shown[0].getWindow().getDecorView(), columns);
        for (int i = 0; i < values.length; i++) {
            // Values go to columns in the order found; for the district, 0 and 2 set the first two
            // columns and give 北京市|朝阳区 in the form.
            columns.get(i).setValue(values[i]);
        }
        Backend.click(shown[0].findViewById(confirmId));
    }

    /**
     * NumberPicker is tested first because it is itself a ViewGroup, so its own inner views are
     * never walked.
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

    /** A small real PNG file, as the gallery holds it. */
    private File png(String name) throws Exception {
        // Written into the test's temporary folder under the given name, which the stored upload
        // path keeps.
        return Backend.png(folder.getRoot(), name);
    }

    /** Taps the title's release button and confirms in the ReleaseDialog. */
    private static void release(Activity form, int releaseId) {
        Backend.click(form.findViewById(releaseId));
        // Confirms in the newest dialog, so the tap must have opened the release dialog.
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.relaese_dialog_confirm));
    }

    private JsonObject publication(String proName) {
        // Member 2's first row with that project name, or null until the release has been stored.
        return Backend.rowsOf(server, "publications").stream()
                .filter(r -> r.get("memId").getAsLong() == 2 && r.get("proName").getAsString().equals(proName))
                .findFirst().orElse(null);
    }

    private JsonObject publication(long id) {
        // The id is matched as a string.
        return server.store().find("publications", "id", String.valueOf(id));
    }

    /** Review turns the publication down (the back office, which the app does not reach). */
    private void turnDown(JsonObject row) {
        synchronized (server.store()) {
            // Set under the store's lock; a release of the reopened form must bring it back to
            // "1".
            row.addProperty("shType", "3");
        }
    }

    @Test
    public void publishAProjectAndReEditItWhenTurnedDown() throws Exception {
        ReleaseProjectActivity form = Backend.open(ReleaseProjectActivity.class, new Intent());
        type(form, R.id.release_content_company_name, "茶园溯源平台");
        type(form, R.id.release_content_register_capital, "800");
        type(form, R.id.release_content_main_business, "茶叶溯源");
        type(form, R.id.release_content_project_summary, "为茶农和茶企提供从采摘到销售的溯源服务。");
        type(form, R.id.release_content_mobile_number, "13900000002");
        Backend.click(form.findViewById(R.id.release_content_belong_industry));
        // Column value 2 shows 教育; after the re-release the stored industryId is 3.
        pick(R.id.picker_view_confirm, 2);
        Backend.click(form.findViewById(R.id.release_content_company_size));
        pick(R.id.picker_view_confirm, 1);
        Backend.click(form.findViewById(R.id.release_content_company_stage));
        pick(R.id.picker_view_confirm, 1);
        Backend.click(form.findViewById(R.id.release_content_belong_district));
        pick(R.id.picker_view_confirm, 0, 2);
        assertEquals("北京市|朝阳区", text(form, R.id.release_content_belong_district));
        Backend.click(form.findViewById(R.id.release_uplaod_conver_image));
        // The cover takes one picture, the gallery below takes two.
        Backend.pickImages(form, png("cover.png"));
        Backend.click(form.findViewById(R.id.release_buttom_uploadimg));
        Backend.pickImages(form, png("hall.png"), png("field.png"));
        release(form, R.id.release_title_release);

        Backend.idleUntil(() -> publication("茶园溯源平台") != null);
        JsonObject row = publication("茶园溯源平台");
        // Upload paths are built from the new row's id.
        String dir = "upload/pro/" + row.get("id").getAsString() + "/";
        // proType is "1" for this form and "2" for the crowdfunding form.
        assertEquals("1", row.get("proType").getAsString());
        assertEquals("1", row.get("shType").getAsString());
        // The capital typed as text is stored as a number.
        assertEquals(800, row.get("capital").getAsLong());
        assertEquals("教育", row.get("industry").getAsString());
        assertEquals("20-99人", row.get("companySize").getAsString());
        assertEquals("天使轮", row.get("prostage").getAsString());
        assertEquals("北京市", row.get("province").getAsString());
        assertEquals("朝阳区", row.get("cityName").getAsString());
        assertEquals(dir + "cover.png", row.get("coverImg").getAsString());
        assertEquals(dir + "hall.png", row.get("imgUrl").getAsString());
        assertEquals(dir + "field.png", row.get("imgUrl2").getAsString());
        // The form finishes only after the release has been answered.
        Backend.idleUntil(form::isFinishing);

        turnDown(row);
        ReleaseProjectActivity again = reopen(ReleaseProjectActivity.class, row);
        // Waits for the stored values to be loaded back into the form.
        Backend.idleUntil(() -> text(again, R.id.release_content_company_name).equals("茶园溯源平台"));
        assertEquals("800", text(again, R.id.release_content_register_capital));
        assertEquals("教育", text(again, R.id.release_content_belong_industry));
        assertEquals("北京市|朝阳区", text(again, R.id.release_content_belong_district));
        type(again, R.id.release_content_main_business, "茶叶溯源与品鉴");
        release(again, R.id.release_title_release);

        // The re-release is done once the review state is back to "1".
        Backend.idleUntil(() -> "1".equals(publication(row.get("id").getAsLong()).get("shType").getAsString()));
        JsonObject edited = publication(row.get("id").getAsLong());
        assertEquals("茶叶溯源与品鉴", edited.get("mainBiz").getAsString());
        assertEquals(3, edited.get("industryId").getAsLong());
        // The image paths survive though no pictures were picked again.
        assertEquals(dir + "cover.png", edited.get("coverImg").getAsString());
        assertEquals(dir + "hall.png", edited.get("imgUrl").getAsString());
        assertEquals(dir + "field.png", edited.get("imgUrl2").getAsString());
        // Exactly one row has this id, so the re-release updated the row rather than adding one.
        assertEquals(1, Backend.rowsOf(server, "publications").stream()
                .filter(r -> r.get("id").equals(row.get("id"))).count());
    }

    /** Fills the crowdfunding form, dates through the time picker (year, month, day columns). */
    private void fillChip(ReleaseChipActivity form, String name, String mobile, int[] begin, int[] end) throws Exception {
        type(form, R.id.release_chip_content_project_name, name);
        type(form, R.id.release_chip_content_project_amount, "200000");
        type(form, R.id.release_chip_content_mobile, mobile);
        // Begin and end dates go through the time picker as year, month and day columns.
        Backend.click(form.findViewById(R.id.release_chip_content_begintime));
        pick(R.id.time_picker_confirm, begin);
        Backend.click(form.findViewById(R.id.release_chip_content_endtime));
        pick(R.id.time_picker_confirm, end);
        type(form, R.id.release_chip_detail_brief, "把古镇老宅改造成民宿，由村民合作经营。");
        type(form, R.id.release_chip_detail_way, "每份1000元，每人最多10份");
        type(form, R.id.release_chip_detail_repay, "按年分红并赠送住宿券");
        Backend.click(form.findViewById(R.id.release_chip_uplaod_conver_image));
        Backend.pickImages(form, png("house.png"));
        Backend.click(form.findViewById(R.id.release_chip_buttom_uploadimg));
        Backend.pickImages(form, png("yard.png"));
    }

    @Test
    public void publishACrowdfundingProjectAndReEditItWhenTurnedDown() throws Exception {
        // dates of next year, within the picker's range
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // For a year Y the begin date is Y+1 then -01-15; month value 1 shows as 01, so the
        // picker's months start at 1.
        String begin = year + "-01-15";
        String end = year + "-06-30";
        ReleaseChipActivity form = Backend.open(ReleaseChipActivity.class, new Intent());
        fillChip(form, "古镇民宿众筹", "13900000002", new int[]{year, 1, 15}, new int[]{year, 6, 30});
        // The form shows the picked date as year-month-day.
        assertEquals(begin, text(form, R.id.release_chip_content_begintime));
        release(form, R.id.release_chip_title_release);

        Backend.idleUntil(() -> publication("古镇民宿众筹") != null);
        JsonObject row = publication("古镇民宿众筹");
        String dir = "upload/pro/" + row.get("id").getAsString() + "/";
        assertEquals("2", row.get("proType").getAsString());
        assertEquals("1", row.get("shType").getAsString());
        // The amount typed as text is stored as a number.
        assertEquals(200000, row.get("zcAmount").getAsLong());
        assertEquals(begin, row.get("zcBeginTime").getAsString());
        assertEquals(end, row.get("zcEndTime").getAsString());
        assertEquals("每份1000元，每人最多10份", row.get("tzmode").getAsString());
        assertEquals("按年分红并赠送住宿券", row.get("tzReturn").getAsString());
        assertEquals(dir + "house.png", row.get("coverImg").getAsString());
        assertEquals(dir + "yard.png", row.get("imgUrl").getAsString());

        turnDown(row);
        ReleaseChipActivity again = reopen(ReleaseChipActivity.class, row);
        Backend.idleUntil(() -> text(again, R.id.release_chip_content_project_name).equals("古镇民宿众筹"));
        assertEquals("把古镇老宅改造成民宿，由村民合作经营。", text(again, R.id.release_chip_detail_brief));
        assertEquals("按年分红并赠送住宿券", text(again, R.id.release_chip_detail_repay));
        // The end date is reloaded in the same year-month-day form.
        assertEquals(end, text(again, R.id.release_chip_content_endtime));
        type(again, R.id.release_chip_content_project_amount, "250000");
        release(again, R.id.release_chip_title_release);

        Backend.idleUntil(() -> "1".equals(publication(row.get("id").getAsLong()).get("shType").getAsString()));
        JsonObject edited = publication(row.get("id").getAsLong());
        // Only the amount changes; the rest of the row keeps its values.
        assertEquals(250000, edited.get("zcAmount").getAsLong());
        assertEquals("按年分红并赠送住宿券", edited.get("tzReturn").getAsString());
        assertEquals(dir + "house.png", edited.get("coverImg").getAsString());
        assertEquals(dir + "yard.png", edited.get("imgUrl").getAsString());
    }

    private JsonObject talent(String peName) {
        // The first talent profile with that name, from any member, or null if none.
        return Backend.rowsOf(server, "talentProfiles").stream()
                .filter(r -> r.get("peName").getAsString().equals(peName)).findFirst().orElse(null);
    }

    /** Fills the talent form's personal fields and gender (the second choice, female). */
    private static void fillTalent(ReleaseTalentActivity form, String name, String mobile) {
        type(form, R.id.release_content_name, name);
        type(form, R.id.release_content_contact_way, mobile);
        type(form, R.id.release_content_graduate_university, "浙江大学");
        type(form, R.id.release_content_study_major, "工业设计");
        Backend.click(form.findViewById(R.id.release_content_gender));
        // Picker value 1 is the second gender choice, stored as sex "2".
        pick(R.id.picker_view_confirm, 1);
    }

    @Test
    public void publishATalentProfile() throws Exception {
        ReleaseTalentActivity form = Backend.open(ReleaseTalentActivity.class, new Intent());
        fillTalent(form, "林晓雯", "13900000002");
        Backend.click(form.findViewById(R.id.release_content_post));
        // Column value 2 shows UI设计师 and is stored as jobSearch 3.
        pick(R.id.picker_view_confirm, 2);
        assertEquals("UI设计师", text(form, R.id.release_content_post));
        Backend.click(form.findViewById(R.id.release_uplaod_conver_image));
        Backend.pickImages(form, png("portrait.png"));
        RecyclerView works = (RecyclerView) form.findViewById(R.id.release_upload_works_rv);
        // The works album starts with one tile at position 0; tapping its image opens the gallery.
        Backend.click(works.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.album_item_image));
        Backend.pickImages(form, png("poster.png"), png("logo.png"));
        release(form, R.id.release_title_release);

        Backend.idleUntil(() -> talent("林晓雯") != null);
        JsonObject row = talent("林晓雯");
        String dir = "upload/talent/" + row.get("peId").getAsString() + "/";
        assertEquals(2, row.get("memId").getAsLong());
        assertEquals("1", row.get("shType").getAsString());
        assertEquals("2", row.get("sex").getAsString());
        assertEquals("13900000002", row.get("mobile").getAsString());
        assertEquals("浙江大学", row.get("peGraSchool").getAsString());
        assertEquals("工业设计", row.get("peMajor").getAsString());
        assertEquals(3, row.get("jobSearch").getAsLong());
        assertEquals("UI设计师", row.get("jobSearchName").getAsString());
        assertEquals(dir + "portrait.png", row.get("peCoverImg").getAsString());
        JsonArray stored = row.getAsJsonArray("works");
        // Both works are stored, in the order they were picked.
        assertEquals(2, stored.size());
        assertEquals(dir + "poster.png", stored.get(0).getAsJsonObject().get("imgUrl").getAsString());
        assertEquals(dir + "logo.png", stored.get(1).getAsJsonObject().get("imgUrl").getAsString());
    }

    @Test
    public void aFullAlbumGetsItsAddTileBackWhenAnImageIsRemoved() throws Exception {
        ReleaseTalentActivity form = Backend.open(ReleaseTalentActivity.class, new Intent());
        RecyclerView certificates = (RecyclerView) form.findViewById(R.id.release_upload_certificate_rv);
        // Three pictures fill the certificate album.
        Backend.click(certificates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.album_item_image));
        Backend.pickImages(form, png("a.png"), png("b.png"), png("c.png"));
        RecyclerView.Adapter<?> album = certificates.getAdapter();
        // With three pictures there is no add tile, so the adapter holds exactly three items.
        assertEquals(3, album.getItemCount());
        // the list is told of each change in the number of its items
        int[] told = {album.getItemCount()};
        // Counts the items removed and inserted the adapter reports, starting from its current
        // size.
        album.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                told[0] -= itemCount;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0] += itemCount;
            }
        });
        // Removing the first picture leaves two pictures and brings the add tile back, so the
        // count stays 3 while the observer sees one removal and one insertion.
        Backend.click(certificates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.album_item_minus));
        assertEquals(3, album.getItemCount());
        // The reported changes must add up to the real count, so the list was told of both.
        assertEquals(album.getItemCount(), told[0]);
    }

    @Test
    public void missingFieldsStopTheRelease() {
        // Rows stored before, to show that no refused release adds one.
        int publications = Backend.rowsOf(server, "publications").size();
        ReleaseProjectActivity project = Backend.open(ReleaseProjectActivity.class, new Intent());
        type(project, R.id.release_content_company_name, "未填完的项目");
        // an amount that is no number counts as missing
        type(project, R.id.release_content_register_capital, ".");
        // The project is refused with the missing-information toast.
        release(project, R.id.release_title_release);
        assertEquals(project.getString(R.string.full_infornation), ShadowToast.getTextOfLatestToast());
        ReleaseChipActivity chip = Backend.open(ReleaseChipActivity.class, new Intent());
        type(chip, R.id.release_chip_content_project_amount, ".");
        release(chip, R.id.release_chip_title_release);
        // The crowdfunding form refuses an amount of "." the same way.
        assertEquals(chip.getString(R.string.full_infornation), ShadowToast.getTextOfLatestToast());
        assertEquals(publications, Backend.rowsOf(server, "publications").size());

        // a talent profile needs its photo
        int talents = Backend.rowsOf(server, "talentProfiles").size();
        ReleaseTalentActivity talent = Backend.open(ReleaseTalentActivity.class, new Intent());
        // Every field but the photo is filled.
        fillTalent(talent, "没有头像", "13900000002");
        release(talent, R.id.release_title_release);
        assertEquals(talent.getString(R.string.full_infornation), ShadowToast.getTextOfLatestToast());
        // The refused talent profile added no row.
        assertEquals(talents, Backend.rowsOf(server, "talentProfiles").size());
    }

    @Test
    public void crowdfundingMobileAndDatesAreChecked() throws Exception {
        int publications = Backend.rowsOf(server, "publications").size();
        ReleaseChipActivity form = Backend.open(ReleaseChipActivity.class, new Intent());
        // Both the seven-digit mobile and the end date before the begin date are wrong; the mobile
        // is checked first.
        fillChip(form, "日期颠倒的众筹", "1390000", new int[]{2018, 3, 20}, new int[]{2018, 1, 10});
        release(form, R.id.release_chip_title_release);
        assertEquals(form.getString(R.string.input_format_mobile), ShadowToast.getTextOfLatestToast());

        type(form, R.id.release_chip_content_mobile, "13900000002");
        release(form, R.id.release_chip_title_release);
        // With the mobile fixed, the reversed dates are refused next.
        assertEquals(form.getString(R.string.endtime_bigger), ShadowToast.getTextOfLatestToast());
        assertEquals(publications, Backend.rowsOf(server, "publications").size());
        // Nothing was stored and the form stays open.
        assertFalse(form.isFinishing());
    }
}
