/*
 * Fetches the lottery rule address from the server and shows that page in the shared text web view
 * screen. requestUrl sends the request. onResponse, after the base handling, loads the returned
 * urlPrize path appended to a fixed base address.
 */
package com.mivatro.zhenghaoapp.ui.activity.lottery;

import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.model.response.LotteryRuleResponse;
import com.mivatro.zhenghaoapp.ui.activity.common.TextWebViewActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

public class LotteryRuleActivity extends TextWebViewActivity {
    @Override
    public void requestUrl() {
        NetworkManager.getInstance(this).doGetLotteryRule(this);
    }

    @Override
    protected int getCollectionType() {
        // 0 is handed to the base class as this page's collection type.
        return 0;
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        super.onResponse(requestCode, response);
        switch (requestCode) {
            // lottery rule page received
            case HttpConstants.REQUEST_CODE_GET_LOTTERY_RULE:
                // For this request code the response is a LotteryRuleModel; getUrlPrize supplies
                // only the path, and the host part is fixed here.
                LotteryRuleResponse.LotteryRuleModel bean = (LotteryRuleResponse.LotteryRuleModel) response;
                loadUrl("https://app.example/" + bean.getUrlPrize());
                break;
        }
    }

    @Override
    public void onFailure(int requstCode, int resultCode, String msg) {
        super.onFailure(requstCode, resultCode, msg);
    }
}
