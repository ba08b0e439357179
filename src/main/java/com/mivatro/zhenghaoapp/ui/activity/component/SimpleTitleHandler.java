/*
 * Title handler whose right text does nothing when clicked; back still finishes the activity.
 */
package com.mivatro.zhenghaoapp.ui.activity.component;

import android.app.Activity;
import android.view.View;

public class SimpleTitleHandler extends OriginalTitleHandler{

    public SimpleTitleHandler(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    void rightClick() {
    }
}
