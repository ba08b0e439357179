/*
 * Adds a right-hand text to the two-tab title, forwards its taps to onRightClick, and shows it
 * only on the first page.
 */
package com.mivatro.zhenghaoapp.ui.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;

public abstract class SwitcherOperationActivity extends SwitcherActivity {
    private TextView tvRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        super.initViews();

        View view = attachToTitle(R.layout.base_title_right_text);
        tvRight = (TextView) view.findViewById(R.id.base_title_right_text);
        // The grey-white color is set here once; switching tabs changes only this text's
        // visibility, never its color.
        tvRight.setTextColor(getResources().getColor(R.color.greywhite));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClick(view);
            }
        });
    }

    @Override
    protected void setSwitchVisibility(int index) {
        if (index == 1) {
            // INVISIBLE keeps the text's space, so the title does not shift. On index 1 the text
            // disappears, and on index 0 it shows again.
            tvRight.setVisibility(View.INVISIBLE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    protected void setRightText(String content) {
        tvRight.setText(content);
    }

    protected abstract void onRightClick(View view);

}
