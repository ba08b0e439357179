/*
 * Binds BaseResponse's type argument to a list of HomeActivityModel entries. Each entry has four
 * ac-prefixed strings (acAddTime, acContent, acImgUrl, acTitle) and a long acId.
 */
package com.mivatro.zhenghaoapp.model.response;

import java.util.List;

public class HomeActivityResponse extends BaseResponse<List<HomeActivityResponse.HomeActivityModel>> {
    public static class HomeActivityModel{
        /**
         * acAddTime is a plain String, so no date parsing or validation happens here.
         */
        private String acAddTime;
        private String acContent;
        private String acImgUrl;
        private String acTitle;
        /**
         * acId is a long primitive, so an entry with no id reads as 0, not null, and a real id of
         * 0 looks the same as a missing one.
         */
        private long acId;

        public String getAcAddTime() {
            return acAddTime;
        }

        public void setAcAddTime(String acAddTime) {
            this.acAddTime = acAddTime;
        }

        public String getAcContent() {
            return acContent;
        }

        public void setAcContent(String acContent) {
            this.acContent = acContent;
        }

        public String getAcImgUrl() {
            return acImgUrl;
        }

        public void setAcImgUrl(String acImgUrl) {
            this.acImgUrl = acImgUrl;
        }

        public String getAcTitle() {
            return acTitle;
        }

        public void setAcTitle(String acTitle) {
            this.acTitle = acTitle;
        }

        public long getAcId() {
            return acId;
        }

        public void setAcId(long acId) {
            this.acId = acId;
        }
    }
}
