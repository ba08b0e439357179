/*
 * Hosts the expert and consultant list with an industry filter: onCreate sets the title,
 * generateFragment supplies the list fragment, and createFilterWindow builds the filter window.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.common.FilterTextActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.ExpertDisplayFragment;
import com.mivatro.zhenghaoapp.ui.view.BaseFilterWindow;
import com.mivatro.zhenghaoapp.ui.view.IndustryFilterWindow;

/**
 * 专家与顾问展示首页
 */
public class ExpertDisplayActivity extends FilterTextActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentText(getResources().getString(R.string.expert_consultant));
    }

    @Override
    protected Fragment generateFragment() {
        return new ExpertDisplayFragment();
    }

    @Override
    protected BaseFilterWindow createFilterWindow() {
        // The industry filter window requests its options right after construction, so they load
        // before the window is returned.
        IndustryFilterWindow window = new IndustryFilterWindow(this);
        window.requestFilter();
        return window;
    }
}
