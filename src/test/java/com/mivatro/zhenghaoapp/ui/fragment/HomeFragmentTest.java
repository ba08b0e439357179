/*
 * Robolectric tests drive the home tab of the signed-in main screen against a StubServer and check
 * it against that server's rows. Each test reads the expected rows from the server's tables, waits
 * until the banner, icon grid or activity feed has filled from them, and compares the shown text
 * or image address. It then clicks a view and reads which activity the app asked to start. setUp
 * signs in before building MainActivity, so every test starts with member 1 and the tab's view
 * already found.
 */
package com.mivatro.zhenghaoapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.hx.MyChatActivity;
import com.mivatro.zhenghaoapp.ui.activity.change.ExpertPartnerDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.change.ProjectDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.change.RoadshowDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.ActivityDetailActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.ActivityDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.BannerDetailActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.CourseDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.DreamSailDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.main.MainActivity;
import com.mivatro.zhenghaoapp.ui.activity.main.SearchActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** The home tab: the ad banner, the icon grid, the activity feed and the way to search. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Source of the expected rows; tests read its tables and, in one case, add to them.
     */
    private StubServer server;
    private MainActivity main;
    private View home;

    @Before
    public void setUp() {
        // Sign-in runs before the activity is built, so the activity starts with member 1 already
        // stored.
        server = Backend.server();
        Backend.signIn(1, "13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Keeps the view of the last HomeFragment found; if none is attached, home stays null and
        // every test fails on its first lookup.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = fragment.getView();
            }
        }
    }

    /**
     * Reading the next started activity from the shadow takes that intent off its queue, so each
     * click needs exactly one such read. A click that starts nothing leaves next null and fails on
     * getComponent.
     */
    private void assertOpens(Class<?> expected, View view) {
        Backend.click(view);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    /** The address Glide was asked to load into the view (its request is the view's tag). */
    private static String loading(ImageView view) {
        // The tag is Glide's request object; its private "model" field holds what was passed to
        // load. String.valueOf turns a missing model into "null", so the comparison fails instead
        // of throwing.
        Object model = ReflectionHelpers.getField(view.getTag(), "model");
        return String.valueOf(model);
    }

    @Test
    public void theBannerShowsTheAdsAndOpensTheTappedOne() {
        List<JsonObject> ads = Backend.rowsOf(server, "ads");
        // The banner container holds the ViewPager as its first child.
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0);
        // The banner fills after its request is answered, so this waits for both an adapter and at
        // least one page view.
        Backend.idleUntil(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        assertEquals(ads.size(), pages.getAdapter().getCount());
        ImageView first = (ImageView) pages.getChildAt(0);
        assertEquals("https://app.example/" + ads.get(0).get("photo").getAsString(), loading(first));

        Backend.click(first);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped ad's ricText travels to the detail screen as the banner_url extra.
        assertEquals(ads.get(0).get("ricText").getAsString(), next.getStringExtra("banner_url"));
    }

    @Test
    public void theIconGridOpensTheListsAndTheChat() {
        List<JsonObject> icons = Backend.rowsOf(server, "homeIcons");
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.home_rv);
        // Waiting for the holder at the last position means every lower position also has a bound
        // view before the loop reads them.
        Backend.idleUntil(() -> grid.getAdapter().getItemCount() == icons.size()
                && grid.findViewHolderForAdapterPosition(icons.size() - 1) != null);
        // Entry i is the screen that icon i should open, in table order.
        Class<?>[] opens = {ProjectDisplayActivity.class, DreamSailDisplayActivity.class,
                RoadshowDisplayActivity.class, ExpertPartnerDisplayActivity.class,
                CourseDisplayActivity.class, MyChatActivity.class};
        // Bounded by the six expected screens rather than by the table size, so any further icons
        // are not clicked here.
        for (int i = 0; i < opens.length; i++) {
            View item = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(icons.get(i).get("name").getAsString(),
                    ((TextView) item.findViewById(R.id.home_item_text)).getText().toString());
            assertOpens(opens[i], item);
        }
    }

    @Test
    public void anIconPastTheSixthOpensNothing() {
        // A seventh icon row is built to test a position with no screen mapped to it.
        JsonObject seventh = new JsonObject();
        seventh.addProperty("name", "更多");
        seventh.addProperty("imgUrl", "upload/icon/7.png");
        List<JsonObject> icons = server.store().table("homeIcons");
        // The store is locked while its table changes, the same monitor used when the row is
        // removed.
        synchronized (server.store()) {
            icons.add(seventh);
        }
        try {
            // A fresh activity is built so the grid is requested again and receives seven icons;
            // the grid is looked up on this new activity.
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView grid = (RecyclerView) main.findViewById(R.id.home_rv);
            Backend.idleUntil(() -> grid.getAdapter().getItemCount() == 7
                    && grid.findViewHolderForAdapterPosition(6) != null);
            Backend.click(grid.findViewHolderForAdapterPosition(6).itemView);
            // Null means the click started no activity.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            synchronized (server.store()) {
                icons.remove(seventh);
            }
        }
    }

    @Test
    public void theActivityFeedListsActivitiesAndOpensOne() {
        List<JsonObject> activities = Backend.rowsOf(server, "activities");
        RecyclerView feed = (RecyclerView) home.findViewById(R.id.original_display_rv);
        // The first load shows at most 12 activities; with 20 rows the wait ends at 12, with 5 at
        // 5. Adapter position 1 holds the first activity, so position 0 is not a data row.
        Backend.idleUntil(() -> Backend.rows(feed) == Math.min(12, activities.size())
                && feed.findViewHolderForAdapterPosition(1) != null);
        View first = feed.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(activities.get(0).get("acTitle").getAsString(),
                ((TextView) first.findViewById(R.id.show_project_item_title)).getText().toString());

        Backend.click(first);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the activity's acId as the long extra item_id; -1 shows up if the
        // extra is absent.
        assertEquals(activities.get(0).get("acId").getAsLong(), next.getLongExtra("item_id", -1));

        assertOpens(ActivityDisplayActivity.class, home.findViewById(R.id.home_check_more));
    }

    @Test
    public void theSearchIconOpensSearch() {
        assertOpens(SearchActivity.class, home.findViewById(R.id.home_search));
    }
}
