/*
 * Extends ViewPager so that paging by swipe can be switched off.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

//viewpager whose touch scrolling is gated by isCanScroll
public class TitleViewPager extends ViewPager {
    private boolean isCanScroll = true;

    public TitleViewPager(Context context) {
        super(context);
    }

    public TitleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits: when the flag is false, ViewPager never sees the event and false
        // is returned, so no swipe pages.
        return isCanScroll && super.onTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here leaves touches to the child pages rather than letting the pager
        // take them.
        return isCanScroll && super.onInterceptTouchEvent(event);

    }
}
