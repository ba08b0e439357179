/*
 * Shows two swipeable pages under a two-tab title: experts first and company partners second, with
 * a right-hand filter text. The industry filter window is built in onCreate and asked for its
 * choices. Tapping the right text opens it as a drop-down under the title, and a confirmed choice
 * goes only to the expert page. The parent class hides the right text on the partner page. While
 * the window is open, the back key closes it instead of leaving the activity.
 */
package com.mivatro.zhenghaoapp.ui.activity.change;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.common.FilterCallback;
import com.mivatro.zhenghaoapp.ui.activity.common.SwitcherOperationActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.CompanyPartnerDisplayFragment;
import com.mivatro.zhenghaoapp.ui.fragment.display.ExpertDisplayFragment;
import com.mivatro.zhenghaoapp.ui.view.BaseFilterWindow;
import com.mivatro.zhenghaoapp.ui.view.IndustryFilterWindow;

import java.util.List;

public class ExpertPartnerDisplayActivity extends SwitcherOperationActivity {
    private IndustryFilterWindow popupWindow;
    /**
     * Kept by addFragments so the filter listener can reach the expert page; the partner page gets
     * no filter handling.
     */
    private ExpertDisplayFragment expertDisplayFragment;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources res = getResources();
        setContentLeft(res.getString(R.string.expert_consultant));
        setContentRight(res.getString(R.string.company_cooperation));
        setRightText(getResources().getString(R.string.filter));
        popupWindow = new IndustryFilterWindow(this);
        //请求筛选数据
        popupWindow.requestFilter();
        popupWindow.setOnFilterConfirmListener(new BaseFilterWindow.OnFilterConfirmListener() {
            @Override
            public void onFilterConfirm(String iIdstr) {
                // The instanceof test is also false for null, so a confirm that arrives before
                // addFragments has run is dropped.
                if (expertDisplayFragment instanceof FilterCallback){
                    expertDisplayFragment.onFilter(iIdstr);
                }
            }
        });
    }


    @Override
    protected void onRightClick(View view) {
        showPopupWindow();
    }
    //显示筛选窗
    private void showPopupWindow(){
        if (popupWindow != null){
            if (popupWindow.isShowing()){
                popupWindow.dismiss();
            }else{
                // Anchored to the whole title container, so the window drops down just below the
                // title bar.
                popupWindow.showAsDropDown(titleView);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is consumed only while the window is open; otherwise the normal handling, such as
        // finishing, applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow!=null && popupWindow.isShowing()){
            popupWindow.dismiss();
            result = true;
        }else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }




    @Override
    protected void addFragments(List<Fragment> fragments) {
        // The order fixes page indexes: 0 is experts and 1 is partners. This matches the left and
        // right tabs and the index 1 at which SwitcherOperationActivity hides the filter text.
        expertDisplayFragment = new ExpertDisplayFragment();
        fragments.add(expertDisplayFragment);
        fragments.add(new CompanyPartnerDisplayFragment());

    }
}
