/*
 * Reply for one dynamic's detail, whose payload carries nothing but a url.
 */
package com.mivatro.zhenghaoapp.model.response;

public class DynamicDetailResponse extends BaseResponse<DynamicDetailResponse.DynamicDetailModel> {
    public static class DynamicDetailModel {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
