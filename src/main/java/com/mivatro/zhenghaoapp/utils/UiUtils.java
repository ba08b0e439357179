package com.mivatro.zhenghaoapp.utils;

import android.widget.TextView;

public final class UiUtils {

    //隐藏构造方法
    private UiUtils() {
    }

    /**
     * The view's text as a String, unchanged (blanks are kept); "" for a null view or text.
     */
    public static String getText(TextView view) {
        if (view == null || view.getText() == null) {
            return "";
        }
        return view.getText().toString();
    }
}
