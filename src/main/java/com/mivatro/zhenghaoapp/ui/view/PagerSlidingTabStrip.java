/*
 * Builds one TextView per page title in a horizontal LinearLayout inside this scroll view, and
 * keeps three values in step with the pager. The scrolled position and offset place the indicator
 * in onDraw and set the row's scroll; the selected position colours the tabs. setViewPager must be
 * called after the pager has an adapter; it resets these values and registers a PageListener.
 * While the pager moves, onPageScrolled updates position and offset every frame, onPageSelected
 * recolours the tabs, and returning to idle snaps the indicator and the scroll to the current
 * item.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs over a ViewPager, one TextView per page title. Tapping a tab shows its page; a line
 * under the tabs follows the pager as it scrolls. Tabs share the width when they fit, otherwise
 * the row scrolls to keep the current tab in sight.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xFF1E88E5;
    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_UNDERLINE = 0x1A000000;

    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private final int mUnderlineHeight;
    private final int mTabPadding;

    private ViewPager mPager;
    private int mCurrentPosition;
    private float mCurrentOffset;
    private int mSelectedPosition;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // fillViewport stretches the tab row to at least this view's width, so the weighted tabs
        // can share it.
        setFillViewport(true);
        // HorizontalScrollView skips onDraw by default. This lets the underline and the indicator
        // be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mIndicatorHeight = dp(2);
        mUnderlineHeight = dp(1);
        mTabPadding = dp(16);
        // The only direct child, since a HorizontalScrollView holds just one.
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from the pager's adapter (set it first) and follows the pager from now on.
     */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new PageListener());
        // Old tabs are removed, so a second call rebuilds the row instead of appending to it.
        mTabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        mCurrentPosition = pager.getCurrentItem();
        mSelectedPosition = mCurrentPosition;
        mCurrentOffset = 0;
        updateTabColors();
        invalidate();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per tab. The colour change then arrives through
                // onPageSelected.
                mPager.setCurrentItem(position);
            }
        });
        // equal shares of the width (fillViewport); when the titles do not fit, each tab takes its
        // own width and the row scrolls
        mTabsContainer.addView(tab, position,
                new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabColors() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == mSelectedPosition ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    // keeps the tab under the indicator in sight
    private void scrollToChild(int position, int offset) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        int scrollX = tab.getLeft() + offset;
        // Except at the very start, the tab is centred. E.g. a view 1080 wide and a tab 200 wide
        // at left 600 with offset 0 gives scrollX 600 - 440 = 160, while the first tab at rest
        // scrolls to 0.
        if (position > 0 || offset > 0) {
            scrollX -= (getWidth() - tab.getWidth()) / 2;
        }
        // Negative values are clamped to 0 so the row never scrolls past its left end.
        scrollTo(Math.max(scrollX, 0), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // thin line under the whole row
        mPaint.setColor(COLOR_UNDERLINE);
        // Spans the whole container width, not only the visible part, so the line scrolls with the
        // tabs.
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mPaint);
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        // between two pages the indicator lies between their tabs
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        if (mCurrentOffset > 0f && next != null) {
            // Linear blend between the two tabs. At offset 0.25, between a tab at 0–200 and the
            // next at 200–500, left is 50 and right is 275.
            left = mCurrentOffset * next.getLeft() + (1f - mCurrentOffset) * left;
            right = mCurrentOffset * next.getRight() + (1f - mCurrentOffset) * right;
        }
        mPaint.setColor(COLOR_SELECTED);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the pair being scrolled, so the indicator moves from
            // its tab toward position + 1.
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            View tab = mTabsContainer.getChildAt(position);
            if (tab != null) {
                // The pixel offset is the same fraction of this tab's width that the indicator has
                // moved, so the row scrolls along with it.
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Colour follows selection, which can happen before the scroll settles, while the
            // indicator follows the scroll.
            mSelectedPosition = position;
            updateTabColors();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Re-read from the pager on settling, so the position and offset left by the last
                // scroll frame are replaced by the exact current page.
                mCurrentPosition = mPager.getCurrentItem();
                mCurrentOffset = 0;
                scrollToChild(mCurrentPosition, 0);
                invalidate();
            }
        }
    }
}
