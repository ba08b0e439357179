/*
 * Builds a two-tab switcher over saved roadshow notices and saved roadshow reviews.
 */
package com.mivatro.zhenghaoapp.ui.fragment.collect;

import android.content.res.Resources;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.fragment.LazyLoadFragment;
import com.mivatro.zhenghaoapp.ui.fragment.display.SwitcherDisplayFragment;

import java.util.List;

public class RoadCollectDisplayFragment extends SwitcherDisplayFragment {

    @Override
    public int getNumOfPage() {
        // Must match the two fragments added and the two titles returned; change all three
        // together.
        return 2;
    }

    @Override
    public void addFragments(List<LazyLoadFragment> lazyLoadFragments) {
        lazyLoadFragments.add(new RoadCollectNoticeFragment());
        lazyLoadFragments.add(new RoadCollectReviewFragment());
    }

    @Override
    public String[] getTitles(Resources resources) {
        // Unlike the sibling switchers, it reads titles from the passed Resources rather than the
        // fragment itself. Notice comes first, review second, matching fragment order.
        return new String[]{resources.getString(R.string.roadshow_notice), resources.getString(R.string.roadshow_review)};
    }
}
