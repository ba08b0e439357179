/*
 * Lists company partners found by a search. onCreate takes the search text from the host
 * activity's intent. requestData asks NetworkManager for one page with that text, the
 * partner-search code with its company sub-code, and the inherited pageNo and PAGE_SIZE.
 */
package com.mivatro.zhenghaoapp.ui.fragment.result;

import android.os.Bundle;

import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.fragment.display.CompanyPartnerDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * The company partners that match the search text of the host intent, in CompanyPartnerDisplayFragment's list.
 */
public class CompanyPartnerResultFragment extends CompanyPartnerDisplayFragment {
    private int seaType = Constants.PARTNER_SEARCH;
    /**
     * The personal-partner results use the same first code with a different second code.
     */
    private int seaTypeTwo = Constants.PARTNER_SEARCH_COMPANY;
    private String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // null when the host intent lacks "search_content".
        content = getActivity().getIntent().getStringExtra("search_content");
    }

    @Override
    protected void requestData() {
        // Only pageNo varies between requests.
        NetworkManager.getInstance(getActivity()).doGetCompanyPartnerResult(this, content, seaType, seaTypeTwo, pageNo, PAGE_SIZE);
    }
}
