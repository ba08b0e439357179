package com.mivatro.zhenghaoapp.model.response;

public class DetailResponse extends BaseResponse<DetailResponse.DetailModel> {
    /**
     * collection is "1" when the member has collected the item and "0" when not; memcoId is the
     * collection record, boxed so that it can be absent.
     */
    public static class DetailModel {
        private Long memcoId;
        private String collection;
        private String url;
        private String title;
        private String content;
        private String imgUrl;

        public Long getMemcoId() {
            return memcoId;
        }

        public String getCollection() {
            return collection;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
