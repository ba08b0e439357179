/*
 * Wires a title bar view: the constructor finds the back button, centre text and right text at
 * once, so the view must contain those ids. Clicks on back finish the owning activity, and clicks
 * on the right text call the subclass's rightClick. The centre and right text can be changed
 * afterwards.
 */
package com.mivatro.zhenghaoapp.ui.activity.component;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;

/**
 * titleview的具体实现类
 *
 */
public abstract class OriginalTitleHandler implements View.OnClickListener {
    protected View titleView;
    //从属的Activity
    protected Activity mActivity;

    private ImageView ivBack;
    private TextView tvContent;

    private TextView tvRight;

    public OriginalTitleHandler(Activity activity, View view) {
        mActivity = activity;
        titleView = view;
        initViews(view);
    }

    private void initViews(View view) {
        ivBack = (ImageView) view.findViewById(R.id.original_title_back);
        ivBack.setOnClickListener(this);

        tvContent = (TextView) view.findViewById(R.id.original_title_content);

        tvRight = (TextView) view.findViewById(R.id.original_title_right);
        tvRight.setOnClickListener(this);
    }

    /**
     * 向titleview 填充文字 右上角按钮文字内容
     */
    void setRightText(String content){tvRight.setText(content);}

    /**
     * Called only for clicks on the right text view.
     */
    abstract void rightClick();

    public void setRightColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setContentText(String text) {
        tvContent.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Views with other ids are ignored.
        switch (v.getId()) {
            case R.id.original_title_back:
                mActivity.finish();
                break;
            case R.id.original_title_right:
                rightClick();
                break;
        }
    }

}
