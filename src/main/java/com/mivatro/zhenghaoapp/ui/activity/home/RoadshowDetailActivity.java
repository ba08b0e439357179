/*
 * Shows a roadshow or exhibition detail. The raodshow_type string extra selects both the request
 * and the collection category.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.util.AndroidRuntimeException;

import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.activity.common.TextWebViewActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * 路演与展会详情
 */
public class RoadshowDetailActivity extends TextWebViewActivity {
    private String mType;

    @Override
    public void requestUrl() {
        // The type stored here is read by getCollectionType, so this method must run before it.
        mType = getIntent().getStringExtra("raodshow_type");
        NetworkManager.getInstance(this).doGetRoadShowDetail(this, itemId, memberId, mType);
    }

    @Override
    protected int getCollectionType() {
        int collection;
        // "1" maps to roadshow notice collection and "2" maps to roadshow review collection; any
        // other string throws.
        if (mType.equals("1"))
            collection = Constants.ROADSHOW_NOTICE_COLLECTION;
        else if (mType.equals("2"))
            collection = Constants.ROADSHOW_REVIEW_COLLECTION;
        else
            throw new AndroidRuntimeException("invalid roadshow type");
        return collection;
    }
}
