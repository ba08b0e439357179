/*
 * Checks, under Robolectric, the id string an IndustryFilterWindow hands its confirm listener.
 * setUp builds a window on a fresh activity, requests the filter and waits for four tag views.
 * Each test clicks tags by index and reads the result through confirm(): chosen ids arrive joined
 * by "&", while no choice, a withdrawn choice, a reset or a window without tags gives null.
 */
package com.mivatro.zhenghaoapp.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;

import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What a filter window hands to its listener for a selection of tags from the server. */
@RunWith(RobolectricTestRunner.class)
public class FilterWindowTest {
    private IndustryFilterWindow window;
    private ViewGroup tags;
    /**
     * Written by the confirm listener and read back by confirm().
     */
    private final String[] confirmed = new String[1];

    @Before
    public void setUp() {
        Backend.server();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        window = new IndustryFilterWindow(activity);
        window.setOnFilterConfirmListener(ids -> confirmed[0] = ids);
        tags = (ViewGroup) window.getContentView().findViewById(R.id.base_filter_window_fl);
        // The tags arrive after this call returns, so the wait below keeps the tests from clicking
        // before all four exist.
        window.requestFilter();
        // the expert industries of the seed: 全部, 金融 (6), 法律 (7), 技术 (8)
        Backend.idleUntil(() -> tags.getChildCount() == 4);
    }

    private String confirm() {
        // Preset so that a click that never reaches the listener returns "not called" rather than
        // null, which would let assertNull pass.
        confirmed[0] = "not called";
        window.getContentView().findViewById(R.id.filter_confirm).performClick();
        return confirmed[0];
    }

    @Test
    public void chosenTagsAreJoinedByAmpersand() {
        tags.getChildAt(1).performClick();
        tags.getChildAt(3).performClick();
        // Indexes 1 and 3 are 金融 (6) and 技术 (8) in the seed, hence 6&8.
        assertEquals("6&8", confirm());
    }

    @Test
    public void allOrNothingChosenGivesNull() {
        assertNull("fresh window is on 全部", confirm());
        tags.getChildAt(2).performClick();
        // A second click on the same tag takes the choice back.
        tags.getChildAt(2).performClick();
        assertNull("the only choice taken back returns to 全部", confirm());
        tags.getChildAt(1).performClick();
        window.getContentView().findViewById(R.id.filter_reset).performClick();
        assertNull("reset returns to 全部", confirm());

        // confirmed before the server's tags arrive, a window reports 全部
        window = new IndustryFilterWindow(Robolectric.buildActivity(Activity.class).setup().get());
        // This window never calls requestFilter, so it has no tag views when confirmed.
        window.setOnFilterConfirmListener(ids -> confirmed[0] = ids);
        assertNull(confirm());
    }
}
