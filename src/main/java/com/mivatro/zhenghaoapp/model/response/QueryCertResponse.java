/*
 * Reply of a certification query: one object, not a list, holding an account, an account name and
 * a bank, all as strings.
 */
package com.mivatro.zhenghaoapp.model.response;

public class QueryCertResponse extends BaseResponse<QueryCertResponse.QueryCertModel> {
    public static class QueryCertModel {
        private String account;
        private String accName;
        private String bank;

        public String getAccount() {
            return account;
        }

        public String getAccName() {
            return accName;
        }

        public String getBank() {
            return bank;
        }
    }
}
