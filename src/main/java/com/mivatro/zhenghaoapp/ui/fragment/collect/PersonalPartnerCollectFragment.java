/*
 * Lists the member's saved personal cooperation entries through the personal partner display list.
 * Unlike most sibling collect lists, it keeps the parent's item id lookup and overrides only the
 * collect flag and page request.
 */
package com.mivatro.zhenghaoapp.ui.fragment.collect;

import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.ui.fragment.display.PersonalPartnerDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * 功 能：收藏：个人合作
 */
public class PersonalPartnerCollectFragment extends PersonalPartnerDisplayFragment {

    @Override
    public boolean isCollectType() {
        return true;
    }

    @Override
    protected void requestData() {
        // Sends this fragment, the id stored under member_id (-1 given as default), the inherited
        // PAGE_SIZE and the current pageNo.
        NetworkManager.getInstance(getActivity()).doGainPersonalPartnerCollection(this,
                Preferences.getDefaultPreferences(getActivity()).getLong("member_id", -1),
                PAGE_SIZE,
                pageNo);
    }
}
