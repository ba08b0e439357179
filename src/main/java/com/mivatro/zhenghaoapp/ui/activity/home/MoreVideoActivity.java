/*
 * Hosts the course related video list: onCreate sets the title, and generateFragment supplies the
 * CourseVideoFragment for the content area.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.common.ContentTextActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.CourseVideoFragment;

/**
 * 相关视频
 */
public class MoreVideoActivity extends ContentTextActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentText(getResources().getString(R.string.course_related_video));
    }

    @Override
    protected Fragment generateFragment() {
        return new CourseVideoFragment();
    }
}
