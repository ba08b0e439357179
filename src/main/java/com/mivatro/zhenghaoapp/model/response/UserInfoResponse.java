/*
 * Reply carrying the member's profile as one object rather than a list. Every field is a string
 * except account, so values such as sex, birthTime and grade arrive as the server's text and need
 * parsing before any comparison or arithmetic.
 */
package com.mivatro.zhenghaoapp.model.response;

public class UserInfoResponse extends BaseResponse<UserInfoResponse.ResultBean> {
    /**
     * headImg is either an absolute URL or a path on the server host; account is the member's
     * points.
     */
    public static class ResultBean {
        private String memName;
        private String companyName;
        private String sex;
        private String mobile;
        /**
         * A string, so any date logic must parse it first.
         */
        private String birthTime;
        private String signature;
        private String career;
        private String headImg;
        /**
         * An int, unlike the double amounts of other replies, so points are always whole numbers.
         */
        private int account;
        private String grade;

        public String getMemName() {
            return memName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getSex() {
            return sex;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBirthTime() {
            return birthTime;
        }

        public String getSignature() {
            return signature;
        }

        public String getCareer() {
            return career;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getAccount() {
            return account;
        }

        public String getGrade() {
            return grade;
        }
    }
}
