/*
 * Adds the same right-hand text and onRightClick forwarding as OperationTextActivity, but on the
 * web-view base.
 */
package com.mivatro.zhenghaoapp.ui.activity.common;

import android.view.View;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;

public abstract class OperationTextWebViewActivity extends TextWebViewActivity {
    private TextView tvRight;

    @Override
    public void initViews() {
        super.initViews();
        View view = attachToTitle(R.layout.base_title_right_text);
        tvRight = (TextView) view.findViewById(R.id.base_title_right_text);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClick(view);
            }
        });

    }

    protected void setRightText(String content) {
        tvRight.setText(content);
    }

    /**
     * The body is empty, so any title string passed here is dropped.
     */
    @Override
    public void titleString(String title) {}

    protected abstract void onRightClick(View view);
}
