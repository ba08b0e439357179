/*
 * Adds a code button to the base input row: the parent constructor first builds the icon and text
 * field, then initViews inflates the button layout into the same view and keeps a reference to the
 * button.
 */
package com.mivatro.zhenghaoapp.ui.view.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mivatro.zhenghaoapp.R;

public class GetCodeEditView extends OriginalEditView{
    private static final int COUNT_SECONDS = 60000;// 60秒转化为毫秒，设置倒计时60秒

    private static final int COUNT_PER_SECOND = 1000;// 每秒
    private Button btnCode;
    public GetCodeEditView(Context context) {
        this(context, null);
    }

    public GetCodeEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetCodeEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // With attachToRoot set to true, inflate returns this view itself, so the lookup searches
        // the whole row.
        View v = LayoutInflater.from(context).inflate(R.layout.login_edit_right_layout, this,true);
        btnCode = (Button) v.findViewById(R.id.login_edit_get_code);
    }


}
