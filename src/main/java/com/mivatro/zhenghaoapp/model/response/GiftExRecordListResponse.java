/*
 * Reply listing gift exchange records, each with the gift's image and name, the points it needed
 * and the time it was added.
 */
package com.mivatro.zhenghaoapp.model.response;

import java.util.List;

public class GiftExRecordListResponse extends BaseResponse<List<GiftExRecordListResponse.GiftExRecordBean>> {
    public static class GiftExRecordBean {
        private String imgUrl;
        private String name;
        /**
         * An int, so the points needed are always a whole number.
         */
        private int needIntegral;
        private String addTime;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public int getNeedIntegral() {
            return needIntegral;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
