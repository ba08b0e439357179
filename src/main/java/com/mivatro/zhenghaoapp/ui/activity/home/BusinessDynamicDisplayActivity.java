/*
 * Hosts the business dynamic list: onCreate sets the related dynamic title, and generateFragment
 * supplies the BusinessDynamicDisplayFragment that fills the content area.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.common.ContentTextActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.BusinessDynamicDisplayFragment;

/**
 * 相关动态展示
 */
public class BusinessDynamicDisplayActivity extends ContentTextActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentText(getResources().getString(R.string.relative_dynamic));
    }

    @Override
    protected Fragment generateFragment() {
        // A new fragment instance is created on each call rather than cached.
        return new BusinessDynamicDisplayFragment();
    }
}
