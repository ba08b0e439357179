/*
 * Loads the account explanation page into TextWebViewActivity. requestUrl fetches the member's
 * account using the stored member id. When that reply arrives, the account's explanation path is
 * appended to a fixed base address and loaded.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.content.SharedPreferences;

import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.GetMemAcountResponse;
import com.mivatro.zhenghaoapp.ui.activity.common.TextWebViewActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

public class IntegralDescActivity extends TextWebViewActivity {

    @Override
    public void requestUrl() {
        SharedPreferences sharedPreferences = Preferences
                .getDefaultPreferences(this);
        // -1 is the fallback when no member id is stored, and the request is made with it anyway.
        long memberId = sharedPreferences.getLong("member_id", -1);
        NetworkManager.getInstance(this).doGainMemAccount(this, memberId);
    }

    @Override
    protected int getCollectionType() {
        return 0;
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        // The base class handles the reply first; after that, only the account request code is
        // acted on here.
        super.onResponse(requestCode, response);
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_GAIN_MEMACCOUNT:
                GetMemAcountResponse.MemAcountBean model = (GetMemAcountResponse.MemAcountBean) response;
                loadUrl("https://app.example/" + model.getAccExplain());
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {
        super.onFailure(requestCode, responseCode, msg);
    }
}
