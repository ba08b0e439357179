/*
 * Robolectric tests drive MineCollectionActivity as member 1 against the StubServer. The expected
 * list for a category is worked out from the store's collections rows for that member and
 * collType, newest memcoId first, each mapped to the name in its item table, and then compared
 * with the texts of the shown rows. Categories are picked through the title's popup and tabs
 * through a switcher's strip, and fragments are searched recursively through child managers
 * because switcher pages are nested. Tests that remove a seed collection put it back in a finally
 * block so later tests find the seed data unchanged.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.home.ProjectDetailActivity;
import com.mivatro.zhenghaoapp.ui.fragment.collect.ActivityCollectFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.BusinessCollectFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.CompanyParterCollectFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.CourseCollectFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.DreamSailCollectDisplayFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.ExpertCollectFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.ExpertPersonalCollectFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.ProjectCollectShowFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.RoadCollectReviewFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.TalentCollectFragment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** My collections: each category's list, opening one, and removing one after confirming. */
@RunWith(RobolectricTestRunner.class)
public class MineCollectionActivityTest {
    private StubServer server;
    private MineCollectionActivity activity;

    @Before
    public void setUp() {
        server = Backend.server();
        // Signing in before the build makes the first list requests go out as member 1.
        Backend.signIn(1, "13800000001");
        activity = Robolectric.buildActivity(MineCollectionActivity.class).setup().get();
    }

    /** The fragment of that class, looked up through the switchers' pages too. */
    private Fragment fragment(Class<? extends Fragment> type) {
        // Fails with the class's simple name when it is not found anywhere in the tree.
        Fragment found = find(activity.getSupportFragmentManager().getFragments(), type);
        assertNotNull("no " + type.getSimpleName() + " shown", found);
        return found;
    }

    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments) {
            if (fragment.getClass() == type) {
                return fragment;
            }
            // Only added fragments are searched for children, which is where a switcher keeps its
            // tab pages.
            Fragment child = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The category's list once its first page came. */
    private RecyclerView loaded(Class<? extends Fragment> type) {
        // Uses find rather than fragment for the wait, because fragment asserts and would fail the
        // test before the page exists.
        Backend.idleUntil(() -> find(activity.getSupportFragmentManager().getFragments(), type) != null
                && fragment(type).getView() != null);
        View page = fragment(type).getView();
        // The loading view turns GONE once the first page is in; the page view is taken once and
        // reused.
        Backend.idleUntil(() -> page.findViewById(R.id.orginal_display_loading_view).getVisibility() == View.GONE);
        return (RecyclerView) page.findViewById(R.id.original_display_rv);
    }

    /** Picks a category from the title's tag window, as a person does. */
    private void showCategory(int tag) {
        Backend.click(activity.findViewById(R.id.btn_more));
        // The latest popup is the tag window the tap above just opened.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView tags = (RecyclerView) window.getContentView().findViewById(R.id.rv_collection_more);
        Backend.idleUntil(() -> tags.findViewHolderForAdapterPosition(tag) != null);
        Backend.click(tags.findViewHolderForAdapterPosition(tag).itemView);
        // Choosing a tag must also close the window.
        assertFalse(window.isShowing());
    }

    /** Taps the switcher's tab of that position in the shown category. */
    private void showTab(Class<? extends Fragment> switcher, int position) {
        ViewGroup strip = (ViewGroup) fragment(switcher).getView().findViewById(R.id.display_switcher_tab);
        // The strip's first child holds the tabs, so position indexes the tab within it.
        Backend.click(((ViewGroup) strip.getChildAt(0)).getChildAt(position));
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.bar_title)).getText().toString();
    }

    /** The text of each row's view, scrolling to each row as a person would. */
    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Backend.rows gives the data-row count, and each row is fetched by scrolling to it,
        // because the list only binds holders for positions on screen.
        for (int i = 0; i < Backend.rows(list); i++) {
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static View row(RecyclerView list, int index) {
        // Adapter positions are offset by one from data indexes: data row 0 sits at position 1, so
        // position 0 is not counted as a data row.
        list.scrollToPosition(index + 1);
        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(index + 1) != null);
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /** What member 1 collected under the stored collType, latest first, by the item's name. */
    private List<String> collected(int collType, String table, String idField, String nameField) {
        // For example, rows with collType 1 and memcoIds 2 and 5 yield the name of memco 5's item
        // first, then memco 2's.
        return Backend.rowsOf(server, "collections").stream()
                .filter(c -> c.get("memberId").getAsLong() == 1 && c.get("collType").getAsString().equals(String.valueOf(collType)))
                .sorted(Comparator.comparingLong((JsonObject c) -> c.get("memcoId").getAsLong()).reversed())
                .map(c -> server.store().find(table, idField, c.get("collId").getAsString()).get(nameField).getAsString())
                .collect(Collectors.toList());
    }

    private String name(String table, String idField, long id, String nameField) {
        return server.store().find(table, idField, String.valueOf(id)).get(nameField).getAsString();
    }

    /** Long press, delete, confirm: the way a collection is removed. */
    private static void remove(RecyclerView list, int index) {
        // Each dialog is fetched as the latest one right after the click that opened it: the long
        // press opens the choice, and delete opens the confirmation, whose footer confirms.
        row(list, index).performLongClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        Backend.click(choice.findViewById(R.id.collect_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Backend.click(confirm.findViewById(R.id.lottery_dialog_footer));
    }

    private JsonObject collection(long memcoId) {
        return server.store().find("collections", "memcoId", String.valueOf(memcoId));
    }

    /** Puts a seed collection back, so that other tests find the seed as it was. */
    private void restore(JsonObject row) {
        // The check and the add run under the store's monitor, so this method adds the row at most
        // once.
        synchronized (server.store()) {
            if (collection(row.get("memcoId").getAsLong()) == null) {
                server.store().table("collections").add(row);
            }
        }
    }

    @Test
    public void collectedProjectsOpenAndOneIsRemovedAfterConfirming() {
        // collType 1 is the stored type for projects, the list shown when the screen opens.
        List<String> projects = collected(1, "projects", "proId", "proName");
        RecyclerView list = loaded(ProjectCollectShowFragment.class);
        assertEquals(projects, texts(list, R.id.show_project_item_title));

        String project2 = name("projects", "proId", 2, "proName");
        // The index into the expected list equals the row index, since the order was just asserted
        // equal.
        int index = projects.indexOf(project2);
        Backend.click(row(list, index));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2L, opened.getLongExtra("item_id", -1));

        // The seed row is kept before removal so the finally block can restore it even when an
        // assertion fails.
        JsonObject seed = collection(2);
        try {
            remove(list, index);
            Backend.idleUntil(() -> collection(2) == null);
            // After the server drops the row, the list must be exactly one row shorter.
            assertEquals(projects.size() - 1, Backend.rows(list));
            assertFalse(texts(list, R.id.show_project_item_title).contains(project2));
        } finally {
            restore(seed);
        }
    }

    @Test
    public void eachCategoryListsOnlyItsOwnKind() {
        // Tag 1 opens the category whose first tab lists businesses (collType 10) and whose second
        // tab, position 1, lists talents (11).
        showCategory(1);
        assertEquals(activity.getString(R.string.dream_sail), title());
        assertEquals(collected(10, "businesses", "ehId", "ehName"),
                texts(loaded(BusinessCollectFragment.class), R.id.show_project_item_title));
        showTab(DreamSailCollectDisplayFragment.class, 1);
        assertEquals(collected(11, "talents", "peId", "peName"),
                texts(loaded(TalentCollectFragment.class), R.id.expert_display_title));

        // the roadshow category shows the reviews (stored 5), not the notices (4) the member collected
        showCategory(2);
        assertEquals(collected(5, "roadshows", "id", "title"),
                texts(loaded(RoadCollectReviewFragment.class), R.id.roadshow_item_title));

        // Tag 3 opens experts (collType 3), and its second tab lists partners (8).
        showCategory(3);
        assertEquals(collected(3, "experts", "id", "name"),
                texts(loaded(ExpertCollectFragment.class), R.id.expert_display_title));
        showTab(ExpertPersonalCollectFragment.class, 1);
        assertEquals(collected(8, "partners", "id", "name"),
                texts(loaded(CompanyParterCollectFragment.class), R.id.show_project_item_title));

        showCategory(4);
        assertEquals(collected(6, "courses", "id", "title"),
                texts(loaded(CourseCollectFragment.class), R.id.roadshow_item_title));

        showCategory(5);
        assertEquals(activity.getString(R.string.activity_information), title());
        assertEquals(collected(9, "activities", "acId", "acTitle"),
                texts(loaded(ActivityCollectFragment.class), R.id.show_project_item_title));
    }

    @Test
    public void aRemovalTakesOnlyThatCategorysRowOfTheItem() {
        // member 1 collected id 1 as a project (memco 1), an activity (4), a roadshow (7) and a talent (11)
        showCategory(5);
        List<String> activities = collected(9, "activities", "acId", "acTitle");
        RecyclerView list = loaded(ActivityCollectFragment.class);
        int index = activities.indexOf(name("activities", "acId", 1, "acTitle"));
        JsonObject seed = collection(4);
        try {
            remove(list, index);
            Backend.idleUntil(() -> collection(4) == null);
            assertEquals(activities.size() - 1, Backend.rows(list));
            // Rows of other categories that point at the same item id survive, so a removal is
            // keyed by memcoId rather than by item id.
            assertNotNull(collection(1));
            assertNotNull(collection(7));
            assertNotNull(collection(11));

            // opened again, the project of the same id is still listed
            activity = Robolectric.buildActivity(MineCollectionActivity.class).setup().get();
            assertTrue(texts(loaded(ProjectCollectShowFragment.class), R.id.show_project_item_title)
                    .contains(name("projects", "proId", 1, "proName")));
        } finally {
            restore(seed);
        }
    }
}
