/*
 * Lists the member's saved talent entries through the talent display list. It overrides only the
 * collect flag, the per-item id and which network call loads a page.
 */
package com.mivatro.zhenghaoapp.ui.fragment.collect;

import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.fragment.display.TalentDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * 功 能：收藏：人才
 */
public class TalentCollectFragment extends TalentDisplayFragment {

    @Override
    public boolean isCollectType() {
        return true;
    }

    /**
     * Reads the id from the model's memco field rather than whatever the parent would use.
     */
    @Override
    protected long getMemcoId(ResultListModel.TalentResultListModel model) {
        return model.getMemcoId();
    }

    @Override
    protected void requestData() {
        // Sends this fragment, the id stored under member_id (-1 given as default), the inherited
        // PAGE_SIZE and the current pageNo.
        NetworkManager.getInstance(getActivity()).doGainTalentCollection(this,
                Preferences.getDefaultPreferences(getActivity()).getLong("member_id", -1),
                PAGE_SIZE,
                pageNo);
    }
}
