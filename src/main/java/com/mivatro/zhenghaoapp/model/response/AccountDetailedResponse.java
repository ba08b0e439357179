/*
 * Reply of the points history: result is a list of entries, each holding the time it was added, a
 * remark, and the change as an int.
 */
package com.mivatro.zhenghaoapp.model.response;

import java.util.List;

public class AccountDetailedResponse extends BaseResponse<List<AccountDetailedResponse.AccountDetailBean>> {
    /**
     * changeAmount is signed: points gained are positive, points spent negative.
     */
    public static class AccountDetailBean {
        private String addTime;
        private String remark;
        /**
         * Read as an int, so a single change is a whole number of points.
         */
        private int changeAmount;

        public String getAddTime() {
            return addTime;
        }

        public String getRemark() {
            return remark;
        }

        public int getChangeAmount() {
            return changeAmount;
        }
    }
}
