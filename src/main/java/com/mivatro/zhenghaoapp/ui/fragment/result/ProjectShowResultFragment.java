/*
 * Turns the inherited showcase list into a search. onCreate keeps the host intent's
 * "search_content" text. Every requestData call passes that text, both type constants, pageNo and
 * PAGE_SIZE to doGetProjectResult, with this fragment as the listener.
 */
package com.mivatro.zhenghaoapp.ui.fragment.result;

import android.os.Bundle;

import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.fragment.display.ProjectShowFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * The project showcase that match the search text of the host intent, in ProjectShowFragment's list.
 */
public class ProjectShowResultFragment extends ProjectShowFragment {
    /**
     * Both type values are fixed here and are only sent along with each page request.
     */
    private int seaType = Constants.PROJECT_SEARCH;
    private int seaTypeTwo = Constants.PROJECT_SEARCH_SHOW;
    private String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = getActivity().getIntent().getStringExtra("search_content");
    }

    @Override
    protected void requestData() {
        NetworkManager.getInstance(getActivity()).doGetProjectResult(this, content, seaType, seaTypeTwo, pageNo, PAGE_SIZE);
    }
}
