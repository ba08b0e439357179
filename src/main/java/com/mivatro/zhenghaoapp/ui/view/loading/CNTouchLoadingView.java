/*
 * A FrameLayout subclass whose constructors add nothing of their own; the one- and two-argument
 * forms chain into the three-argument one, passing a null attribute set and zero default style.
 */
package com.mivatro.zhenghaoapp.ui.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CNTouchLoadingView extends FrameLayout {


    public CNTouchLoadingView(Context context) {
        this(context,null);
    }

    public CNTouchLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CNTouchLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    
}
