/*
 * Lists the member's saved company cooperation entries through the company partner display list.
 * It overrides only the collect flag, where each item's id comes from and the page request.
 */
package com.mivatro.zhenghaoapp.ui.fragment.collect;

import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.fragment.display.CompanyPartnerDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * 功 能：收藏：企业合作
 */
public class CompanyParterCollectFragment extends CompanyPartnerDisplayFragment {

    @Override
    public boolean isCollectType() {
        return true;
    }

    /**
     * Reads the id from the model's memco field rather than whatever the parent would use.
     */
    @Override
    protected long getMemcoId(ResultListModel.CompanyPartnerResultListModel model) {
        return model.getMemcoId();
    }

    @Override
    protected void requestData() {
        // Sends this fragment, the id stored under member_id (-1 given as default), the inherited
        // PAGE_SIZE and the current pageNo.
        NetworkManager.getInstance(getActivity()).doGainCompanyPartnerCollection(this,
                Preferences.getDefaultPreferences(getActivity()).getLong("member_id", -1),
                PAGE_SIZE,
                pageNo);
    }
}
