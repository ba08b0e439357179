/*
 * Binds BaseResponse's type argument to one ResultBean holding an int id, an inviteNum string and
 * nine mp-prefixed string fields, among them mpAddress, mpCompanyName, mpEmail, mpMobile and
 * mpWeChat.
 */
package com.mivatro.zhenghaoapp.model.response;

public class GetBusinessResponse extends BaseResponse<GetBusinessResponse.ResultBean> {

    public static class ResultBean {
        /**
         * id is an int primitive, so it reads as 0 when unset and holds at most 2147483647, unlike
         * the long ids in other models here.
         */
        private int id;
        /**
         * inviteNum is a String rather than a number, so a value with leading zeros such as 007
         * keeps them.
         */
        private String inviteNum;
        /**
         * Every mp field is a plain String with no format check in this class: an email or mobile
         * value is stored exactly as given, and an unset field is null.
         */
        private String mpAddress;
        private String mpCareer;
        private String mpCompanyName;
        private String mpEmail;
        private String mpHeadImg;
        private String mpMemName;
        private String mpMobile;
        private String mpMotto;
        private String mpWeChat;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(String inviteNum) {
            this.inviteNum = inviteNum;
        }

        public String getMpAddress() {
            return mpAddress;
        }

        public void setMpAddress(String mpAddress) {
            this.mpAddress = mpAddress;
        }

        public String getMpCareer() {
            return mpCareer;
        }

        public void setMpCareer(String mpCareer) {
            this.mpCareer = mpCareer;
        }

        public String getMpCompanyName() {
            return mpCompanyName;
        }

        public void setMpCompanyName(String mpCompanyName) {
            this.mpCompanyName = mpCompanyName;
        }

        public String getMpEmail() {
            return mpEmail;
        }

        public void setMpEmail(String mpEmail) {
            this.mpEmail = mpEmail;
        }

        public String getMpHeadImg() {
            return mpHeadImg;
        }

        public void setMpHeadImg(String mpHeadImg) {
            this.mpHeadImg = mpHeadImg;
        }

        public String getMpMemName() {
            return mpMemName;
        }

        public void setMpMemName(String mpMemName) {
            this.mpMemName = mpMemName;
        }

        public String getMpMobile() {
            return mpMobile;
        }

        public void setMpMobile(String mpMobile) {
            this.mpMobile = mpMobile;
        }

        public String getMpMotto() {
            return mpMotto;
        }

        public void setMpMotto(String mpMotto) {
            this.mpMotto = mpMotto;
        }

        public String getMpWeChat() {
            return mpWeChat;
        }

        public void setMpWeChat(String mpWeChat) {
            this.mpWeChat = mpWeChat;
        }
    }
}
