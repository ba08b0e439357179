/*
 * Lists the member's saved activities through the activity display list. It overrides only the
 * collect flag, where each item's id comes from and which network call loads a page.
 */
package com.mivatro.zhenghaoapp.ui.fragment.collect;

import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.fragment.display.ActivityDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * 功 能：收藏：活动
 */
public class ActivityCollectFragment extends ActivityDisplayFragment {

    @Override
    public boolean isCollectType() {
        return true;
    }

    /**
     * Reads the id from the model's memco field rather than whatever the parent would use.
     */
    @Override
    protected long getMemcoId(ResultListModel.ActivityResultListModel model) {
        return model.getMemcoId();
    }

    @Override
    protected void requestData() {
        // Sends this fragment, the id stored under member_id (-1 given as default), the inherited
        // PAGE_SIZE and the current pageNo.
        NetworkManager.getInstance(getActivity()).doGainActivityCollection(this,
                Preferences.getDefaultPreferences(getActivity()).getLong("member_id", -1),
                PAGE_SIZE,
                pageNo);
    }
}
