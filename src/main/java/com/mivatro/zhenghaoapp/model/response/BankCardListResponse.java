/*
 * Reply listing bank cards in result; of each card only the bank name is read.
 */
package com.mivatro.zhenghaoapp.model.response;

import java.util.List;

public class BankCardListResponse extends BaseResponse<List<BankCardListResponse.ResultBean>> {
    public static class ResultBean {
        private String bankName;

        public String getBankName() {
            return bankName;
        }
    }
}
