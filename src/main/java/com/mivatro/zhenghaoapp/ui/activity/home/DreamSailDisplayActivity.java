/*
 * Hosts two switchable lists, business incubation on the left and talent communication on the
 * right. The fragments are added in that same order.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.common.SwitcherActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.BusinessDisplayFragment;
import com.mivatro.zhenghaoapp.ui.fragment.display.TalentDisplayFragment;

import java.util.List;

public class DreamSailDisplayActivity extends SwitcherActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Resources resources = getResources();
        setContentLeft(resources.getString(R.string.business_incubation));
        setContentRight(resources.getString(R.string.talent_communication));
    }

    @Override
    protected void addFragments(List<Fragment> fragments) {
        fragments.add(new BusinessDisplayFragment());

        TalentDisplayFragment talentDisplayFragment = new TalentDisplayFragment();
        // Only the talent fragment is marked releasable; the business fragment keeps the default.
        talentDisplayFragment.setCanRelease(true);
        fragments.add(talentDisplayFragment);
    }
}
