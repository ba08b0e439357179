/*
 * Hosts the activity list: onCreate sets the activity information title, and generateFragment
 * supplies the ActivityDisplayFragment that fills the content area.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.common.ContentTextActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.ActivityDisplayFragment;

/**
 * 活动展示首页
 */
public class ActivityDisplayActivity extends ContentTextActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentText(getResources().getString(R.string.activity_information));
    }

    @Override
    protected Fragment generateFragment() {
        // A new fragment instance is created on each call rather than cached.
        return new ActivityDisplayFragment();
    }
}
