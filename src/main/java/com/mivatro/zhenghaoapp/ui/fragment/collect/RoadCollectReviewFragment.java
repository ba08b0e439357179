/*
 * Lists the member's saved roadshow reviews through the review display list. It overrides only the
 * collect flag, the per-item id and which network call loads a page.
 */
package com.mivatro.zhenghaoapp.ui.fragment.collect;

import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.fragment.display.RoadshowReviewFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * 功 能：收藏：路演回顾
 */
public class RoadCollectReviewFragment extends RoadshowReviewFragment {

    @Override
    public boolean isCollectType() {
        return true;
    }

    /**
     * Reads the id from the model's memco field rather than whatever the parent would use.
     */
    @Override
    protected long getMemcoId(ResultListModel.RoadshowResultListModel model) {
        return model.getMemcoId();
    }

    @Override
    protected void requestData() {
        // Sends this fragment, the id stored under member_id (-1 given as default), the inherited
        // PAGE_SIZE and the current pageNo.
        NetworkManager.getInstance(getActivity()).doGainRoadReviewCollection(this,
                Preferences.getDefaultPreferences(getActivity()).getLong("member_id", -1),
                PAGE_SIZE,
                pageNo);
    }
}
