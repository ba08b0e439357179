/*
 * Gives each row of a vertical RecyclerView a bottom gap of mDividerHeight px and paints it in one
 * colour. getItemOffsets reserves the gap and onDraw fills it; both ask hasDivider, so every
 * reserved gap gets painted and no strip is drawn where no space was kept.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap of dividerHeight px in one colour between the rows of a vertical list. The last row (in an
 * XRecyclerView the load-more footer) and XRecyclerView's refresh header get none.
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerHeight;
    private final Paint mPaint = new Paint();

    public SimpleDividerDecoration(Context context, int dividerHeight, int color) {
        mDividerHeight = dividerHeight;
        mPaint.setColor(color);
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // No divider when the height is 0 or less, there is no adapter, the view has no adapter
        // position, it is the last position, or it is the refresh header. With 5 items, positions
        // 0 to 3 get one.
        return mDividerHeight > 0 && adapter != null && position != RecyclerView.NO_POSITION
                && position < adapter.getItemCount() - 1
                && !XRecyclerView.isRefreshHeaderRow(parent, view);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? mDividerHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the row's bottom margin and moves with a row shifted by
            // translationY.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
