/*
 * Makes the inherited roadshow review list show search results. onCreate reads the search text
 * from the host intent's "search_content" extra. Each requestData passes that text, the fixed type
 * pair, pageNo and PAGE_SIZE to doGetRoadshowReviewResult.
 */
package com.mivatro.zhenghaoapp.ui.fragment.result;

import android.os.Bundle;

import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.fragment.display.RoadshowReviewFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * The roadshow reviews that match the search text of the host intent, in RoadshowReviewFragment's list.
 */
public class RoadshowReviewResultFragment extends RoadshowReviewFragment {
    private int seaType = Constants.ROADSHOW_SEARCH;
    /**
     * Unlike the notice search, the second type here selects reviews.
     */
    private int seaTypeTwo = Constants.ROADSHOW_SEARCH_REVIEW;
    private String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = getActivity().getIntent().getStringExtra("search_content");
    }

    @Override
    protected void requestData() {
        NetworkManager.getInstance(getActivity()).doGetRoadshowReviewResult(this, content, seaType, seaTypeTwo, pageNo, PAGE_SIZE);
    }
}
