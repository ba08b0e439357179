/*
 * Sets up a two-page switcher of roadshow search results, with notices first and reviews second,
 * titled in the same order.
 */
package com.mivatro.zhenghaoapp.ui.fragment.result;

import android.content.res.Resources;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.fragment.LazyLoadFragment;
import com.mivatro.zhenghaoapp.ui.fragment.display.SwitcherDisplayFragment;

import java.util.List;

public class RoadshowResultFragment extends SwitcherDisplayFragment {
    @Override
    public int getNumOfPage() {
        // Kept equal to the number of fragments added and titles returned below.
        return 2;
    }

    @Override
    public void addFragments(List<LazyLoadFragment> fragments) {
        fragments.add(new RoadshowNoticeResultFragment());
        fragments.add(new RoadshowReviewResultFragment());
    }

    @Override
    public String[] getTitles(Resources resources) {
        // Unlike the other switchers, looks the titles up through the Resources passed in.
        return new String[]{resources.getString(R.string.roadshow_notice), resources.getString(R.string.roadshow_review)};
    }
}
