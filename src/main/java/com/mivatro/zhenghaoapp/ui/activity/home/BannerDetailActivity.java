/*
 * Loads a banner's detail page directly by URL instead of through NetworkManager.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import com.mivatro.zhenghaoapp.ui.activity.common.TextWebViewActivity;

/**
 * 热点广播详情
 */
public class BannerDetailActivity extends TextWebViewActivity {
    @Override
    public void requestUrl() {
        // The member id is added with "&", so the banner_url extra needs to carry its own query
        // string.
        loadUrl("https://app.server.example/" + getIntent().getStringExtra("banner_url") + "&memberId=" + memberId);
    }

    @Override
    protected int getCollectionType() {
        return 0;
    }
}
