/*
 * Adds a tappable right-hand text to the single-fragment title and forwards each tap to the
 * subclass's onRightClick.
 */
package com.mivatro.zhenghaoapp.ui.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;

public abstract class OperationTextActivity extends ContentTextActivity {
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
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClick(view);
            }
        });

    }

    /**
     * Works only after initViews has run; before that, tvRight is null.
     */
    protected  void setRightText(String content){
        tvRight.setText(content);
    }

    protected abstract void onRightClick(View view);
}
