/*
 * Shows one project's detail with a want-investment footer. requestUrl fetches the project for
 * memberId and itemId. A footer click opens an investment dialog for the same item and member.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.activity.common.FooterWebViewActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.InvestmentDialog;

/**
 * 项目详情
 */
public class ProjectDetailActivity extends FooterWebViewActivity{
    @Override
    protected int getFooterImageId() {
        return R.drawable.want_investment;
    }

    @Override
    protected int getFooterTextId() {
        return R.string.want_investment;
    }

    @Override
    protected void onFooterDialogClick() {
        // The dialog receives the same itemId and memberId as the detail request, so the
        // investment targets the project on screen.
        InvestmentDialog.Builder builder = new InvestmentDialog.Builder(this, itemId, memberId);
        builder.create().show();
    }

    @Override
    protected String appendUrl() {
        // Adds type=1 to the detail URL, as the course and dream sail detail screens also do.
        return "&type=1";
    }

    @Override
    public void requestUrl() {
        NetworkManager.getInstance(this).doGetProjectDetail(this, memberId, itemId);
    }

    @Override
    protected int getCollectionType() {
        return Constants.PROJECT_COLLECTION;
    }
}
