/*
 * Runs the inherited paged list as a search for crowdfunding projects. onCreate reads the
 * "search_content" extra from the host activity's intent, and each requestData call sends that
 * text, the two fixed type constants and the inherited page number and size to doGetChipResult.
 */
package com.mivatro.zhenghaoapp.ui.fragment.result;

import android.os.Bundle;

import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.fragment.display.ProjectChipFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * The crowdfunding projects that match the search text of the host intent, in ProjectChipFragment's list.
 */
public class ProjectChipResultFragment extends ProjectChipFragment {
    private int seaType = Constants.PROJECT_SEARCH;
    private int seaTypeTwo = Constants.PROJECT_SEARCH_CHIP;
    private String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // content stays null if the intent has no "search_content" extra, and it is passed on
        // unchanged.
        content = getActivity().getIntent().getStringExtra("search_content");
    }

    @Override
    protected void requestData() {
        NetworkManager.getInstance(getActivity()).doGetChipResult(this, content, seaType, seaTypeTwo, pageNo, PAGE_SIZE);
    }
}
