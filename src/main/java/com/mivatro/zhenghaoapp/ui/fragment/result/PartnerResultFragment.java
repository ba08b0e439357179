/*
 * Sets up a two-page switcher of search results, with personal partner results first and company
 * partner results second, titled in the same order.
 */
package com.mivatro.zhenghaoapp.ui.fragment.result;

import android.content.res.Resources;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.fragment.LazyLoadFragment;
import com.mivatro.zhenghaoapp.ui.fragment.display.SwitcherDisplayFragment;

import java.util.List;

public class PartnerResultFragment extends SwitcherDisplayFragment {

    @Override
    public int getNumOfPage() {
        // Kept equal to the number of fragments added and titles returned below.
        return 2;
    }

    @Override
    public void addFragments(List<LazyLoadFragment> fragments) {
        fragments.add(new PersonalPartnerResultFragment());
        fragments.add(new CompanyPartnerResultFragment());
    }

    @Override
    public String[] getTitles(Resources resource) {
        // Reads the strings through the fragment's getString, not the resource parameter.
        return new String[]{getString(R.string.personal_cooperation), getString(R.string.company_cooperation)};
    }
}
