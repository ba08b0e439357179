/*
 * Single-page screen whose title shows the investment-docking string and whose content is one
 * roadshow review fragment, made by generateFragment only when none was restored.
 */
package com.mivatro.zhenghaoapp.ui.activity.change;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.common.ContentTextActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.RoadshowReviewFragment;

public class RoadshowDisplayActivity extends ContentTextActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentText(getResources().getString(R.string.investment_docking));
    }

    @Override
    protected Fragment generateFragment() {
        return new RoadshowReviewFragment();
    }
}
