/*
 * Binds BaseResponse's type argument to a ResultBean with four strings, bankCardNum, userName,
 * bankName and accExplain, plus an int redAccount.
 */
package com.mivatro.zhenghaoapp.model.response;

public class MemBankCardResponse extends BaseResponse<MemBankCardResponse.ResultBean> {


    public static class ResultBean {
        /**
         * bankCardNum is kept as a String, so every digit, including any leading zeros, is
         * preserved exactly.
         */
        private String bankCardNum;
        private String userName;
        /**
         * redAccount is an int, so it holds whole numbers only and reads as 0 when unset. It has
         * the same type as redAccount in CheckWithDrawInfoResponse.ResultBean.
         */
        private int redAccount;
        private String bankName;
        private String accExplain;

        public String getBankCardNum() {
            return bankCardNum;
        }

        public void setBankCardNum(String bankCardNum) {
            this.bankCardNum = bankCardNum;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getRedAccount() {
            return redAccount;
        }

        public void setRedAccount(int redAccount) {
            this.redAccount = redAccount;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getAccExplain() {
            return accExplain;
        }

        public void setAccExplain(String accExplain) {
            this.accExplain = accExplain;
        }
    }
}
