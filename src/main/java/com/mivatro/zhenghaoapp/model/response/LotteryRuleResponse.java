/*
 * Binds BaseResponse's type argument to a nested model with one String, urlPrize, that stays null
 * until set.
 */
package com.mivatro.zhenghaoapp.model.response;

public class LotteryRuleResponse extends BaseResponse<LotteryRuleResponse.LotteryRuleModel>{
    public static class LotteryRuleModel{
        private String urlPrize;

        public String getUrlPrize() {
            return urlPrize;
        }

        public void setUrlPrize(String urlPrize) {
            this.urlPrize = urlPrize;
        }
    }
}
