/*
 * Hosts the expert comment list: onCreate sets the expert comment title, and generateFragment
 * supplies the ExpertCommentFragment for the content area.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.common.ContentTextActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.ExpertCommentFragment;

/**
 * 专家点评
 */
public class ExpertCommentActivity extends ContentTextActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentText(getString(R.string.expert_comment));
    }

    @Override
    protected Fragment generateFragment() {
        return new ExpertCommentFragment();
    }
}
