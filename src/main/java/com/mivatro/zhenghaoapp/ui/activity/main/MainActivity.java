/*
 * Hosts the three-tab main screen: a ViewPager of home, message and mine fragments paired with a
 * bottom bar whose icon and text highlight follow the current page. On start it registers push for
 * the stored mobile number and listens for an unread-message broadcast. It then sends three
 * requests with the stored member id: the version check, the business card state and the unread
 * count. Every reply comes back through onResponse, which routes by request code. The version
 * reply leads either to an update dialog or into the check-in chain, which ends in a check-in
 * dialog, and the hasUnread flag links the unread reply to the message tab.
 */
package com.mivatro.zhenghaoapp.ui.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.CheckinResponse;
import com.mivatro.zhenghaoapp.model.response.GetBusinessResponse;
import com.mivatro.zhenghaoapp.model.response.UpdateResponse;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.fragment.HomeFragment;
import com.mivatro.zhenghaoapp.ui.fragment.LazyLoadFragment;
import com.mivatro.zhenghaoapp.ui.fragment.MessageFragment;
import com.mivatro.zhenghaoapp.ui.fragment.MineFragment;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.CheckinDialogFragment;
import com.mivatro.zhenghaoapp.ui.view.UpdateDialogFragment;
import com.mivatro.zhenghaoapp.utils.UpdateConfig;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements OnResponseListener {

    /**
     * Page count used by switchBottom; it must match the three entries in icons, texts and both
     * drawable arrays, or the loop runs past or short of them.
     */
    private static final int NUM_OF_PAGE = 3;
    private ViewPager mViewPager;
    private FragmentPagerAdapter mPagerAdapter;

    /**
     * Pager pages in tab order (0 home, 1 message, 2 mine); the adapter reads this list directly,
     * and onPageSelected casts index 1 to MessageFragment.
     */
    private List<LazyLoadFragment> fragments;

    private int[] iconIds;
    private int[] textIds;
    private int[] containerIds;

    /**
     * Parallel to icons by index: imageBgs holds each tab's unselected drawable and images holds
     * its selected one.
     */
    private int[] imageBgs;
    private int[] images;

    private ImageView[] icons;
    private TextView[] texts;
    private ImageView ivBadge;

    private View unreadView;
    private TextView tvUnread;

    private MineFragment mineFragment;

    /**
     * Read in initial before the startup requests go out; it is -1 when no member id has been
     * stored.
     */
    private long memberId;
    /**
     * Set by every unread reply and cleared when the message tab is opened; volatile makes a write
     * from one thread visible to a read on another.
     */
    private volatile boolean hasUnread;
    private UnreadMessageReceiver mReceiver;

    /**
     * The receiver object must exist before registerBroadcast uses it, and initial runs last
     * because its view lookups need the activity_main layout to already be in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerPush();
        mReceiver = new UnreadMessageReceiver();
        registerBroadcast();
        initial();
    }

    /**
     * Storing the new intent means later getCheckinInfo calls read the show_checkin_dialog extra
     * from it, not from the intent that first launched the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Pairs with the registration in onCreate; unregistering a receiver that was never registered
     * throws, so the two calls must stay matched.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcast();
    }

    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mivatro.zhenghaoapp.action.unread_mivatro_action");
        registerReceiver(mReceiver, intentFilter);
    }

    private void unregisterBroadcast() {
        unregisterReceiver(mReceiver);
    }

    /**
     * Push registration is skipped when no mobile number is stored, and the callback ignores both
     * success and failure, so nothing else waits on its result.
     */
    private void registerPush() {
        String mobile = Preferences.getDefaultPreferences(this).getString("mobile_number", "");
        if (!TextUtils.isEmpty(mobile)) {
            XGPushManager.registerPush(getApplicationContext(), mobile,
                    new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object data, int flag) {

                        }

                        @Override
                        public void onFail(Object data, int errCode, String msg) {

                        }
                    });
        }

    }

    /**
     * Binds the bottom bar views by index and highlights tab 0, then sends the three startup
     * requests; memberId must be read before checkCardState and getUnreadMessage use it.
     */
    private void initial() {
        iconIds = new int[] {R.id.main_bottom_icon_home, R.id.main_bottom_icon_wallet, R.id.main_bottom_icon_mine};
        icons = new ImageView[iconIds.length];
        for (int i = 0; i < iconIds.length; i++) {
            icons[i] = (ImageView)findViewById(iconIds[i]);
        }
        imageBgs = new int[] {R.drawable.home_up, R.drawable.message_up,R.drawable.mine_up};
        images = new int[]{R.drawable.home_down, R.drawable.message_down,R.drawable.mine_down};

        textIds = new int[] {R.id.main_bottom_text_home, R.id.main_bottom_text_wallet, R.id.main_bottom_text_mine};
        texts = new TextView[textIds.length];
        for (int i = 0; i < textIds.length; i++) {
            texts[i] = (TextView)findViewById(textIds[i]);
        }

        containerIds = new int[] {R.id.main_bottom_container_home, R.id.main_bottom_container_wallet, R.id.main_bottom_container_mine};
        ivBadge = (ImageView) findViewById(R.id.mine_badge);

        unreadView = findViewById(R.id.unread_message);
        tvUnread = (TextView) findViewById(R.id.unread_message_text);

        switchBottom(0);

        memberId = Preferences.getDefaultPreferences(this).getLong("member_id", -1L);
        checkUpdate();
        checkCardState();
        getUnreadMessage();
    }

    private void checkUpdate() {
        NetworkManager.getInstance(this).doGetVersionUpdate(this);
    }

    private void checkCardState() {
        NetworkManager.getInstance(this).doGainMemBusinessCard(this, memberId);
    }

    private void getUnreadMessage() {
        NetworkManager.getInstance(this).doGetUnreadMessage(this, memberId);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initViews() {
        initViewPager();
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new MessageFragment());
        // Kept in its own field so showMineBadge can reach it without looking it up in the list.
        mineFragment = new MineFragment();
        fragments.add(mineFragment);
        mPagerAdapter = new InnerFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager)findViewById(R.id.main_viewpager);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Example: after an unread reply, the user swipes to page 1, so the bar moves to the
            // message tab, the counter is hidden, the message list refreshes and the flag clears.
            // A later return to page 1 then does nothing until another unread reply arrives. A tab
            // tap that changes the page also lands here through setCurrentItem.
            @Override
            public void onPageSelected(int position) {
                switchBottom(position);
                if (hasUnread && position == 1) {
                    hideUnreadMessage();
                    ((MessageFragment)fragments.get(position)).refresh();
                    hasUnread = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A limit of 3 exceeds the two neighbours any of the three pages can have, so all three
        // pages stay created while swiping.
        mViewPager.setOffscreenPageLimit(3);
    }

    /**
     * Serves pages straight from the fragments list; getItemPosition keeps the default result, so
     * existing pages are not recreated on a data change.
     */
    private class InnerFragmentPagerAdapter extends FragmentPagerAdapter {

        public InnerFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public LazyLoadFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    /**
     * Resets every tab to its unselected drawable and grey text, then marks one tab. For example,
     * index 2 leaves home and message grey and shows mine_down with orange-yellow text. The index
     * must be 0 to 2.
     */
    private void switchBottom(final int index) {
        for (int i = 0; i < NUM_OF_PAGE; i++) {
            icons[i].setImageResource(imageBgs[i]);
            texts[i].setTextColor(getResources().getColor(R.color.deepgrey));
        }
        icons[index].setImageResource(images[index]);
        texts[index].setTextColor(getResources().getColor(R.color.orangeyellow));
    }

    /**
     * 点击菜单进行切换
     *
     * @param view
     */
    public void tabSwitch(View view) {
        // Maps the tapped container to its tab index; an id outside containerIds throws instead of
        // switching.
        int index = indexOf(view.getId());
        if (index < 0) {
            throw new RuntimeException(
                    "Contact Activity not match id");
        }
        switchBottom(index);
        mViewPager.setCurrentItem(index);
    }

    /**
     * Linear search over the three container ids; returns -1 when none matches.
     */
    private int indexOf(int id) {
        for (int i = 0; i < containerIds.length; i++) {
            if (id == containerIds[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Routes each reply by request code, and the check-in steps chain through here. A
     * day-login-sign reply triggers the sign record fetch, and that fetch's reply opens the
     * check-in dialog.
     */
    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            // A null model, or one that is not newer than the installed build, skips the dialog
            // and goes straight to check-in.
            case HttpConstants.REQUEST_CODE_GET_VERSION_UPDATE:
                UpdateResponse.UpdateModel model = (UpdateResponse.UpdateModel) response;
                if (model != null && hasNewVersion(model)) {
                    showUpdateDialog(model);
                } else {
                    getCheckinInfo();
                }
                break;

            case HttpConstants.REQUEST_CODE_GAIN_MEMBUSINESS_CARD:
                GetBusinessResponse getBusinessResponse = (GetBusinessResponse) response;
                // Only the status string 600 turns the badge on; any other status leaves the badge
                // as it is and never hides it.
                if (getBusinessResponse != null && "600".equals(getBusinessResponse.getStatus())) {
                    showMineBadge(true);
                }
                break;

            case HttpConstants.REQUEST_CODE_GET_UNREAD_MESSAGE:
                // Unboxing needs a non-null Integer; the flag is set even when the count is 0 and
                // the counter stays hidden.
                int unreadNum = (Integer) response;
                showUnreadMessage(unreadNum);
                hasUnread = true;
                break;

            case HttpConstants.REQUEST_CODE_GET_DAY_LOGIN_SIGN:
                getCheckinData();
                break;

            case HttpConstants.REQUEST_CODE_GET_SIGN_RECORD:
                CheckinResponse.CheckinModel checkinModel = (CheckinResponse.CheckinModel) response;
                showCheckinDialog(checkinModel);
                break;

            default:
                break;
        }
    }

    /**
     * The comparison is strictly greater: a server code equal to the installed one, say 12 against
     * 12, counts as no update.
     */
    private boolean hasNewVersion(UpdateResponse.UpdateModel model) {
        return model.getVeCode() > UpdateConfig.getVerCode(this);
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even when the reply arrives after the
     * activity's state was saved, at the cost of the dialog not being restored.
     */
    protected void showUpdateDialog(UpdateResponse.UpdateModel model) {
        Bundle data = new Bundle();
        data.putSerializable("update_model", model);
        UpdateDialogFragment dialogFragment = UpdateDialogFragment.newInstance();
        dialogFragment.setArguments(data);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(dialogFragment, "UpdateDialogFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * With the show_checkin_dialog extra the sign record is fetched at once; otherwise the day
     * login sign is sent first and its reply leads to the same fetch.
     */
    private void getCheckinInfo() {
        if (getIntent().getBooleanExtra("show_checkin_dialog", false)) {
            getCheckinData();
        } else {
            dayLoginSign();
        }
    }

    /**
     * Rereads member_id rather than using the field, with the same -1 default.
     */
    private void getCheckinData() {
        long memberId = Preferences.getDefaultPreferences(this).getLong("member_id", -1);
        NetworkManager.getInstance(this).doGetLoginSignRecord(this, memberId);
    }

    private void dayLoginSign() {
        NetworkManager.getInstance(this).doDayLoginSign(this, Preferences.getDefaultPreferences(this).getLong("member_id", -1));
    }

    private void showCheckinDialog(CheckinResponse.CheckinModel checkinModel) {
        CheckinDialogFragment dialogFragment = CheckinDialogFragment.newInstance();
        Bundle data = new Bundle();
        data.putSerializable("checkin_model", checkinModel);
        dialogFragment.setArguments(data);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(dialogFragment, "CheckinDialogFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * Resumes the same check-in chain that the version reply starts when no update dialog is
     * shown.
     */
    public void cancelUpdateCallback() {
        getCheckinInfo();
    }

    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {

    }

    /**
     * Updates both the bottom-bar badge and the badge inside MineFragment, so mineFragment must
     * already exist.
     */
    public void showMineBadge(boolean hasBadge) {
        if (hasBadge) {
            ivBadge.setVisibility(View.VISIBLE);
        } else {
            ivBadge.setVisibility(View.GONE);
        }
        mineFragment.showMineCardBadge(hasBadge);
    }

    public void hideUnreadMessage() {
        unreadView.setVisibility(View.GONE);
    }

    /**
     * A count of 0 or below leaves the counter as it was rather than hiding it; a count of 5 shows
     * as the text 5.
     */
    public void showUnreadMessage(int unread) {
        if (unread > 0) {
            tvUnread.setText(unread + "");
            unreadView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the unread action is registered, and each matching broadcast refetches the count, whose
     * reply reaches onResponse.
     */
    private class UnreadMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.mivatro.zhenghaoapp.action.unread_mivatro_action")) {
                getUnreadMessage();
            }
        }
    }
}
