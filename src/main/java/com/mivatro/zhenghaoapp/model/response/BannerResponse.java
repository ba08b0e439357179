/*
 * Binds BaseResponse's type argument to a list of BannerModel entries, each with three string
 * fields: adId, ricText and photo.
 */
package com.mivatro.zhenghaoapp.model.response;

import java.util.List;

public class BannerResponse extends BaseResponse<List<BannerResponse.BannerModel>> {

    /**
     * One element of that list; every field is a String and stays null if never set.
     */
    public static class BannerModel {

        private String adId;
        private String ricText;
        private String photo;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getRicText() {
            return ricText;
        }

        public void setRicText(String ricText) {
            this.ricText = ricText;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }

}
