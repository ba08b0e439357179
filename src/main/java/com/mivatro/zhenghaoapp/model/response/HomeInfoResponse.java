/*
 * Reply for the home page as a list in which each entry holds only an image address and a name.
 */
package com.mivatro.zhenghaoapp.model.response;

import java.util.List;

public class HomeInfoResponse extends BaseResponse<List<HomeInfoResponse.HomeInfoModel>> {
    public static class HomeInfoModel {
        private String imgUrl;
        private String name;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }
    }
}
