/*
 * Shows the user's projects as three tabs held in one frame, switched by hiding and showing
 * fragments. initViews fills the labels, sets the title and the filter text, and adds or reuses
 * the first tab's fragment. The filter text opens a popup grid whose adapter calls onCheckChange
 * or onNoChange. onCheckChange hides the fragment at prePosition, adds the chosen tab on first
 * use, shows it and closes the popup, whose dismiss listener sets the title from list and restores
 * the window alpha. Fragments are added with their tab index as tag, so initViews can find them
 * again after a recreation.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.adapter.CollectionMoreTagAdapter;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.fragment.project.FinancingProjectDisplayFragment;
import com.mivatro.zhenghaoapp.ui.fragment.project.InvestmentProjectDisplayFragment;
import com.mivatro.zhenghaoapp.ui.fragment.project.PostProjectDisplayFragment;
import com.mivatro.zhenghaoapp.ui.view.BaseTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class MineProjectActivity extends BaseActivity implements CollectionMoreTagAdapter.OnCheckChangedListener {


    @Bind(R.id.btn_back)
    BaseTextView mBtnBack;
    @Bind(R.id.bar_title)
    TextView mBarTitle;
    @Bind(R.id.bar_right_text)
    TextView mBarRightText;
    @Bind(R.id.currency_tool_bar)
    RelativeLayout mCurrencyToolBar;
    @Bind(R.id.m_fragmentlayout)
    FrameLayout mMFragmentlayout;
    @Bind(R.id.root_view)
    LinearLayout mLayout;
    private FragmentManager mManager;
    /**
     * Tab index to added fragment, filled by initFragment or, after a recreation, by the lookups
     * in initViews.
     */
    private HashMap<Integer, Fragment> mFragments = new HashMap<>();
    private PostProjectDisplayFragment mPostFragment;
    private FinancingProjectDisplayFragment mFinancingFragment;
    private InvestmentProjectDisplayFragment mInvestmentFragment;
    private PopupWindow mPopupWindow;
    /**
     * Index of the shown tab: 0 at start, matching the fragment initViews shows, and read by the
     * dismiss listener to reset the title.
     */
    private int prePosition;
    private CollectionMoreTagAdapter mTagAdapter;
    private ArrayList<String> list;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mine_project);
    }

    @Override
    public void initViews() {
        mManager = getSupportFragmentManager();

        list = new ArrayList<>();
        list.add(getString(R.string.posted_project));
        list.add(getString(R.string.mine_chip));
        list.add(getString(R.string.mint_investment));
        mBarRightText.setText("筛选");
        mBarRightText.setVisibility(View.VISIBLE);
        mBarTitle.setText(getString(R.string.posted_project));
        FragmentTransaction ts = mManager.beginTransaction();
        // After a recreation the manager has restored the tabs already added, under their keys as
        // tags: they are reused, the first is shown and the others hidden, as the title says.
        mFinancingFragment = (FinancingProjectDisplayFragment) mManager.findFragmentByTag("1");
        mInvestmentFragment = (InvestmentProjectDisplayFragment) mManager.findFragmentByTag("2");
        if (mFinancingFragment != null) {
            mFragments.put(1, mFinancingFragment);
            ts.hide(mFinancingFragment);
        }
        if (mInvestmentFragment != null) {
            mFragments.put(2, mInvestmentFragment);
            ts.hide(mInvestmentFragment);
        }
        // Unlike tabs 1 and 2, tab 0 is created when it is absent, since the screen always opens
        // on it.
        mPostFragment = (PostProjectDisplayFragment) mManager.findFragmentByTag("0");
        if (mPostFragment == null) {
            mPostFragment = new PostProjectDisplayFragment();
            initFragment(mPostFragment,ts,0);
        } else {
            mFragments.put(0, mPostFragment);
        }
        ts.show(mPostFragment);
        ts.commit();
    }

    @OnClick({R.id.btn_back, R.id.bar_right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.bar_right_text:
                moreTag();
                break;
        }
    }


    /**
     * Builds the popup once, with the labels in a three-column grid, screen-wide and 80dp high,
     * and reuses it on later taps.
     */
    private void moreTag() {
        if (mPopupWindow == null) {
            View popView = LayoutInflater.from(MineProjectActivity.this).inflate(R.layout.popupwindow_collect_more, mLayout, false);
            RecyclerView rvCollectionMore = (RecyclerView) popView.findViewById(R.id.rv_collection_more);
            mTagAdapter = new CollectionMoreTagAdapter(list, this, this);
            rvCollectionMore.setLayoutManager(new GridLayoutManager(MineProjectActivity.this, 3, LinearLayoutManager.VERTICAL, false));
            rvCollectionMore.setAdapter(mTagAdapter);
            mPopupWindow = new PopupWindow(popView, getResources().getDisplayMetrics().widthPixels, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.collection_draw_animset);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on every dismissal, so after a choice, onNoChange or an outside tap the
                    // title reads list.get(prePosition) and the window is undimmed.
                    mBarTitle.setText(list.get(prePosition));
                    backgroundAlpha(1.0f);
                }
            });
        }

        // Dims the window, then shows the popup below the toolbar. Below API 19 the drop-down
        // without a gravity does the same, at the anchor's left edge.
        backgroundAlpha(0.8f);
        // API 19 才支持此接口 即安卓4.4以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(mCurrencyToolBar, 0, 0, Gravity.LEFT);
        } else {
            mPopupWindow.showAsDropDown(mCurrencyToolBar, 0, 0);
        }


    }

    /**
     * Changes the whole window's alpha: 0.8 while the popup is open, back to 1.0 on dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);

    }

    @Override
    public void onCheckChange(int position) {
        FragmentTransaction ts = mManager.beginTransaction();
        if (mFragments.get(prePosition) != null) {
            ts.hide(mFragments.get(prePosition));
        }
        switch (position) {
            case 0:
                ts.show(mPostFragment);
                break;
            case 1:
                if (mFinancingFragment == null) {
                    mFinancingFragment = new FinancingProjectDisplayFragment();
                    initFragment(mFinancingFragment,ts,1);
                }
                ts.show(mFinancingFragment);
                break;
            case 2:
                if (mInvestmentFragment == null) {
                    mInvestmentFragment = new InvestmentProjectDisplayFragment();
                    initFragment(mInvestmentFragment, ts,2);
                }
                ts.show(mInvestmentFragment);
                break;
        }
        // Must come before dismiss, because the dismiss listener reads prePosition for the title.
        prePosition = position;
        ts.commit();
        mPopupWindow.dismiss();
    }

    @Override
    public void onNoChange() {
        mPopupWindow.dismiss();
    }



    private void initFragment(Fragment fragment, FragmentTransaction ts, int position) {
        mFragments.put(position,fragment);
        // The tag String.valueOf(position), e.g. "1" for the financing tab, is the key initViews
        // looks up with findFragmentByTag, so tags and indexes must stay in step.
        ts.add(R.id.m_fragmentlayout, fragment, String.valueOf(position));
    }
}
