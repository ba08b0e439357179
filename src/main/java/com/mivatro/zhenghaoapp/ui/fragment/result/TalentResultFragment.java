/*
 * Runs the inherited talent list as a search. onCreate takes the "search_content" extra from the
 * host activity's intent. Every requestData call hands that text, both fixed type constants and
 * the inherited page values to doGetTalentResult.
 */
package com.mivatro.zhenghaoapp.ui.fragment.result;

import android.os.Bundle;

import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.fragment.display.TalentDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * The talents that match the search text of the host intent, in TalentDisplayFragment's list.
 */
public class TalentResultFragment extends TalentDisplayFragment {
    private int seaType = Constants.DREAMSAIL_SEARCH;
    private int seaTypeTwo = Constants.DREAMSAIL_SEARCH_TALENT;
    private String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // content is null when the intent carries no such extra.
        content = getActivity().getIntent().getStringExtra("search_content");
    }

    @Override
    protected void requestData() {
        NetworkManager.getInstance(getActivity()).doGetTalentResult(this, content, seaType, seaTypeTwo, pageNo, PAGE_SIZE);
    }
}
