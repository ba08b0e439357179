/*
 * Login reply: the member's id and mobile, plus the chat account name and password that the chat
 * screen signs in with.
 */
package com.mivatro.zhenghaoapp.model.response;

public class LoginResponse extends BaseResponse<LoginResponse.LoginResult> {
    public static class LoginResult {
        private long id;
        private String mobile;
        /**
         * These two fields are the credentials the chat screen reads back from preferences.
         */
        private String easemobUserName;
        private String easemobPassword;

        public long getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEasemobUserName() {
            return easemobUserName;
        }

        public String getEasemobPassword() {
            return easemobPassword;
        }
    }
}
