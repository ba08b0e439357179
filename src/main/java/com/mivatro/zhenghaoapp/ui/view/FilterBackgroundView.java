/*
 * A plain View with no drawing or behaviour of its own; the one- and two-argument constructors
 * chain to the three-argument one with null attributes and style 0.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FilterBackgroundView extends View {
    public FilterBackgroundView(Context context) {
        this(context, null);
    }

    public FilterBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
