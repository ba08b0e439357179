/*
 * Response whose payload is one app-version record: version code, version name, download location
 * and update text. The record is a plain bean filled through its setters and read through its
 * getters.
 */
package com.mivatro.zhenghaoapp.model.response;

import java.io.Serializable;

public class UpdateResponse extends BaseResponse<UpdateResponse.UpdateModel> {


    /**
     * Being Serializable, a whole record can be put into a Bundle or an Intent extra.
     */
    public static class UpdateModel implements Serializable{
        private long id;
        //版本号
        private int veCode;
        //版本名称
        private String veName;
        //下载有路径
        private String veUrl;
        //更新内容
        private String veContent;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getVeCode() {
            return veCode;
        }

        public void setVeCode(int veCode) {
            this.veCode = veCode;
        }

        public String getVeName() {
            return veName;
        }

        public void setVeName(String veName) {
            this.veName = veName;
        }

        public String getVeUrl() {
            return veUrl;
        }

        public void setVeUrl(String veUrl) {
            this.veUrl = veUrl;
        }

        public String getVeContent() {
            return veContent;
        }

        public void setVeContent(String veContent) {
            this.veContent = veContent;
        }
    }
}
