package com.mivatro.zhenghaoapp.ui.fragment.result;

import android.os.Bundle;

import com.mivatro.zhenghaoapp.ui.fragment.display.RoadshowNoticeFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * The roadshow notices that match the search text of the host intent, in RoadshowNoticeFragment's list.
 */
public class RoadshowNoticeResultFragment extends RoadshowNoticeFragment {
    private int seaType = 3;
    private int seaTypeTwo = 1;
    private String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = getActivity().getIntent().getStringExtra("search_content");
    }

    @Override
    protected void requestData() {
        NetworkManager.getInstance(getActivity()).doGetRoadshowNoticeResult(this, content, seaType, seaTypeTwo, pageNo, 12);
    }
}
