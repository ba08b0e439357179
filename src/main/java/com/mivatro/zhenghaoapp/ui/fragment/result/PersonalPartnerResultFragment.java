/*
 * Lists personal partners found by a search. onCreate takes the search text from the host
 * activity's intent. requestData asks NetworkManager for one page with that text, the
 * partner-search code with its personal sub-code, and the inherited pageNo and PAGE_SIZE.
 */
package com.mivatro.zhenghaoapp.ui.fragment.result;

import android.os.Bundle;

import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.fragment.display.PersonalPartnerDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * The personal partners that match the search text of the host intent, in PersonalPartnerDisplayFragment's list.
 */
public class PersonalPartnerResultFragment extends PersonalPartnerDisplayFragment {
    private int seaType = Constants.PARTNER_SEARCH;
    /**
     * Shares the first code with the company-partner results and differs only in this second code.
     */
    private int seaTypeTwo = Constants.PARTNER_SEARCH_PERSONAL;
    private String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // null when the host intent has no "search_content" extra.
        content = getActivity().getIntent().getStringExtra("search_content");
    }

    @Override
    protected void requestData() {
        // Only pageNo varies between requests.
        NetworkManager.getInstance(getActivity()).doGetPersonalPartnerResult(this, content, seaType, seaTypeTwo, pageNo, PAGE_SIZE);
    }
}
