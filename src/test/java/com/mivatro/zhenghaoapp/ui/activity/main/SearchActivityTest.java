/*
 * Drives the search screen under Robolectric against a StubServer that setUp signs member 1 into,
 * then follows each search to SearchDisplayActivity. The results helper reads the started intent,
 * checks its type, title and word extras, and builds the result screen from that intent. The rows
 * helper then waits for the list to fill and reads each row's text. The names helper looks up the
 * expected names in the server's store by id, so each test compares two ordered lists. The find
 * helper locates the result fragments nested inside the display screen's fragment manager.
 */
package com.mivatro.zhenghaoapp.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.home.SearchDisplayActivity;
import com.mivatro.zhenghaoapp.ui.fragment.result.BusinessResultFragment;
import com.mivatro.zhenghaoapp.ui.fragment.result.TalentResultFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Searching: the hot keywords, a typed word in a category, and the results shown per category. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private StubServer server;
    private SearchActivity search;

    @Before
    public void setUp() {
        // The server is obtained and the member signed in before the activity is built, so the
        // screen's first requests already go to this server as member 1.
        server = Backend.server();
        Backend.signIn(1, "13800000001");
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** Follows the search to the result screen, checking what it was asked to show. */
    private SearchDisplayActivity results(int type, int titleId, String word) {
        // Takes the intent the search screen last started, which also removes it from the shadow's
        // queue, so each test can follow only one search.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDisplayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getIntExtra("search_type", -1));
        assertEquals(search.getString(titleId), next.getStringExtra("search_title"));
        assertEquals(word, next.getStringExtra("search_content"));
        // The result screen is built from that same intent, so its title checks that the extras
        // reached it and not only that they were sent.
        SearchDisplayActivity shown = Robolectric.buildActivity(SearchDisplayActivity.class, next).setup().get();
        assertEquals(search.getString(titleId), text(shown.findViewById(R.id.base_title_content_text)));
        return shown;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Works from any root: the activity's decor view or a fragment's view, whichever holds the
     * result list.
     */
    private static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.original_display_rv);
    }

    /** The text of each row's view, scrolling to each row as a person would. */
    private static List<String> texts(RecyclerView list, int textId) {
        // Reads adapter positions 1 through Backend.rows(list), so position 0 is never read; with
        // three rows it reads positions 1, 2 and 3.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < Backend.rows(list); i++) {
            int position = i + 1;
            list.scrollToPosition(position);
            // Scrolling alone may not bind the row, so the loop waits until a view holder exists
            // at that position before reading it.
            Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            texts.add(text(list.findViewHolderForAdapterPosition(position).itemView.findViewById(textId)));
        }
        return texts;
    }

    /** The rows once the stand-in answered with that many. */
    private static List<String> rows(RecyclerView list, int count, int textId) {
        // Waits for the exact count first; reading earlier could return a partly filled or empty
        // list and fail on order rather than content.
        Backend.idleUntil(() -> Backend.rows(list) == count);
        return texts(list, textId);
    }

    /**
     * Keeps the order of the ids given, so the expected list must name the ids in the order the
     * screen shows them; an unknown id fails inside find or get.
     */
    private List<String> names(String table, String idField, String nameField, long... ids) {
        List<String> names = new ArrayList<>();
        for (long id : ids) {
            names.add(server.store().find(table, idField, String.valueOf(id)).get(nameField).getAsString());
        }
        return names;
    }

    /** A fragment of that class among those the fragment manager holds, at any depth. */
    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        // Searches depth first through each fragment's child manager and returns the first
        // fragment whose class is exactly the type, ignoring subclasses; null when nothing
        // matches.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getClass() == type) {
                return fragment;
            }
            Fragment inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void aHotKeywordSearchesTheChosenCategory() {
        // The hot keywords arrive from the server, so the tag layout starts empty and fills
        // asynchronously.
        ViewGroup tags = (ViewGroup) search.findViewById(R.id.hot_search_fl);
        List<String> keywords = new ArrayList<>();
        for (JsonObject row : Backend.rowsOf(server, "keywords")) {
            keywords.add(row.get("name").getAsString());
        }
        // Waiting on the count alone lets the test then check both text and order against the
        // keywords table.
        Backend.idleUntil(() -> tags.getChildCount() == keywords.size());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Each tag is a group whose first child carries the text.
            shown.add(text(((ViewGroup) tags.getChildAt(i)).getChildAt(0)));
        }
        assertEquals(keywords, shown);

        // projects is the category chosen when the screen opens
        Backend.click(tags.getChildAt(keywords.indexOf("电商")));
        SearchDisplayActivity found = results(1, R.string.search_project, "电商");
        assertEquals(names("projects", "proId", "proName", 1, 10, 15),
                rows(list(found.getWindow().getDecorView()), 3, R.id.show_project_item_title));
    }

    @Test
    public void aTypedWordInIncubationFindsBusinessesAndTalentsOnTheirTabs() {
        ((EditText) search.findViewById(R.id.search_clear_et)).setText("大学");
        // The incubation category is chosen before the search button is pressed, since the button
        // searches whatever category is selected at that moment.
        Backend.click(search.findViewById(R.id.search_dreamsail));
        Backend.click(search.findViewById(R.id.search_tv));
        SearchDisplayActivity found = results(7, R.string.search_dreamsail, "大学");

        // The business results live in a fragment nested in the display screen, hence the
        // recursive find instead of a lookup by id.
        Fragment businesses = find(found.getSupportFragmentManager(), BusinessResultFragment.class);
        assertEquals(names("businesses", "ehId", "ehName", 1),
                rows(list(businesses.getView()), 1, R.id.show_project_item_title));

        // the second tab of the strip
        ViewGroup strip = (ViewGroup) found.findViewById(R.id.display_switcher_tab);
        // The strip's first child holds the tabs, and its child 1 is the second tab, which brings
        // up the talent results.
        Backend.click(((ViewGroup) strip.getChildAt(0)).getChildAt(1));
        Fragment talents = find(found.getSupportFragmentManager(), TalentResultFragment.class);
        assertEquals(names("talents", "peId", "peName", 1, 2, 3),
                rows(list(talents.getView()), 3, R.id.expert_display_title));
    }

    @Test
    public void anEmptyWordIsSentAsItIsAndFindsTheWholeCategory() {
        Backend.click(search.findViewById(R.id.search_roadshow));
        Backend.click(search.findViewById(R.id.search_tv));
        // The empty string is expected both in the intent extra and as the search that returns the
        // whole category.
        SearchDisplayActivity found = results(3, R.string.search_roadshow, "");
        // the category shows the roadshow reviews
        assertEquals(names("roadshows", "id", "title", 3, 4, 5),
                rows(list(found.getWindow().getDecorView()), 3, R.id.roadshow_item_title));
    }
}
