/*
 * Lists the member's saved roadshow notices through the notice display list. It keeps the parent's
 * item id lookup and overrides only the collect flag and the page request.
 */
package com.mivatro.zhenghaoapp.ui.fragment.collect;

import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.ui.fragment.display.RoadshowNoticeFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * 功 能：收藏：路演通告
 */
public class RoadCollectNoticeFragment extends RoadshowNoticeFragment {

    @Override
    public boolean isCollectType() {
        return true;
    }

    @Override
    protected void requestData() {
        // Sends this fragment, the id stored under member_id (-1 given as default), PAGE_SIZE and
        // the current pageNo.
        NetworkManager.getInstance(getActivity()).doGainRoadShowCollection(this,
                Preferences.getDefaultPreferences(getActivity()).getLong("member_id", -1),
                PAGE_SIZE,
                pageNo);
    }
}
