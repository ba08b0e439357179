/*
 * Robolectric tests drive MineProjectActivity as member 1 against the StubServer, through a
 * controller that is kept so a test can recreate the screen. A list is read once its loading view
 * is gone, by scrolling to each row at adapter position index plus one. follow checks the next
 * started intent and builds that activity from it, so its extras reach the new screen. Expected
 * names and review labels come from the store's publications for member 1, which the published
 * list must match in order. Other lists are chosen from the title's tag window.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.home.ProjectDetailActivity;
import com.mivatro.zhenghaoapp.ui.activity.project.ReleaseChipActivity;
import com.mivatro.zhenghaoapp.ui.activity.project.ReleaseProjectActivity;
import com.mivatro.zhenghaoapp.ui.fragment.project.FinancingProjectDisplayFragment;
import com.mivatro.zhenghaoapp.ui.fragment.project.InvestmentProjectDisplayFragment;
import com.mivatro.zhenghaoapp.ui.fragment.project.PostProjectDisplayFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** My projects: what the member published and its review, the fund-raising ones and the investments. */
@RunWith(RobolectricTestRunner.class)
public class MineProjectActivityTest {
    private StubServer server;
    /**
     * Kept so aRecreatedScreenShowsOneListAndKeepsItsTabs can recreate the activity through the
     * same lifecycle driver.
     */
    private ActivityController<MineProjectActivity> controller;
    private MineProjectActivity activity;

    @Before
    public void setUp() {
        server = Backend.server();
        Backend.signIn(1, "13800000001");
        controller = Robolectric.buildActivity(MineProjectActivity.class).setup();
        activity = controller.get();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be followed only
        // once.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Building with the started intent passes its extras, such as pro_id, on to the new
        // activity.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static RecyclerView loaded(View page) {
        Backend.idleUntil(() -> page.findViewById(R.id.orginal_display_loading_view).getVisibility() == View.GONE);
        return (RecyclerView) page.findViewById(R.id.original_display_rv);
    }

    private RecyclerView loaded(Class<? extends Fragment> type) {
        return loaded(fragment(activity, type).getView());
    }

    /**
     * Only top-level fragments are searched here, and a miss throws instead of returning null.
     */
    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Picks a list from the tag window the title's 筛选 opens. */
    private void showList(int tag) {
        // The title's right text opens the tag window holding the list choices.
        Backend.click(activity.findViewById(R.id.bar_right_text));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView tags = (RecyclerView) window.getContentView().findViewById(R.id.rv_collection_more);
        Backend.idleUntil(() -> tags.findViewHolderForAdapterPosition(tag) != null);
        Backend.click(tags.findViewHolderForAdapterPosition(tag).itemView);
        assertFalse(window.isShowing());
    }

    private static View row(RecyclerView list, int index) {
        list.scrollToPosition(index + 1);
        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(index + 1) != null);
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < Backend.rows(list); i++) {
            texts.add(text(row(list, i), textId));
        }
        return texts;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private List<JsonObject> publicationsOfMember1() {
        // The store's order is kept, since the published list must show rows in that same order.
        return Backend.rowsOf(server, "publications").stream()
                .filter(r -> r.get("memId").getAsLong() == 1).collect(Collectors.toList());
    }

    @Test
    public void publishedProjectsShowTheirReviewAndATurnedDownOneReopensItsForm() {
        assertEquals(activity.getString(R.string.posted_project), text(activity.getWindow().getDecorView(), R.id.bar_title));
        List<JsonObject> published = publicationsOfMember1();
        RecyclerView list = loaded(PostProjectDisplayFragment.class);
        List<String> names = published.stream().map(r -> r.get("proName").getAsString()).collect(Collectors.toList());
        assertEquals(names, texts(list, R.id.tv_project_name));
        // shType 1 to 3 map to in review, passed and turned down; index 0 has no label, so a row
        // with shType 0 would yield null and fail the comparison.
        String[] review = {null, "审核中", "审核通过", "审核未通过"};
        assertEquals(published.stream().map(r -> review[r.get("shType").getAsInt()]).collect(Collectors.toList()),
                texts(list, R.id.tv_status));

        // project 6, turned down, reopens the project form with what was published
        Backend.click(row(list, names.indexOf("社区团购小程序")));
        // peek leaves the intent queued so follow can still consume it and build the form.
        Intent reedit = shadowOf(activity).peekNextStartedActivity();
        assertEquals(6L, reedit.getLongExtra("pro_id", -1));
        // sh_type goes as the string "3", the turned-down state.
        assertEquals("3", reedit.getStringExtra("sh_type"));
        ReleaseProjectActivity form = follow(activity, ReleaseProjectActivity.class);
        Backend.idleUntil(() -> text(form.getWindow().getDecorView(), R.id.release_content_company_name).equals("社区团购小程序"));
        assertEquals("社区生鲜团购", text(form.getWindow().getDecorView(), R.id.release_content_main_business));

        // the turned-down crowdfunding project 7 reopens the crowdfunding form
        Backend.click(row(list, names.indexOf("独立书店众筹")));
        // A crowdfunding project reopens a different form, checked by class name only.
        Intent chip = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReleaseChipActivity.class.getName(), chip.getComponent().getClassName());
        assertEquals(7L, chip.getLongExtra("pro_id", -1));

        // project 1 passed: its detail opens
        Backend.click(row(list, names.indexOf("智能仓储机器人")));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1L, detail.getLongExtra("item_id", -1));
    }

    @Test
    public void fundRaisingProjectsShowWhoInvested() {
        showList(1);
        assertEquals(activity.getString(R.string.mine_chip), text(activity.getWindow().getDecorView(), R.id.bar_title));
        RecyclerView list = loaded(FinancingProjectDisplayFragment.class);
        // of member 1's publications only project 1 passed review
        assertEquals(Arrays.asList("智能仓储机器人"), texts(list, R.id.tv_project_name));
        // The description row must show the stored content of publication 1.
        assertEquals(server.store().find("publications", "id", "1").get("content").getAsString(),
                text(row(list, 0), R.id.tv_project_descript));

        Backend.click(row(list, 0));
        FinancingDetailActivity detail = follow(activity, FinancingDetailActivity.class);
        // The detail's first fragment holds the investment records list.
        RecyclerView records = loaded(detail.getSupportFragmentManager().getFragments().get(0).getView());
        View page = detail.getWindow().getDecorView();
        assertEquals("智能仓储机器人", text(page, R.id.tv_project_name));
        assertEquals("¥ 100000.00", text(page, R.id.tv_money_sum));
        // Records are shown newest first, with one amount per investor.
        assertEquals(Arrays.asList("2026-12-12 09:30", "2026-12-02 10:00", "2026-11-10 15:20"), texts(records, R.id.tv_time));
        assertEquals(Arrays.asList("投资20000元", "投资30000元", "投资50000元"), texts(records, R.id.tv_money));
        assertEquals("李四", text(row(records, 0), R.id.tv_name));
        assertEquals("上海市", text(row(records, 0), R.id.tv_province));
    }

    /** The lists in the screen's container, or those of them shown. */
    private List<Fragment> lists(boolean shownOnly) {
        // Only fragments placed in the screen's container count, and shownOnly further keeps the
        // visible ones.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.m_fragmentlayout && (f.isVisible() || !shownOnly)).collect(Collectors.toList());
    }

    @Test
    public void aRecreatedScreenShowsOneListAndKeepsItsTabs() {
        showList(1);
        loaded(FinancingProjectDisplayFragment.class);
        // recreate destroys and rebuilds the activity; exactly two lists afterwards shows restored
        // fragments were not doubled by fresh ones, and only the published list must be visible.
        controller.recreate();
        activity = controller.get();
        Backend.allAnswered();
        assertEquals(2, lists(false).size());
        assertEquals(Arrays.asList(PostProjectDisplayFragment.class), lists(true).stream().map(Object::getClass).collect(Collectors.toList()));
        showList(1);
        assertEquals(2, lists(false).size());
        assertEquals(Arrays.asList(FinancingProjectDisplayFragment.class), lists(true).stream().map(Object::getClass).collect(Collectors.toList()));
    }

    @Test
    public void theTabWindowOpensBelowApi19Too() {
        int sdk = Build.VERSION.SDK_INT;
        // The SDK level is faked as 18 just for opening the window and restored in finally so
        // other tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
        try {
            showList(2);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(activity.getString(R.string.mint_investment), text(activity.getWindow().getDecorView(), R.id.bar_title));
    }

    @Test
    public void investmentsShowTheirProgress() {
        showList(2);
        RecyclerView list = loaded(InvestmentProjectDisplayFragment.class);
        // latest investment first: project 2 (November), then crowdfunding project 117 (October)
        assertEquals(Arrays.asList("社区医疗云平台", "胡同小剧场"), texts(list, R.id.tv_project_name));

        Backend.click(row(list, 1));
        // Row 1 is the crowdfunding project, the second by recency.
        InvestmentDetailActivity detail = follow(activity, InvestmentDetailActivity.class);
        RecyclerView records = loaded(detail.getSupportFragmentManager().getFragments().get(0).getView());
        View page = detail.getWindow().getDecorView();
        assertEquals("胡同小剧场", text(page, R.id.tv_project_name));
        // The sum 8000 equals the two records, 3000 plus 5000.
        assertEquals("8000", text(page, R.id.tv_money_sum));
        assertEquals(Arrays.asList("2026-10-10 16:45", "2026-09-15 11:30"), texts(records, R.id.tv_time));
        assertEquals(Arrays.asList("3000.00", "5000.00"), texts(records, R.id.tv_points));
    }
}
