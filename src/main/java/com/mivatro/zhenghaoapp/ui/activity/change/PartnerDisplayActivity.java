/*
 * Single-page screen whose title shows the partner string and whose content is one company-partner
 * list fragment, made by generateFragment only when none was restored.
 */
package com.mivatro.zhenghaoapp.ui.activity.change;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.common.ContentTextActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.CompanyPartnerDisplayFragment;

public class PartnerDisplayActivity extends ContentTextActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentText(getResources().getString(R.string.partner));
    }

    @Override
    protected Fragment generateFragment() {
        return new CompanyPartnerDisplayFragment();
    }
}
