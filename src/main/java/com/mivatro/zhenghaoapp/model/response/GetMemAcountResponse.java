/*
 * Binds BaseResponse's type argument to a MemAcountBean with an int id, a long memAccount and an
 * accExplain string.
 */
package com.mivatro.zhenghaoapp.model.response;

public class GetMemAcountResponse extends BaseResponse<GetMemAcountResponse.MemAcountBean> {


    public static class MemAcountBean {
        private int id;
        /**
         * memAccount is a long while id is an int, so the account value can exceed 2147483647 but
         * the id cannot, and both read as 0 when unset.
         */
        private long memAccount;
        private String accExplain;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getMemAccount() {
            return memAccount;
        }

        public void setMemAccount(long memAccount) {
            this.memAccount = memAccount;
        }

        public String getAccExplain() {
            return accExplain;
        }

        public void setAccExplain(String accExplain) {
            this.accExplain = accExplain;
        }
    }
}
