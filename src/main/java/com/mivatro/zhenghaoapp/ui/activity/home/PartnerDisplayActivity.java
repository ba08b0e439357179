/*
 * Hosts two switchable partner lists, personal cooperation on the left and company cooperation on
 * the right. addFragments supplies them in the same left-then-right order.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.common.SwitcherActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.CompanyPartnerDisplayFragment;
import com.mivatro.zhenghaoapp.ui.fragment.display.PersonalPartnerDisplayFragment;

import java.util.List;

public class PartnerDisplayActivity extends SwitcherActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Resources resources = getResources();
        setContentLeft(resources.getString(R.string.personal_cooperation));
        setContentRight(resources.getString(R.string.company_cooperation));
    }

    @Override
    protected void addFragments(List<Fragment> fragments) {
        fragments.add(new PersonalPartnerDisplayFragment());
        fragments.add(new CompanyPartnerDisplayFragment());
    }
}
