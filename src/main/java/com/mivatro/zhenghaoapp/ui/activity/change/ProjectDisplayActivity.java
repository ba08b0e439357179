/*
 * Shows one project list under a title with a right-hand filter text. Tapping the text opens the
 * project filter window as a drop-down under the title; a second tap closes it, and so does the
 * back key. On confirm, the window's three id strings are handed to the list fragment's onFilter.
 */
package com.mivatro.zhenghaoapp.ui.activity.change;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.common.OperationTextActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.ProjectShowFragment;
import com.mivatro.zhenghaoapp.ui.view.ProjectFilterWindow;

public class ProjectDisplayActivity extends OperationTextActivity {
    private ProjectFilterWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentText(getResources().getString(R.string.company_show));
        setRightText(getResources().getString(R.string.filter));

        popupWindow = new ProjectFilterWindow(this);
        // Each confirm brings three id strings, unlike the single-string listener of
        // BaseFilterWindow. The cast inside holds because generateFragment here returns a
        // ProjectShowFragment, and the one restored under the same tag was made the same way.
        popupWindow.setOnFilterConfirmListener(new ProjectFilterWindow.OnFilterConfirmListener() {
            @Override
            public void onFilterConfirm(String iIdstr, String pIdstr, String cIdstr) {
                // The list shown is getFragment(): the one generateFragment made, or after a
                // recreation the one the manager restored. The null check drops a confirm that
                // arrives before it is set.
                if (getFragment() != null) {
                    ((ProjectShowFragment) getFragment()).onFilter(iIdstr, pIdstr, cIdstr);
                }

            }
        });
    }

    @Override
    protected void onRightClick(View view) {
        showPopupWindow();
    }

    @Override
    protected Fragment generateFragment() {
        ProjectShowFragment showFragment = new ProjectShowFragment();
        showFragment.setCanRelease(true);
        return showFragment;
    }

    //显示筛选窗
    private void showPopupWindow() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // Anchored to the title container, so the window opens directly below the title
                // bar.
                popupWindow.showAsDropDown(titleView);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back only closes the window while it is showing; in every other case it is passed on to
        // the parent.
        if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
