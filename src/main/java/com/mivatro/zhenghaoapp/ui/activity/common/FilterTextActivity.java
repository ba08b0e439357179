/*
 * Adds a filter drop-down and a dimming background to a one-fragment screen. The subclass supplies
 * the window in createFilterWindow, and the right title text toggles it. The background view is
 * inflated into the fragment container on the first tap; it fades in with the window and fades out
 * when the window closes. Tapping the background or pressing back closes both. Confirming hides
 * the background at once and passes the id string to the fragment when the fragment implements
 * FilterCallback.
 */
package com.mivatro.zhenghaoapp.ui.activity.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.view.BaseFilterWindow;

/**
 * description：具有筛选窗口以及背景的基类
 */
public abstract class FilterTextActivity extends OperationTextActivity {
    private BaseFilterWindow mWindow;
    /**
     * Null until the first right-text tap inflates it. The confirm listener depends on that tap
     * having come first, which holds because the window opens only from onRightClick.
     */
    private View mBackgroundView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Called after super.initViews, so the fragment and the right text already exist; a null
        // window leaves the right text with nothing to toggle.
        mWindow = createFilterWindow();
        if (mWindow != null) {
            mWindow.setOnFilterConfirmListener(new BaseFilterWindow.OnFilterConfirmListener() {
                @Override
                public void onFilterConfirm(String iIdstr) {
                    mBackgroundView.setVisibility(View.GONE);
                    Fragment fragment = getFragment();
                    if (fragment instanceof FilterCallback) {
                        ((FilterCallback) fragment).onFilter(iIdstr);
                    }
                }
            });
        }
        setRightText(getResources().getString(R.string.filter));
    }

    //显示透明背景view
    private void showBackgroundView() {
        // The visibility changes only when the 100 ms fade ends.
        mBackgroundView.animate().alpha(1f).setDuration(100)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mBackgroundView.setVisibility(View.VISIBLE);
                    }
                });
    }

    //隐藏透明背景view
    private void hideBackgroundView() {
        // Set to GONE after fading to 0, so the transparent view no longer catches taps meant for
        // the list.
        mBackgroundView.animate().alpha(0f).setDuration(100)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mBackgroundView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onRightClick(View view) {
        if (mBackgroundView == null) {
            // attachToFragment returns the fragment container itself, so findViewById finds the
            // new view inside it. Because it is added after the fragment's view, the FrameLayout
            // draws it on top.
            View insertView = attachToFragment(R.layout.filter_background_layout);
            mBackgroundView = insertView.findViewById(R.id.filter_background_view);
            //在填充背景view第一次的时候要添加事件
            mBackgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideBackgroundView();
                    if (mWindow != null) {
                        mWindow.dismiss();
                    }
                }
            });
        }
        if (mWindow != null) {
            if (mWindow.isShowing()) {
                mWindow.dismiss();
                hideBackgroundView();
            } else {
                mWindow.showAsDropDown(titleView);
                showBackgroundView();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK && mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
            hideBackgroundView();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 创建一个筛选窗口
     *
     * @return 要创建的筛选窗口对象
     */
    protected abstract BaseFilterWindow createFilterWindow();
}
