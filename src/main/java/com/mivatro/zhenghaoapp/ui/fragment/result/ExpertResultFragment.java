/*
 * Lists experts found by a search. onCreate reads the search text from the host activity's intent.
 * requestData asks NetworkManager for one page with that text, the expert-search code, the second
 * code, and the inherited pageNo and PAGE_SIZE.
 */
package com.mivatro.zhenghaoapp.ui.fragment.result;

import android.os.Bundle;

import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.fragment.display.ExpertDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * The experts that match the search text of the host intent, in ExpertDisplayFragment's list.
 */
public class ExpertResultFragment extends ExpertDisplayFragment {
    private int seaType = Constants.EXPERT_SEARCH;
    /**
     * Never assigned, so every request sends 0 as the second code.
     */
    private int seaTypeTwo;
    private String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // null when the host intent lacks "search_content".
        content = getActivity().getIntent().getStringExtra("search_content");
    }

    @Override
    protected void requestData() {
        // Only pageNo changes from one request to the next.
        NetworkManager.getInstance(getActivity()).doGetExpertResult(this, content, seaType, seaTypeTwo, pageNo, PAGE_SIZE);
    }
}
