/*
 * Hosts a two-tab project screen: project show on the left and project fundraising on the right. A
 * filter button in the title bar drops down a ProjectFilterWindow. Confirmed filter choices go
 * only to the project show fragment, which addFragments stores in a field for that purpose. The
 * back key closes an open filter window before it does anything else. The fundraising tab's
 * fragment is chosen from Configuration.SHOW_CHIP_PARAM.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AndroidRuntimeException;
import android.view.KeyEvent;
import android.view.View;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.activity.common.SwitcherOperationActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.ChipDisplayFragment;
import com.mivatro.zhenghaoapp.ui.fragment.display.ProjectChipFragment;
import com.mivatro.zhenghaoapp.ui.fragment.display.ProjectShowFragment;
import com.mivatro.zhenghaoapp.ui.view.ProjectFilterWindow;
import com.mivatro.zhenghaoapp.utils.Configuration;

import java.util.List;

/**
 * 项目展示
 */

public class ProjectDisplayActivity extends SwitcherOperationActivity{
    /**
     * Created once in onCreate and reused for every filter toggle.
     */
    private ProjectFilterWindow popupWindow;
    /**
     * Kept so filter results can be forwarded. It stays null until addFragments runs.
     */
    private ProjectShowFragment projectShowFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Resources resources = getResources();
        setContentLeft(resources.getString(R.string.project_show));
        setContentRight(resources.getString(R.string.project_chip));
        setRightText(getResources().getString(R.string.filter));

        popupWindow = new ProjectFilterWindow(this);
        // The three id strings from the filter are passed on unchanged. If the project show
        // fragment has not been created yet, the filter is dropped.
        popupWindow.setOnFilterConfirmListener(new ProjectFilterWindow.OnFilterConfirmListener() {
            @Override
            public void onFilterConfirm(String iIdstr, String pIdstr, String cIdstr) {
                if (projectShowFragment!=null) {
                    projectShowFragment.onFilter(iIdstr, pIdstr, cIdstr);
                }
            }
        });
    }

    @Override
    protected void onRightClick(View view) {
        showPopupWindow();
    }

    private void showPopupWindow() {
        // Clicking the filter button while the window is open closes it; otherwise the window
        // opens below titleView.
        if (popupWindow!=null) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
            else {
                popupWindow.showAsDropDown(titleView);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is consumed only when the filter window is showing. In every other case the key
        // goes to the superclass.
        if (keyCode==KeyEvent.KEYCODE_BACK && popupWindow!=null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            result = true;
        } else
            result = super.onKeyDown(keyCode, event);
        return result;
    }

    @Override
    protected void addFragments(List<Fragment> fragments) {
        projectShowFragment = new ProjectShowFragment();
        // The project show fragment goes first and is marked releasable. The fundraising fragment
        // follows it, matching the left and right titles.
        projectShowFragment.setCanRelease(true);
        fragments.add(projectShowFragment);

        fragments.add(getChipDisplayFragment());
    }

    private Fragment getChipDisplayFragment() {
        Fragment fragment;
        // 固定显示项目筹资列表
        switch (Configuration.SHOW_CHIP_PARAM) {
            case Configuration.SHOW_CHIP_ALL:
                ChipDisplayFragment chipDisplayFragment = new ChipDisplayFragment();
                chipDisplayFragment.setCanRelease(true);
                fragment = chipDisplayFragment;
                break;
            case Configuration.SHOW_CHIP_NEWEST:
                ProjectChipFragment projectChipFragment = new ProjectChipFragment();
                Bundle data = new Bundle();
                data.putLong("chip_type", Constants.CHIP_TYPE_NEWEST);
                projectChipFragment.setArguments(data);
                projectChipFragment.setCanRelease(true);
                fragment = projectChipFragment;
                break;
            case Configuration.SHOW_CHIP_NOTICE:
                throw new UnsupportedOperationException("not support show chip notice");
            case Configuration.SHOW_CHIP_OVER:
                throw new UnsupportedOperationException("not support show chip over");
            default:
                throw new AndroidRuntimeException("invalid show chip param.");
        }
        return fragment;
    }
}
