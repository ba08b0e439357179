/*
 * Draws a divider after each visible row or column and reserves the same thickness in
 * getItemOffsets, so rows and lines never overlap. The constructor chooses the drawable once, and
 * thickness is derived from it on every use. onDraw skips children with zero width or height and
 * the refresh header row, and getItemOffsets gives that header no space.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider under each row (VERTICAL) or right of each column (HORIZONTAL), drawn with the theme's
 * list divider, or a 1px grey line when the theme has none. XRecyclerView's refresh header and rows
 * of no height (the hidden load-more footer) get none drawn.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Drawable mDivider;
    private final int mOrientation;
    private final Rect mBounds = new Rect();

    public DividerItemDecoration(Context context, int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            // Any other value is rejected here, so onDraw and getItemOffsets only ever handle the
            // two cases.
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        // A missing theme divider, or one with no intrinsic size, is replaced by a grey
        // ColorDrawable. That drawable also has no intrinsic size, so thickness gives it 1 px.
        if (divider == null || (divider.getIntrinsicHeight() <= 0 && divider.getIntrinsicWidth() <= 0)) {
            divider = new ColorDrawable(0xFFE0E0E0);
        }
        mDivider = divider;
    }

    private int thickness() {
        int size = mOrientation == VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        // Non-positive sizes become 1 px, e.g. the -1 intrinsic size of a ColorDrawable.
        return size > 0 ? size : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getHeight() == 0 || child.getWidth() == 0
                    || XRecyclerView.isRefreshHeaderRow(parent, child)) {
                continue;
            }
            // These bounds include decorations and margins, so their bottom or right edge is the
            // outer edge of the strip that getItemOffsets reserved, and the divider fills that
            // strip.
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            if (mOrientation == VERTICAL) {
                // Adding the translation keeps the line attached to rows that item animations are
                // moving.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), bottom - thickness(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - thickness(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (XRecyclerView.isRefreshHeaderRow(parent, view)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL) {
            // Same thickness that onDraw draws, so the line fills exactly the reserved gap.
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }
}
