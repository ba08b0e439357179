/*
 * Binds BaseResponse's type argument to a list of GiftExchangeBean entries. Each entry has the
 * strings imgUrl, name and giftInfo and the ints id, exchangeNumber, limitNumber, totalNumber and
 * needIntegral.
 */
package com.mivatro.zhenghaoapp.model.response;

import java.io.Serializable;
import java.util.List;

public class GiftExchangeListResponse extends BaseResponse<List<GiftExchangeListResponse.GiftExchangeBean>> {

    /**
     * Serializable, and it holds only primitives and Strings, so a single bean serializes whole.
     */
    public static class GiftExchangeBean implements Serializable {

        private String imgUrl;
        private int id;
        /**
         * The counts are int primitives, so unset values read as 0; nothing in this class relates
         * exchangeNumber, limitNumber and totalNumber to one another.
         */
        private int exchangeNumber;
        private String name;
        private int limitNumber;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getExchangeNumber() {
            return exchangeNumber;
        }

        public void setExchangeNumber(int exchangeNumber) {
            this.exchangeNumber = exchangeNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLimitNumber() {
            return limitNumber;
        }

        public void setLimitNumber(int limitNumber) {
            this.limitNumber = limitNumber;
        }

        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }

        public int getNeedIntegral() {
            return needIntegral;
        }

        public void setNeedIntegral(int needIntegral) {
            this.needIntegral = needIntegral;
        }

        public String getGiftInfo() {
            return giftInfo;
        }

        public void setGiftInfo(String giftInfo) {
            this.giftInfo = giftInfo;
        }

        /**
         * These three fields are declared after the accessors that use them, which Java allows
         * inside a class body, so their position has no effect on behaviour.
         */
        private int totalNumber;
        private int needIntegral;
        private String giftInfo;
    }
}
