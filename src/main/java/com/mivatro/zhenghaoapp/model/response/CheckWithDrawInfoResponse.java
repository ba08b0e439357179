/*
 * Binds BaseResponse's type argument to a single ResultBean of ten fields. Its amounts are a mix
 * of doubles and ints, and its text fields include userName, mobile and bankCard.
 */
package com.mivatro.zhenghaoapp.model.response;

import java.io.Serializable;

public class CheckWithDrawInfoResponse extends BaseResponse<CheckWithDrawInfoResponse.ResultBean> {


    /**
     * Implements Serializable, and every field is a primitive or a String, both of which serialize
     * natively, so the whole bean goes through Java serialization with no extra work.
     */
    public static class ResultBean implements Serializable {
        private String arrivalTime;
        /**
         * actualArrival, poundage and feeRate are doubles, so fractional values such as 0.5 can be
         * stored in them.
         */
        private double actualArrival;
        private double poundage;
        private double feeRate;
        /**
         * These three counts are int, not double: a value like 12.5 cannot be held here, unlike
         * the double fields above.
         */
        private int exAccount;
        private int surplusAccount;
        /**
         * String fields default to null and numeric fields to 0 when never set, so a numeric 0
         * cannot be told apart from a missing value.
         */
        private String userName;
        private int redAccount;
        private String mobile;
        private String bankCard;

        public String getArrivalTime() {
            return arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public double getActualArrival() {
            return actualArrival;
        }

        public void setActualArrival(double actualArrival) {
            this.actualArrival = actualArrival;
        }

        public double getPoundage() {
            return poundage;
        }

        public void setPoundage(double poundage) {
            this.poundage = poundage;
        }

        public double getFeeRate() {
            return feeRate;
        }

        public void setFeeRate(double feeRate) {
            this.feeRate = feeRate;
        }

        public int getExAccount() {
            return exAccount;
        }

        public void setExAccount(int exAccount) {
            this.exAccount = exAccount;
        }

        public int getSurplusAccount() {
            return surplusAccount;
        }

        public void setSurplusAccount(int surplusAccount) {
            this.surplusAccount = surplusAccount;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }
    }
}
