/*
 * Hosts the course list with a filter: onCreate sets the wonderful course title, generateFragment
 * supplies the list fragment, and createFilterWindow builds a course filter window.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.common.FilterTextActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.CourseDisplayFragment;
import com.mivatro.zhenghaoapp.ui.view.BaseFilterWindow;
import com.mivatro.zhenghaoapp.ui.view.CourseFilterWindow;

/**
 * 精彩课程展示首页
 */
public class CourseDisplayActivity extends FilterTextActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentText(getResources().getString(R.string.wonderful_course));

    }

    @Override
    protected Fragment generateFragment() {
        return new CourseDisplayFragment();
    }

    @Override
    protected BaseFilterWindow createFilterWindow() {
        CourseFilterWindow window = new CourseFilterWindow(this);
        // Filter options are requested as soon as the window is built, before it is handed back.
        window.requestFilter();
        return window;
    }
}
