/*
 * Builds a two-tab switcher over saved business incubation and saved talent lists.
 */
package com.mivatro.zhenghaoapp.ui.fragment.collect;

import android.content.res.Resources;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.fragment.LazyLoadFragment;
import com.mivatro.zhenghaoapp.ui.fragment.display.SwitcherDisplayFragment;

import java.util.List;

public class DreamSailCollectDisplayFragment extends SwitcherDisplayFragment {

    @Override
    public int getNumOfPage() {
        // Must match the two fragments added and the two titles returned; change all three
        // together.
        return 2;
    }

    @Override
    public void addFragments(List<LazyLoadFragment> lazyLoadFragments) {
        lazyLoadFragments.add(new BusinessCollectFragment());
        lazyLoadFragments.add(new TalentCollectFragment());
    }

    @Override
    public String[] getTitles(Resources resource) {
        // Uses the fragment's own getString, so it needs an attached context, and the resources
        // argument is ignored. Titles follow fragment order: business, then talent.
        return new String[]{getString(R.string.business_incubation), getString(R.string.talent_communication)};
    }
}
