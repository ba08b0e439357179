/*
 * Lists incubated businesses found by a search. onCreate reads the search text from the host
 * activity's intent. Each requestData call asks NetworkManager for one page, passing that text,
 * the two fixed search codes, and the inherited pageNo and PAGE_SIZE.
 */
package com.mivatro.zhenghaoapp.ui.fragment.result;

import android.os.Bundle;

import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.fragment.display.BusinessDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * The incubated businesses that match the search text of the host intent, in BusinessDisplayFragment's list.
 */
public class BusinessResultFragment extends BusinessDisplayFragment {
    private int seaType = Constants.DREAMSAIL_SEARCH;
    private int seaTypeTwo = Constants.DREAMSAIL_SEARCH_BUSINESS;
    private String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance; null when the intent has no "search_content" extra.
        content = getActivity().getIntent().getStringExtra("search_content");
    }

    @Override
    protected void requestData() {
        // Only pageNo changes between calls; the text and both codes stay the same.
        NetworkManager.getInstance(getActivity()).doGetBusinessResult(this, content, seaType, seaTypeTwo, pageNo, PAGE_SIZE);
    }
}
