/*
 * Shows the user's collections as six tabs sharing one container, switching by hiding and showing
 * fragments instead of replacing them. initViews builds the six labels and adds the first tab. A
 * tap on the title or the more button opens a popup grid whose adapter calls back onCheckChange or
 * onNoChange. onCheckChange hides the fragment at prePosition, creates the chosen tab on first use
 * through initFragment, shows it and dismisses the popup. The popup's dismiss listener then copies
 * the chosen label into the title and restores the window alpha. Three tabs pick their fragment
 * class from static Configuration settings.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AndroidRuntimeException;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.adapter.CollectionMoreTagAdapter;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.fragment.collect.ActivityCollectFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.CompanyParterCollectFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.CourseCollectFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.DreamSailCollectDisplayFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.ExpertPersonalCollectFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.ParterCollectDisplayFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.ProjectCollectDisplayFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.ProjectCollectShowFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.RoadCollectDisplayFragment;
import com.mivatro.zhenghaoapp.ui.fragment.collect.RoadCollectReviewFragment;
import com.mivatro.zhenghaoapp.ui.view.BaseTextView;
import com.mivatro.zhenghaoapp.utils.Configuration;

import java.util.ArrayList;
import java.util.HashMap;

public class MineCollectionActivity extends BaseActivity implements CollectionMoreTagAdapter.OnCheckChangedListener {
    private static final String TAG = "MineCollectionActivity";
    @Bind(R.id.currency_tool_bar)
    RelativeLayout mToolBar;
    @Bind(R.id.activity_mine_collection)
    RelativeLayout mLayout;
    @Bind(R.id.btn_back)
    BaseTextView mBtnBack;
    @Bind(R.id.bar_title)
    TextView mBarTitle;
    @Bind(R.id.btn_more)
    BaseTextView mBtnMore;
    private FragmentManager mManager;
    private PopupWindow mPopupWindow;
    private CollectionMoreTagAdapter mTagAdapter;
    /**
     * Created on the first selection of its tab; null means the fragment has not been added yet,
     * which onCheckChange takes as the cue to call initFragment.
     */
    private Fragment mParterCollectDisplayFragment;
    private Fragment mProjectShowDisplayFragment;
    private Fragment mRoadshowDisplayFragment;
    private Fragment mDreamSailDisplayFragment;
    private CourseCollectFragment mCourseDisplayFragment;
    private ActivityCollectFragment mActivityCollectFragment;


    /**
     * Index of the tab now shown. It starts at 0 to match the fragment added in initViews, and it
     * is read both to hide the old fragment and to set the title on dismiss.
     */
    private int prePosition;
    /**
     * Tab labels, ordered so that index i matches case i in onCheckChange and the position the
     * popup grid reports.
     */
    private ArrayList<String> list;
    /**
     * Tab index to added fragment; written only by initFragment, so it holds an entry for each tab
     * that has been opened.
     */
    private HashMap<Integer, Fragment> mFragments = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mine_collection);
    }

    @Override
    public void initViews() {
        mManager = getSupportFragmentManager();
        list = new ArrayList<>();
        list.add(getString(R.string.company_show));
        list.add(getString(R.string.dream_sail));
        list.add(getString(R.string.investment_docking));
        list.add(getString(R.string.partner));
        list.add(getString(R.string.wonderful_course));
        list.add(getString(R.string.activity_information));
        // The first tab is added and shown in one transaction; its entry under key 0 lets the
        // first onCheckChange hide it.
        FragmentTransaction ts = mManager.beginTransaction();

        /**
         * 默认显示企业展示
         */
        mProjectShowDisplayFragment = getProjectFragment();
        initFragment(mProjectShowDisplayFragment, ts, 0);
        ts.show(mProjectShowDisplayFragment);
        ts.commit();
    }

    @OnClick({R.id.btn_back, R.id.bar_title, R.id.btn_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.bar_title:
                moreTag();
                break;
            case R.id.btn_more:
                moreTag();
                break;
        }
    }

    /**
     * Example: with tab 0 shown and position 3 chosen, mFragments.get(0) is hidden and
     * getPartnerFragment builds a fragment that is added at key 3 and shown. prePosition becomes 3
     * and the popup closes. Choosing the tab already shown hides and shows the same fragment in
     * one transaction, leaving it visible.
     */
    @Override
    public void onCheckChange(int position) {
        FragmentTransaction ts = mManager.beginTransaction();
        if (mFragments.get(prePosition) != null) {
            ts.hide(mFragments.get(prePosition));
        }
        switch (position) {
            case 0:
                ts.show(mProjectShowDisplayFragment);
                break;
            case 1:
                if (mDreamSailDisplayFragment == null) {
                    mDreamSailDisplayFragment = new DreamSailCollectDisplayFragment();
                    initFragment(mDreamSailDisplayFragment, ts, 1);
                }
                ts.show(mDreamSailDisplayFragment);
                break;
            case 2:
                if (mRoadshowDisplayFragment == null) {
                    mRoadshowDisplayFragment = getRoadshowFragment();
                    initFragment(mRoadshowDisplayFragment, ts, 2);
                }
                ts.show(mRoadshowDisplayFragment);
                break;
            case 3:
                if (mParterCollectDisplayFragment == null) {
                    mParterCollectDisplayFragment = getPartnerFragment();
                    initFragment(mParterCollectDisplayFragment, ts, 3);
                }
                ts.show(mParterCollectDisplayFragment);
                break;
            case 4:
                if (mCourseDisplayFragment == null) {
                    mCourseDisplayFragment = new CourseCollectFragment();
                    initFragment(mCourseDisplayFragment, ts, 4);
                }
                ts.show(mCourseDisplayFragment);

                break;
            case 5:
                if (mActivityCollectFragment == null) {
                    mActivityCollectFragment = new ActivityCollectFragment();
                    initFragment(mActivityCollectFragment, ts, 5);
                }
                ts.show(mActivityCollectFragment);
                break;

        }

        // Set before dismiss because dismissing runs the listener, which reads prePosition to set
        // the title.
        prePosition = position;
        ts.commit();
        // Relies on moreTag having created the popup whose grid reported this choice.
        mPopupWindow.dismiss();
    }

    /**
     * The first tab's class follows Configuration.SHOW_PROJECT_PARAM: the all value gives
     * ProjectCollectDisplayFragment and the display value ProjectCollectShowFragment. Any other
     * value throws while initViews runs, so the screen cannot open.
     */
    private Fragment getProjectFragment() {
        Fragment fragment;
        switch (Configuration.SHOW_PROJECT_PARAM) {
            case Configuration.SHOW_PROJECT_ALL:
                fragment = new ProjectCollectDisplayFragment();
                break;
            case Configuration.SHOW_PROJECT_DISPLAY:
                fragment = new ProjectCollectShowFragment();
                break;
            default:
                throw new AndroidRuntimeException("invalid show project param.");
        }
        return fragment;
    }

    /**
     * For tab 2 only the all and review values yield a fragment; the notice value and unknown
     * values throw, and only when that tab is first chosen.
     */
    private Fragment getRoadshowFragment() {
        Fragment fragment;
        switch (Configuration.SHOW_ROADSHOW_PARAM) {
            case Configuration.SHOW_ROADSHOW_ALL:
                fragment = new RoadCollectDisplayFragment();
                break;
            case Configuration.SHOW_ROADSHOW_NOTICE:
                throw new UnsupportedOperationException("not support show notice roadshow");
            case Configuration.SHOW_ROADSHOW_REVIEW:
                fragment = new RoadCollectReviewFragment();
                break;
            default:
                throw new AndroidRuntimeException("invalid show roadshow param.");
        }
        return fragment;
    }

    /**
     * For tab 3 the all, company and expert-personal values map to their fragments. The personal
     * value throws UnsupportedOperationException and any other value AndroidRuntimeException, both
     * at the first selection of that tab.
     */
    private Fragment getPartnerFragment() {
        Fragment fragment;
        switch (Configuration.SHOW_PARTNER_PARAM) {
            case Configuration.SHOW_PARTNER_ALL:
                fragment = new ParterCollectDisplayFragment();
                break;
            case Configuration.SHOW_PARTNER_PERSONAL:
                throw new UnsupportedOperationException("not support show personal partner");
            case Configuration.SHOW_PARTNER_COMPANY:
                fragment = new CompanyParterCollectFragment();
                break;
            case Configuration.SHOW_PARTNER_EXPERT_PERSONAL:
                fragment = new ExpertPersonalCollectFragment();
                break;
            default:
                throw new AndroidRuntimeException("invalid show partner param.");
        }
        return fragment;
    }


    @Override
    public void onNoChange() {
        mPopupWindow.dismiss();
    }


    /**
     * Records the fragment under its tab index and queues its add to f_layout in the caller's
     * transaction, without a tag; the add takes effect only when that transaction commits.
     */
    private void initFragment(Fragment fragment, FragmentTransaction ts, int position) {
        mFragments.put(position, fragment);
        ts.add(R.id.f_layout, fragment);
    }

    /**
     * The popup, its adapter and its dismiss listener are built on the first call and reused;
     * later calls only dim and show it. The popup is as wide as the screen in pixels and 80dp
     * high, e.g. 240 px at density 3.0.
     */
    private void moreTag() {
        if (mPopupWindow == null) {
            View popView = LayoutInflater.from(MineCollectionActivity.this).inflate(R.layout.popupwindow_collect_more, mLayout, false);
            RecyclerView rvCollectionMore = (RecyclerView) popView.findViewById(R.id.rv_collection_more);
            mTagAdapter = new CollectionMoreTagAdapter(list, this, this);
            rvCollectionMore.setLayoutManager(new GridLayoutManager(MineCollectionActivity.this, 3, LinearLayoutManager.VERTICAL, false));
            rvCollectionMore.setAdapter(mTagAdapter);
            mPopupWindow = new PopupWindow(popView, getResources().getDisplayMetrics().widthPixels, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
            // Focusable, with a background drawable and outside touch enabled, so a tap outside
            // the popup dismisses it and runs the dismiss listener.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.collection_draw_animset);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on every dismissal, whether by a choice, onNoChange or an outside tap,
                    // so the title ends on the shown tab's label and the dim is undone.
                    mBarTitle.setText(list.get(prePosition));
                    backgroundAlpha(1.0f);
                }
            });
        }

        // API 19 才支持此接口 即安卓4.4以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The dim to 0.8 happens only in the branch that shows the popup, so the listener's
            // reset to 1.0 always follows a dim.
            backgroundAlpha(0.8f);
            mPopupWindow.showAsDropDown(mToolBar, 0, 0, Gravity.LEFT);
        }

    }

    /**
     * Sets the alpha of this activity's whole window, 1.0 for opaque and 0.8 while the popup is
     * open; the changed params only take effect once passed back through setAttributes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);

    }
}
