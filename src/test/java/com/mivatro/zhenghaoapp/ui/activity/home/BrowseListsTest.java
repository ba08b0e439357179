package com.mivatro.zhenghaoapp.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.change.ExpertPartnerDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.change.RoadshowDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.project.ReleaseChipActivity;
import com.mivatro.zhenghaoapp.ui.activity.project.ReleaseProjectActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.BusinessDisplayFragment;
import com.mivatro.zhenghaoapp.ui.fragment.display.CompanyPartnerDisplayFragment;
import com.mivatro.zhenghaoapp.ui.fragment.display.ExpertDisplayFragment;
import com.mivatro.zhenghaoapp.ui.fragment.display.ProjectChipFragment;
import com.mivatro.zhenghaoapp.ui.fragment.display.ProjectShowFragment;
import com.mivatro.zhenghaoapp.ui.fragment.display.TalentDisplayFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The browsing lists: what each shows from the stand-in, its filter, its release button, and the paging rules. */
@RunWith(RobolectricTestRunner.class)
public class BrowseListsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        Backend.signIn(1, "13800000001");
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Backend.open(type, new Intent());
    }

    private static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.original_display_rv);
    }

    /** The list of the fragment of that class (switchers show several lists with one id). */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        return list(fragment(activity, type).getView());
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static void assertRows(RecyclerView list, int rows) {
        Backend.idleUntil(() -> Backend.rows(list) == rows);
    }

    /** The text of each row's view, scrolling to each row as a person would. */
    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < Backend.rows(list); i++) {
            // Adapter position 0 is the refresh header, so row i sits at position i + 1; for
            // example the first row is read at position 1.
            int position = i + 1;
            list.scrollToPosition(position);
            // The scrolled-to row gets a view holder only after layout runs on the main looper.
            Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The names the stand-in's seed gives the rows with these ids. */
    private List<String> names(String table, String idField, String nameField, long... ids) {
        List<String> names = new ArrayList<>();
        for (long id : ids) {
            // find matches the id as a String, so the long id is converted; a missing row would
            // throw here.
            names.add(server.store().find(table, idField, String.valueOf(id)).get(nameField).getAsString());
        }
        return names;
    }

    /** Scrolled to the end, the list asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        // The last adapter position is the load-more footer; after layout, the idle scroll state
        // is delivered by hand so the list reacts as if a scroll had come to rest there.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The line the load-more footer shows, or null while it takes no space. */
    private static String footer(RecyclerView list) {
        // The footer's first child is its content; the content's second child holds the line,
        // which is read only while the content is VISIBLE.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(last) != null);
        ViewGroup content = (ViewGroup) ((ViewGroup) list.findViewHolderForAdapterPosition(last).itemView).getChildAt(0);
        return content.getVisibility() == View.VISIBLE ? ((TextView) content.getChildAt(1)).getText().toString() : null;
    }

    /** Opens the filter window from the title's right text, as a person does. */
    private static PopupWindow openFilter(Activity activity) {
        Backend.click(activity.findViewById(R.id.base_title_right_text));
        // The filter window is a PopupWindow, so it is found through Robolectric's record of the
        // latest popup rather than the activity's views.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(true, window.isShowing());
        return window;
    }

    /** Waits for a tag group's tags from the stand-in and taps those at the positions. */
    private static void tapTags(ViewGroup tags, int count, int... positions) {
        Backend.idleUntil(() -> tags.getChildCount() == count);
        for (int position : positions) {
            Backend.click(tags.getChildAt(position));
        }
    }

    private static void confirm(PopupWindow window) {
        Backend.click(window.getContentView().findViewById(R.id.filter_confirm));
        // Confirming must close the window; the list then reloads with the chosen tags.
        assertEquals(false, window.isShowing());
    }

    /** The tag group of ProjectFilterWindow's section: 0 industry, 1 stage, 2 city. */
    private static ViewGroup section(PopupWindow window, int index) {
        ViewGroup sections = (ViewGroup) window.getContentView().findViewById(R.id.filter_window_container);
        // Each section wraps its tags in a view with the same id, so the section is chosen by
        // child index before the id lookup.
        return (ViewGroup) sections.getChildAt(index).findViewById(R.id.base_filter_window_fl);
    }

    private static void assertStarts(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // activity started.
        assertEquals(expected.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void projectShowcaseFiltersByIndustryAndOpensTheProjectForm() {
        // Fully qualified because this test's own package has another ProjectDisplayActivity, the
        // one with the crowdfunding tab.
        com.mivatro.zhenghaoapp.ui.activity.change.ProjectDisplayActivity activity =
                open(com.mivatro.zhenghaoapp.ui.activity.change.ProjectDisplayActivity.class);
        RecyclerView list = list(activity, ProjectShowFragment.class);
        // 12 rows is one full page of the seed's projects.
        assertRows(list, 12);

        PopupWindow window = openFilter(activity);
        // industries of the seed: 全部, 互联网 (1), 医疗健康, 教育, 新能源, 消费
        tapTags(section(window, 0), 6, 1);
        confirm(window);
        assertRows(list, 4);
        assertEquals(names("projects", "proId", "proName", 1, 10, 15, 19), texts(list, R.id.show_project_item_title));

        Backend.click(activity.findViewById(R.id.show_project_floating));
        assertStarts(activity, ReleaseProjectActivity.class);
    }

    @Test
    public void aRecreatedListScreenShowsOneListWithItsReleaseButton() {
        // The first load is fully answered before recreate, so no answer from the old screen lands
        // in the new one.
        ActivityController<com.mivatro.zhenghaoapp.ui.activity.change.ProjectDisplayActivity> controller =
                Robolectric.buildActivity(com.mivatro.zhenghaoapp.ui.activity.change.ProjectDisplayActivity.class).setup();
        Backend.allAnswered();
        com.mivatro.zhenghaoapp.ui.activity.change.ProjectDisplayActivity activity = controller.recreate().get();
        List<Fragment> lists = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        lists.removeIf(fragment -> !(fragment instanceof ProjectShowFragment));
        // After recreation exactly one project list may exist, and it must be the screen's own
        // fragment, not a second one added beside the restored one.
        assertEquals(1, lists.size());
        assertSame(activity.getFragment(), lists.get(0));
        assertRows(list(activity, ProjectShowFragment.class), 12);
        Backend.click(activity.findViewById(R.id.show_project_floating));
        assertStarts(activity, ReleaseProjectActivity.class);
    }

    @Test
    public void projectsByCityAndRunningCrowdfundingOnTheirTabs() {
        ProjectDisplayActivity activity = open(ProjectDisplayActivity.class);
        RecyclerView projects = list(activity, ProjectShowFragment.class);
        assertRows(projects, 12);
        PopupWindow window = openFilter(activity);
        // cities of the seed: 全部, 北京 (1), 上海, 广州, 深圳 (4), 杭州, 成都
        tapTags(section(window, 2), 7, 1, 4);
        confirm(window);
        assertRows(projects, 5);
        assertEquals(names("projects", "proId", "proName", 1, 10, 11, 16, 18), texts(projects, R.id.show_project_item_title));

        // the right tab: the running crowdfunding projects, 13 rows over two pages
        Backend.click(activity.findViewById(R.id.base_title_switcher_right));
        // The crowdfunding tab has no filter, so the filter text is hidden while it is shown.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.base_title_right_text).getVisibility());
        RecyclerView chips = list(activity, ProjectChipFragment.class);
        assertRows(chips, 12);
        scrollToEnd(chips);
        // Scrolling to the end loads the second page, which holds only the 13th project.
        assertRows(chips, 13);
        assertEquals(names("chips", "proId", "proName", 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113),
                texts(chips, R.id.newest_title));

        // Searched within the chip fragment's view because both tabs' fragments carry a release
        // button with this id.
        Backend.click(fragment(activity, ProjectChipFragment.class).getView().findViewById(R.id.show_project_floating));
        assertStarts(activity, ReleaseChipActivity.class);
    }

    @Test
    public void roadshowsShowTheReviews() {
        RoadshowDisplayActivity activity = open(RoadshowDisplayActivity.class);
        RecyclerView list = list(activity.getWindow().getDecorView());
        assertRows(list, 3);
        assertEquals(names("roadshows", "id", "title", 3, 4, 5), texts(list, R.id.roadshow_item_title));
    }

    @Test
    public void expertsFilterByIndustryAndCompaniesAreOnTheSecondTab() {
        ExpertPartnerDisplayActivity activity = open(ExpertPartnerDisplayActivity.class);
        RecyclerView experts = list(activity, ExpertDisplayFragment.class);
        assertRows(experts, 4);
        PopupWindow window = openFilter(activity);
        // expert industries of the seed: 全部, 金融 (6), 法律, 技术
        tapTags((ViewGroup) window.getContentView().findViewById(R.id.base_filter_window_fl), 4, 1);
        confirm(window);
        // Two of the four experts are in 金融.
        assertRows(experts, 2);
        assertEquals(names("experts", "id", "name", 1, 4), texts(experts, R.id.expert_display_title));

        Backend.click(activity.findViewById(R.id.base_title_switcher_right));
        // The company list only exists once its tab was switched to, so it is looked up after the
        // click.
        RecyclerView companies = list(activity, CompanyPartnerDisplayFragment.class);
        assertRows(companies, 3);
        assertEquals(names("partners", "id", "name", 3, 4, 5), texts(companies, R.id.show_project_item_title));
    }

    @Test
    public void coursesFilterByType() {
        CourseDisplayActivity activity = open(CourseDisplayActivity.class);
        RecyclerView list = list(activity.getWindow().getDecorView());
        assertRows(list, 12);
        PopupWindow window = openFilter(activity);
        // course types of the seed: 全部, 创业课堂 (1), 投资课堂, 路演技巧
        tapTags((ViewGroup) window.getContentView().findViewById(R.id.base_filter_window_fl), 4, 1);
        confirm(window);
        // Six of the twelve courses are of the type 创业课堂.
        assertRows(list, 6);
        assertEquals(names("courses", "id", "title", 1, 4, 6, 7, 8, 9), texts(list, R.id.roadshow_item_title));
    }

    @Test
    public void activitiesAreListed() {
        ActivityDisplayActivity activity = open(ActivityDisplayActivity.class);
        RecyclerView list = list(activity.getWindow().getDecorView());
        assertRows(list, 4);
        assertEquals(names("activities", "acId", "acTitle", 1, 2, 3, 4), texts(list, R.id.show_project_item_title));
    }

    @Test
    public void incubationAndTalentsOnTheirTabs() {
        DreamSailDisplayActivity activity = open(DreamSailDisplayActivity.class);
        RecyclerView businesses = list(activity, BusinessDisplayFragment.class);
        assertRows(businesses, 4);
        assertEquals(names("businesses", "ehId", "ehName", 1, 2, 3, 4), texts(businesses, R.id.show_project_item_title));

        Backend.click(activity.findViewById(R.id.base_title_switcher_right));
        RecyclerView talents = list(activity, TalentDisplayFragment.class);
        assertRows(talents, 3);
        assertEquals(names("talents", "peId", "peName", 1, 2, 3), texts(talents, R.id.expert_display_title));
        // Like the crowdfunding tab, the talent tab's button is found inside its own fragment's
        // view.
        Backend.click(fragment(activity, TalentDisplayFragment.class).getView().findViewById(R.id.show_project_floating));
        assertStarts(activity, ReleaseTalentActivity.class);
    }

    @Test
    public void pagingEndsOnAShortPageAndAnEmptyFirstPageShowsTheEmptyViewThatRetries() {
        // a full first page leaves loading more open; the short second page ends it
        com.mivatro.zhenghaoapp.ui.activity.change.ProjectDisplayActivity showcase =
                open(com.mivatro.zhenghaoapp.ui.activity.change.ProjectDisplayActivity.class);
        RecyclerView list = list(showcase, ProjectShowFragment.class);
        assertRows(list, 12);
        // After a full page the footer takes no space, so loading more stays open.
        assertEquals(null, footer(list));
        scrollToEnd(list);
        // The second page holds only 3 projects, 12 + 3 = 15; a page shorter than 12 ends paging
        // and the footer says 没有更多了.
        assertRows(list, 15);
        assertEquals("没有更多了", footer(list));
        scrollToEnd(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有更多了", footer(list));
        // Scrolling to the end again after the short page must not add rows.
        assertEquals(15, Backend.rows(list));

        // a next page the backend fails ends the load-more, and the next one asks for that page again
        com.mivatro.zhenghaoapp.ui.activity.change.ProjectDisplayActivity again =
                open(com.mivatro.zhenghaoapp.ui.activity.change.ProjectDisplayActivity.class);
        RecyclerView retried = list(again, ProjectShowFragment.class);
        assertRows(retried, 12);
        // For the duration of the step the project route answers with a failure, ignoring its own
        // route; the route is put back afterwards, so allAnswered runs inside to let the failure
        // reach the app first.
        Backend.answering("programInfoAppAction!gainProjectDisplay.action", own -> f -> StubServer.fail("系统繁忙"), () -> {
            scrollToEnd(retried);
            Backend.allAnswered();
        });
        // A failed page does not show the end text: the footer goes back to taking no space, and
        // loading more stays open.
        assertEquals(null, footer(retried));
        scrollToEnd(retried);
        // The next scroll asks for the second page again and now gets its three projects.
        assertRows(retried, 15);

        // a search word that matches nothing: the empty view instead of the list
        SearchDisplayActivity search = Backend.open(SearchDisplayActivity.class, new Intent()
                .putExtra("search_type", 1).putExtra("search_title", "项目").putExtra("search_content", "量子计算"));
        RecyclerView results = list(search.getWindow().getDecorView());
        View empty = search.findViewById(R.id.original_empty);
        // The search has no match, so after the first page arrives the empty view replaces the
        // list.
        Backend.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(0, Backend.rows(results));

        // a tap on the empty view asks again, and now finds the project the back office passed
        JsonObject project = new JsonObject();
        project.addProperty("proId", 90);
        project.addProperty("shType", "2");
        project.addProperty("proName", "量子计算芯片");
        project.addProperty("content", "面向科研机构的量子计算芯片。");
        project.addProperty("industryId", 1);
        project.addProperty("prostageId", 1);
        project.addProperty("city", "北京");
        synchronized (server.store()) {
            server.store().table("projects").add(project);
        }
        try {
            // performClick without running the looper, so the state right after the tap can be
            // checked before the answer arrives.
            empty.performClick();
            assertEquals(View.GONE, empty.getVisibility());
            // Right after the tap the loading view shows and the empty view is already gone.
            assertEquals(View.VISIBLE, search.findViewById(R.id.orginal_display_loading_view).getVisibility());
            // Once the answer arrives, the new project is the list's only row and the list is
            // visible again.
            assertRows(results, 1);
            assertEquals(View.VISIBLE, results.getVisibility());
            assertEquals(View.GONE, empty.getVisibility());
            assertEquals(List.of("量子计算芯片"), texts(results, R.id.show_project_item_title));
        } finally {
            // Removed in finally so that later tests see the seed's projects even if a check above
            // failed.
            synchronized (server.store()) {
                server.store().table("projects").remove(project);
            }
        }
    }
}
