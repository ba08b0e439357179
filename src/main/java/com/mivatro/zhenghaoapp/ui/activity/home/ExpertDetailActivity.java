/*
 * Shows one expert's detail in the location web view screen, requested by memberId and itemId and
 * collected under the expert collection type.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.activity.common.LocationWebViewActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * 专家详情
 */
public class ExpertDetailActivity extends LocationWebViewActivity {

    @Override
    public void requestUrl() {
        NetworkManager.getInstance(this).doGetExpertDetail(this, memberId, itemId);
    }

    @Override
    protected int getCollectionType() {
        return Constants.EXPERT_COLLECTION;
    }
}
