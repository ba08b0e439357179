/*
 * Fills the inherited roadshow notice list with search results. onCreate stores the
 * "search_content" extra of the host activity's intent. requestData then sends that text with the
 * two fixed type constants and the inherited page values through doGetRoadshowNoticeResult.
 */
package com.mivatro.zhenghaoapp.ui.fragment.result;

import android.os.Bundle;

import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.fragment.display.RoadshowNoticeFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * The roadshow notices that match the search text of the host intent, in RoadshowNoticeFragment's list.
 */
public class RoadshowNoticeResultFragment extends RoadshowNoticeFragment {
    private int seaType = Constants.ROADSHOW_SEARCH;
    private int seaTypeTwo = Constants.ROADSHOW_SEARCH_NOTICE;
    private String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate. It stays null when the extra is absent.
        content = getActivity().getIntent().getStringExtra("search_content");
    }

    @Override
    protected void requestData() {
        NetworkManager.getInstance(getActivity()).doGetRoadshowNoticeResult(this, content, seaType, seaTypeTwo, pageNo, PAGE_SIZE);
    }
}
