/*
 * Supplies the two roadshow pages, notice first and review second, to the inherited switcher. The
 * count, the fragment order and the title order line up by index.
 */
package com.mivatro.zhenghaoapp.ui.fragment.display;

import android.content.res.Resources;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.fragment.LazyLoadFragment;

import java.util.List;

public class RoadshowDisplayFragment extends SwitcherDisplayFragment {
    @Override
    public int getNumOfPage() {
        return 2;
    }

    @Override
    public void addFragments(List<LazyLoadFragment> fragments) {
        fragments.add(new RoadshowNoticeFragment());
        fragments.add(new RoadshowReviewFragment());
    }

    @Override
    public String[] getTitles(Resources resources) {
        return new String[]{resources.getString(R.string.roadshow_notice),
                resources.getString(R.string.roadshow_review)};
    }
}
