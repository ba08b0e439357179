/*
 * Shows one dynamic's detail, requested from NetworkManager by itemId alone, without the member
 * id.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import com.mivatro.zhenghaoapp.ui.activity.common.TextWebViewActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * 相关动态详情
 */
public class DynamicDetailActivity extends TextWebViewActivity {
    @Override
    public void requestUrl() {
        NetworkManager.getInstance(this).doGetDynamicDetail(this, itemId);
    }

    @Override
    protected int getCollectionType() {
        // Returns -1 rather than a Constants collection value.
        return -1;
    }

}
