/*
 * Shows course search results in the list inherited from CourseDisplayFragment, fetching each page
 * through NetworkManager with search text read from the host activity's intent in onCreate.
 */
package com.mivatro.zhenghaoapp.ui.fragment.result;

import android.os.Bundle;

import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.fragment.display.CourseDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

public class CourseResultFragment extends CourseDisplayFragment {
    private int seaType = Constants.COURSE_SEARCH;
    /**
     * Nothing in this class assigns this, so requests always send 0.
     */
    private int seaTypeTwo;
    private String content;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the launching intent has no "search_content" extra.
        content = getActivity().getIntent().getStringExtra("search_content");
    }

    @Override
    protected void requestData() {
        NetworkManager.getInstance(getActivity()).doGetCourseResult(this, content, seaType, seaTypeTwo, pageNo, PAGE_SIZE);
    }

}
