package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.mivatro.zhenghaoapp.ui.sticky.ui.StickyScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more (the app's copy of the XRecyclerView library).
 * The user's adapter is wrapped: adapter position 0 is the refresh header, then the views of
 * addHeaderView, then the rows, then the load-more footer as the last position.
 */
public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    // addHeaderView views get TYPE_HEADER_BASE + their index
    private static final int TYPE_HEADER_BASE = 10002;
    // a finger move of 3 px pulls the header 1 px
    private static final float DRAG_RATE = 3;

    private ArrowRefreshHeader mRefreshHeader;
    // rows that hold the refresh header and the footer, so both can be swapped or hidden
    private final FrameLayout mHeaderRow;
    private final FrameLayout mFooterRow;
    private final LinearLayout mFooterContent;
    private final ProgressBar mFooterProgress;
    private final TextView mFooterText;
    private final List<View> mHeaderViews = new ArrayList<>();

    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private final AdapterDataObserver mDataObserver = new DataObserver();
    // the StickyScrollView waiting for the load it asked for, if any
    private StickyScrollView.CheckLoadMoreListener mCheckLoadMoreListener;

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingData;
    private boolean mNoMore;
    private float mLastY = -1;
    // kept for callers; the header and footer views here have one look each
    private int mRefreshProgressStyle;
    private int mLoadingMoreProgressStyle;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeaderRow = new FrameLayout(context);
        mHeaderRow.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRefreshHeader = new ArrowRefreshHeader(context);
        mHeaderRow.addView(mRefreshHeader, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // footer: a small spinner and a line of text, shown only while loading or at the end
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        mFooterContent = new LinearLayout(context);
        mFooterContent.setOrientation(LinearLayout.HORIZONTAL);
        mFooterContent.setGravity(Gravity.CENTER);
        mFooterContent.setPadding(0, padding, 0, padding);
        mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterContent.addView(mFooterProgress);
        mFooterText = new TextView(context);
        mFooterText.setTextColor(Color.GRAY);
        mFooterText.setPadding(padding / 2, 0, 0, 0);
        mFooterContent.addView(mFooterText);
        mFooterContent.setVisibility(View.GONE);
        mFooterRow = new FrameLayout(context);
        mFooterRow.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterRow.addView(mFooterContent, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * Replaces the refresh header; may be called before or after setAdapter.
     */
    public void setRefreshHeader(ArrowRefreshHeader header) {
        if (header == null) {
            return;
        }
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        mHeaderRow.removeAllViews();
        mHeaderRow.addView(header, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRefreshHeader = header;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        if (!enabled && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
            // a half-pulled header goes back to nothing
            mRefreshHeader.setVisibleHeight(0);
            mRefreshHeader.setState(ArrowRefreshHeader.STATE_NORMAL);
        }
    }

    public void setRefreshProgressStyle(int style) {
        mRefreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        mLoadingMoreProgressStyle = style;
    }

    /**
     * Adds a view below the refresh header, above the rows.
     */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends a refresh: the header folds away and loading more is possible again.
     */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
        setNoMore(false);
    }

    /** true from the start of a load-more until it completes. */
    public boolean isLoadingMore() {
        return mLoadingData;
    }

    public void loadMoreComplete() {
        mLoadingData = false;
        showFooter(mNoMore);
        notifyCheckLoadMore();
    }

    /**
     * true: the last page has come; the footer says so and no more loads start.
     */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
        showFooter(noMore);
        notifyCheckLoadMore();
    }

    /**
     * Loads the next page on behalf of an enclosing StickyScrollView (used when this list does not
     * scroll by itself). The listener hears when that load ends, or at once when none starts.
     */
    public void loadMore(StickyScrollView.CheckLoadMoreListener listener) {
        if (canLoadMore()) {
            mCheckLoadMoreListener = listener;
            startLoadMore();
        } else if (listener != null) {
            listener.onLoadMoreFinished();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || !canLoadMore()) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            for (int position : ((StaggeredGridLayoutManager) layoutManager)
                    .findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, position);
            }
        }
        // the last row of the user's adapter is the one before the footer
        if (layoutManager != null && lastVisible >= layoutManager.getItemCount() - 2) {
            startLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (isOnTop() && mPullRefreshEnabled) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    // while the header is being pulled the list itself does not scroll
                    if (mRefreshHeader.getVisibleHeight() > 0
                            && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (isOnTop() && mPullRefreshEnabled && mRefreshHeader.releaseAction()) {
                    // released past the threshold: a new first page is wanted
                    mNoMore = false;
                    if (mLoadingListener != null) {
                        mLoadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    // the header row is laid out only when the list is scrolled to its top
    private boolean isOnTop() {
        return mHeaderRow.getParent() != null;
    }

    private boolean canLoadMore() {
        return mLoadingListener != null && mWrapAdapter != null && !mLoadingData && !mNoMore
                && mWrapAdapter.mAdapter.getItemCount() > 0
                && mRefreshHeader.getState() != ArrowRefreshHeader.STATE_REFRESHING;
    }

    private void startLoadMore() {
        mLoadingData = true;
        mFooterProgress.setVisibility(View.VISIBLE);
        mFooterText.setText("正在加载...");
        mFooterContent.setVisibility(View.VISIBLE);
        mLoadingListener.onLoadMore();
    }

    // noMore: "no more" line; otherwise the footer takes no space
    private void showFooter(boolean noMore) {
        if (noMore) {
            mFooterProgress.setVisibility(View.GONE);
            mFooterText.setText("没有更多了");
            mFooterContent.setVisibility(View.VISIBLE);
        } else {
            mFooterContent.setVisibility(View.GONE);
        }
    }

    private void notifyCheckLoadMore() {
        StickyScrollView.CheckLoadMoreListener listener = mCheckLoadMoreListener;
        mCheckLoadMoreListener = null;
        if (listener != null) {
            listener.onLoadMoreFinished();
        }
    }

    /**
     * Passes the user's adapter's changes on. As in the library, positions the user's adapter
     * reports are taken as list positions (OriginalDisplayFragment passes data index + 1).
     */
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Refresh header, header views, the user's rows, footer.
     */
    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            setHasStableIds(adapter.hasStableIds());
        }

        private int headersCount() {
            return 1 + mHeaderViews.size();
        }

        @Override
        public int getItemCount() {
            return headersCount() + mAdapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headersCount()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            int inner = position - headersCount();
            if (inner < mAdapter.getItemCount()) {
                return mAdapter.getItemViewType(inner);
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int inner = position - headersCount();
            if (position >= headersCount() && inner < mAdapter.getItemCount()) {
                return mAdapter.getItemId(inner);
            }
            return NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new FixedViewHolder(mHeaderRow);
            }
            if (viewType == TYPE_FOOTER) {
                return new FixedViewHolder(mFooterRow);
            }
            int index = viewType - TYPE_HEADER_BASE;
            if (index >= 0 && index < mHeaderViews.size()) {
                return new FixedViewHolder(mHeaderViews.get(index));
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int inner = position - headersCount();
            if (position >= headersCount() && inner < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, inner);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int inner = position - headersCount();
            if (position >= headersCount() && inner < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, inner, payloads);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                mAdapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                // header and footer rows take the whole width of a grid
                final GridLayoutManager grid = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int inner = position - headersCount();
                        if (position < headersCount() || inner >= mAdapter.getItemCount()) {
                            return grid.getSpanCount();
                        }
                        return lookup.getSpanSize(inner);
                    }
                });
            }
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (holder instanceof FixedViewHolder
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            if (!(holder instanceof FixedViewHolder)) {
                mAdapter.onViewAttachedToWindow(holder);
            }
        }
    }

    // the refresh header row, which the app's dividers leave out
    static boolean isRefreshHeaderRow(RecyclerView parent, View child) {
        return parent instanceof XRecyclerView && parent.getChildAdapterPosition(child) == 0;
    }

    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
