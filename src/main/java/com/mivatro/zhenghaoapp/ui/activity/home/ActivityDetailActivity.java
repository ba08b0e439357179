/*
 * Shows one activity's detail page with a sign-up footer: requestUrl asks NetworkManager for the
 * detail of itemId for memberId, and the footer click opens a sign-up dialog.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.activity.common.FooterWebViewActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.SignupDialog;

/**
 * 活动详情
 */
public class ActivityDetailActivity extends FooterWebViewActivity {
    @Override
    public void requestUrl() {
        NetworkManager.getInstance(this).doGetActivityDetail(this, memberId, itemId);
    }

    @Override
    protected int getCollectionType() {
        return Constants.ACTIVITY_COLLECTION;
    }

    @Override
    protected int getFooterImageId() {
        return R.drawable.want_investment;
    }

    @Override
    protected int getFooterTextId() {
        return R.string.i_want_signup;
    }

    @Override
    protected void onFooterDialogClick() {
        // The dialog gets the same itemId and memberId as the detail request, so the sign-up is
        // for the activity on screen.
        SignupDialog.Builder builder = new SignupDialog.Builder(this, itemId, memberId);
        builder.create().show();
    }
}
