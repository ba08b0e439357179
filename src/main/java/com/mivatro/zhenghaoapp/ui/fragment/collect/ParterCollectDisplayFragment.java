/*
 * Builds a two-tab switcher pairing saved personal cooperation with saved company cooperation
 * entries.
 */
package com.mivatro.zhenghaoapp.ui.fragment.collect;

import android.content.res.Resources;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.fragment.LazyLoadFragment;
import com.mivatro.zhenghaoapp.ui.fragment.display.SwitcherDisplayFragment;

import java.util.List;

public class ParterCollectDisplayFragment extends SwitcherDisplayFragment {

    @Override
    public int getNumOfPage() {
        // Must match the two fragments added and the two titles returned; change all three
        // together.
        return 2;
    }

    @Override
    public void addFragments(List<LazyLoadFragment> lazyLoadFragments) {
        lazyLoadFragments.add(new PersonalPartnerCollectFragment());
        lazyLoadFragments.add(new CompanyParterCollectFragment());
    }

    @Override
    public String[] getTitles(Resources resource) {
        // Uses the fragment's getString, so it needs an attached context; the resources argument
        // goes unused. Title order matches fragment order.
        return new String[] {getString(R.string.personal_cooperation), getString(R.string.company_cooperation)};
    }
}
