/*
 * Hosts the two partner lists for a switcher: personal first, then company. getNumOfPage gives 2,
 * and getTitles returns the titles from string resources in the same order as addFragments adds
 * the pages.
 */
package com.mivatro.zhenghaoapp.ui.fragment.display;

import android.content.res.Resources;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.fragment.LazyLoadFragment;

import java.util.List;

public class PartnerDisplayFragment extends SwitcherDisplayFragment {

	@Override
	public int getNumOfPage() {
		return 2;
	}

	@Override
	public void addFragments(List<LazyLoadFragment> fragments) {
		fragments.add(new PersonalPartnerDisplayFragment());
		fragments.add(new CompanyPartnerDisplayFragment());
	}

	@Override
	public String[] getTitles(Resources resources) {
		return new String[] { resources.getString(R.string.personal_cooperation),
				resources.getString(R.string.company_cooperation) };
	}

}
