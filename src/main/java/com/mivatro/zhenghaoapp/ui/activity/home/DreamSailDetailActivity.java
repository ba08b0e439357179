/*
 * Shows a dream sail team detail. The dreamsail_type extra picks both the request and the
 * collection category.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.util.AndroidRuntimeException;

import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.activity.common.TextWebViewActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * 创业梦想小分队详情
 */
public class DreamSailDetailActivity extends TextWebViewActivity {
    private int mType;

    @Override
    public void requestUrl() {
        // The type is read here, and getCollectionType depends on it, so it must run after this
        // method. A missing extra gives -1.
        mType = getIntent().getIntExtra("dreamsail_type", -1);

        NetworkManager.getInstance(this).doGetDreamSailDetail(this, memberId, itemId, mType);
    }

    @Override
    protected String appendUrl() {
        return "&type=1";
    }

    @Override
    protected int getCollectionType() {
        int type;
        // The business type maps to business incubation collection and the talent type maps to
        // talent collection. Any other value, including the -1 default, throws.
        if (mType==Constants.DREAMSAIL_TYPE_BUSINESS)
            type = Constants.BUSINESS_INCUB_COLLECTION;
        else if (mType==Constants.DREAMSAIL_TYPE_TALENT)
            type = Constants.TALENT_COLLECTION;
        else
            throw new AndroidRuntimeException("invalid dreamsail type");

        return type;
    }
}
