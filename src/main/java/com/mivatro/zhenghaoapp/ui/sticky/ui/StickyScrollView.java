package com.mivatro.zhenghaoapp.ui.sticky.ui;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import com.mivatro.zhenghaoapp.ui.sticky.ui.interfaces.IScrollMoreListener;
import com.mivatro.zhenghaoapp.ui.sticky.ui.presentation.IStickyScrollPresentation;

/**
 * Scroll view whose header view sticks to the top once scrolled past, and whose footer view stays
 * at the bottom edge until its own place scrolls into sight. Both are named in the layout by id
 * (app:stickyHeader / app:stickyFooter). Reaching the end of the content asks the
 * IScrollMoreListener for more, one request at a time.
 */
public class StickyScrollView extends NestedScrollView implements IStickyScrollPresentation {

    /**
     * Told by whoever loads the content when the load asked for through IScrollMoreListener has
     * ended (or none was started), so the next one may be asked for.
     */
    public interface CheckLoadMoreListener {
        void onLoadMoreFinished();
    }

    private int mHeaderId;
    private int mFooterId;
    private View mStickyHeaderView;
    private View mStickyFooterView;
    // top of the header within the content, when not stuck
    private int mHeaderInitialTop;
    private int mFooterHeight;
    // top of the footer within the content, when not stuck
    private int mFooterInitialTop;

    private IScrollMoreListener mScrollMoreListener;
    private boolean mLoadingMore;
    private final CheckLoadMoreListener mCheckLoadMoreListener = new CheckLoadMoreListener() {
        @Override
        public void onLoadMoreFinished() {
            mLoadingMore = false;
        }
    };

    public StickyScrollView(Context context) {
        this(context, null);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // read by name, so no styleable is needed
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("stickyHeader".equals(name)) {
                    mHeaderId = attrs.getAttributeResourceValue(i, 0);
                } else if ("stickyFooter".equals(name)) {
                    mFooterId = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
    }

    public void setScrollMoreListener(IScrollMoreListener listener) {
        mScrollMoreListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // the views' places are measured without the translation they got while stuck
        if (mHeaderId != 0) {
            freeHeader();
            initHeaderView(mHeaderId);
        }
        if (mFooterId != 0) {
            freeFooter();
            initFooterView(mFooterId);
        }
        updateSticky(getScrollY());
    }

    @Override
    public void initHeaderView(int id) {
        mStickyHeaderView = findViewById(id);
        if (mStickyHeaderView != null) {
            mHeaderInitialTop = getRelativeTop(mStickyHeaderView);
        }
    }

    @Override
    public void initFooterView(int id) {
        mStickyFooterView = findViewById(id);
        if (mStickyFooterView != null) {
            mFooterHeight = mStickyFooterView.getMeasuredHeight();
            mFooterInitialTop = getRelativeTop(mStickyFooterView);
        }
    }

    @Override
    public void freeHeader() {
        if (mStickyHeaderView != null) {
            mStickyHeaderView.setTranslationY(0);
            PropertySetter.setTranslationZ(mStickyHeaderView, 0);
        }
    }

    @Override
    public void stickHeader(int translationY) {
        if (mStickyHeaderView != null) {
            mStickyHeaderView.setTranslationY(translationY);
            PropertySetter.setTranslationZ(mStickyHeaderView, 1);
        }
    }

    @Override
    public void freeFooter() {
        if (mStickyFooterView != null) {
            mStickyFooterView.setTranslationY(0);
        }
    }

    @Override
    public void stickFooter(int translationY) {
        if (mStickyFooterView != null) {
            mStickyFooterView.setTranslationY(translationY);
            PropertySetter.setTranslationZ(mStickyFooterView, 1);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky(t);
        View content = getChildAt(0);
        if (content != null && mScrollMoreListener != null && !mLoadingMore
                && t + getHeight() >= content.getBottom() + getPaddingBottom()) {
            // at the end of the content: ask for more; the listener frees the next request
            mLoadingMore = true;
            mScrollMoreListener.scrollMore(mCheckLoadMoreListener);
        }
    }

    private void updateSticky(int scrollY) {
        if (mStickyHeaderView != null) {
            if (scrollY > mHeaderInitialTop) {
                stickHeader(scrollY - mHeaderInitialTop);
            } else {
                freeHeader();
            }
        }
        if (mStickyFooterView != null) {
            // how far the footer's own place is below the bottom edge
            int below = mFooterInitialTop + mFooterHeight - (scrollY + getHeight());
            if (below > 0) {
                stickFooter(-below);
            } else {
                freeFooter();
            }
        }
    }

    // top of the view within this scroll view's content
    private int getRelativeTop(View view) {
        int top = view.getTop();
        View parent = (View) view.getParent();
        while (parent != null && parent != this) {
            top += parent.getTop();
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return top;
    }
}
