/*
 * Shows a partner cooperation detail. The partner_type string extra selects both the request and
 * the collection category.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.util.AndroidRuntimeException;

import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.activity.common.TextWebViewActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * 招商与合作详情
 */
public class PartnerDetailActivity extends TextWebViewActivity {
    private String mType;

    @Override
    public void requestUrl() {
        // The type stored here is read by getCollectionType, so this method must run first.
        mType = getIntent().getStringExtra("partner_type");
        NetworkManager.getInstance(this).doGetPartnerDetail(this, itemId, memberId, mType);
    }
    
    @Override
    protected int getCollectionType() {
        int collection;
        // "1" maps to personal partner collection and "2" maps to company partner collection; any
        // other string throws.
        if (mType.equals("1"))
            collection = Constants.PERSONAL_PARTNER_COLLECTION;
        else if (mType.equals("2"))
            collection = Constants.COMPANY_PARTNER_COLLECTION;
        else
            throw new AndroidRuntimeException("invalid partner type");
        return collection;
    }
}
