/*
 * Supplies two pages, chips then shows, to the inherited switcher along with their titles. The
 * page count, the fragment order and the title order must stay in step by index.
 */
package com.mivatro.zhenghaoapp.ui.fragment.display;

import android.content.res.Resources;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.fragment.LazyLoadFragment;

import java.util.List;

public class ProjectDisplayFragment extends SwitcherDisplayFragment {
    @Override
    public int getNumOfPage() {
        return 2;
    }

    @Override
    public void addFragments(List<LazyLoadFragment> fragments) {
        fragments.add(new ProjectChipFragment());
        fragments.add(new ProjectShowFragment());
    }

    @Override
    public String[] getTitles(Resources resources) {
        return new String[]{resources.getString(R.string.project_chip),
                resources.getString(R.string.project_show),
        };
    }
}
