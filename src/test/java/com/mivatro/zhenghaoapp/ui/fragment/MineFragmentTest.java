/*
 * Robolectric tests check the mine tab of a signed-in member 1 against the StubServer's member
 * record. setUp builds MainActivity, taps the mine tab and keeps that fragment's view, so each
 * test starts on the tab. One test waits for the loaded name and then compares points, grade, head
 * image and the saved preferences. Another clicks each entry and checks the started screen. The
 * last one logs out through a confirming popup and checks that the stored member is cleared and
 * that the login screen opens.
 */
package com.mivatro.zhenghaoapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.hx.MyChatActivity;
import com.mivatro.zhenghaoapp.ui.activity.login.LoginActivity;
import com.mivatro.zhenghaoapp.ui.activity.lottery.LotteryPageActivity;
import com.mivatro.zhenghaoapp.ui.activity.main.MainActivity;
import com.mivatro.zhenghaoapp.ui.activity.mine.BusinessCardActivity;
import com.mivatro.zhenghaoapp.ui.activity.mine.IntegralWalletActivity;
import com.mivatro.zhenghaoapp.ui.activity.mine.MineCollectionActivity;
import com.mivatro.zhenghaoapp.ui.activity.mine.MineProjectActivity;
import com.mivatro.zhenghaoapp.ui.activity.mine.PersonalInformationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** The mine tab: the member's info, the ways into the member's screens, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private StubServer server;
    private MainActivity main;
    private View mine;

    @Before
    public void setUp() {
        server = Backend.server();
        Backend.signIn(1, "13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is tapped before the fragments are searched, so the MineFragment is attached and
        // has a view.
        Backend.click(main.findViewById(R.id.main_bottom_container_mine));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment.getView();
            }
        }
    }

    /**
     * Reads the current text of a TextView in the mine tab.
     */
    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMembersNamePointsGradeAndHeadImage() {
        String name = server.store().member(1).memName;
        // The member info loads after the tab opens, so the name is waited for; the other fields
        // come with the same answer and are checked straight after.
        Backend.idleUntil(() -> text(R.id.mine_username).equals(name));
        // Points are shown as the member's account value followed by "积分".
        assertEquals(server.store().member(1).account + "积分", text(R.id.tv_mine_points));
        assertEquals(server.store().member(1).grade, text(R.id.tv_mine_grade));
        String head = "https://app.example/" + server.store().member(1).headImg;
        ImageView header = (ImageView) mine.findViewById(R.id.mine_header);
        // Glide keeps its request as the view's tag; that request's "model" field is the address
        // it was asked to load.
        Object model = ReflectionHelpers.getField(header.getTag(), "model");
        assertEquals(head, String.valueOf(model));
        // Loading the info also saves the name and head address to the default preferences.
        SharedPreferences prefs = Preferences.getDefaultPreferences(RuntimeEnvironment.getApplication());
        assertEquals(name, prefs.getString(Preferences.NICK_NAME, null));
        assertEquals(head, prefs.getString(Preferences.HEAD_URL, null));
    }

    @Test
    public void theWaysIntoTheMembersScreens() {
        // buttons[i] should open opens[i]; both arrays hold seven entries in matching order.
        int[] buttons = {R.id.mine_header, R.id.mine_btn_collection, R.id.mine_btn_business_card,
                R.id.mine_btn_account, R.id.mine_btn_wallet, R.id.mine_btn_project, R.id.mine_btn_customer_service};
        Class<?>[] opens = {PersonalInformationActivity.class, MineCollectionActivity.class, BusinessCardActivity.class,
                LotteryPageActivity.class, IntegralWalletActivity.class, MineProjectActivity.class, MyChatActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Backend.click(mine.findViewById(buttons[i]));
            // Each click is followed by one read, which takes that click's intent off the queue.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void logOutClearsTheMemberAndOpensTheLoginScreen() {
        Backend.click(mine.findViewById(R.id.btn_logout));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The window is dimmed to 0.6 alpha while the popup shows.
        assertEquals(0.6f, main.getWindow().getAttributes().alpha, 0.001f);
        // The positive button confirms the logout.
        Backend.click(popup.getContentView().findViewById(R.id.btn_positive));

        // A cleared member id reads back as the default 0.
        assertEquals(0, Preferences.getDefaultPreferences(main).getLong(Preferences.MEMBER_ID, 0));
        assertEquals(null, Preferences.getDefaultPreferences(main).getString(Preferences.MOBILE_NUMBER, null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Closing the popup restores full window alpha.
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0.001f);
    }
}
