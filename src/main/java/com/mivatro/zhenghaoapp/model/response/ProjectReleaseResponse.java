/*
 * Binds BaseResponse's type argument to one ProjectReleaseModel of twenty-two fields. Many names
 * match ChipReleaseModel: content, the three imgUrl slots, coverImg, memId, proId, proMobile,
 * proName, proType, shtype and vedioUrl. The two are still separate classes with no shared
 * supertype but Object, so a change to one does not reach the other. Instead of the zc and tz
 * fields, this model adds capital, cityName, province, company size, industry, stage and mainBiz
 * data.
 */
package com.mivatro.zhenghaoapp.model.response;

public class ProjectReleaseResponse extends BaseResponse<ProjectReleaseResponse.ProjectReleaseModel> {
    public static class ProjectReleaseModel{
        /**
         * capital is a long, so fractional amounts cannot be held and an unset value reads as 0.
         */
        private long capital;
        /**
         * cityName and province are independent strings with no link checked here, so either can
         * be set without the other.
         */
        private String cityName;
        /**
         * companySize, industry and prostage are text values, each paired below with a long id
         * (companySizeId, industryId, prostageId). Each label and its id have separate setters, so
         * nothing here keeps a pair consistent.
         */
        private String companySize;
        private String content;
        private String imgUrl;
        private String imgUrl2;
        private String imgUrl3;
        private String industry;
        private String mainBiz;
        /**
         * memId and proId are long primitives, so an unset id reads as 0 rather than null.
         */
        private long memId;
        private long proId;
        private String proMobile;
        private String proName;
        private String proType;
        private String shtype;
        /**
         * vedioUrl has the same spelling as in ChipReleaseModel, so both classes expose a property
         * of exactly that name.
         */
        private String vedioUrl;
        /**
         * prostage uses a lowercase s while its id is prostageId, so the accessors are getProstage
         * and getProstageId.
         */
        private String prostage;
        private String coverImg;
        /**
         * The three id fields default to 0 when unset, which cannot be told apart from a real id
         * of 0.
         */
        private long industryId;
        private long companySizeId;
        private long prostageId;
        private String province;

        public long getCapital() {
            return capital;
        }

        public void setCapital(long capital) {
            this.capital = capital;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCompanySize() {
            return companySize;
        }

        public void setCompanySize(String companySize) {
            this.companySize = companySize;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrl2() {
            return imgUrl2;
        }

        public void setImgUrl2(String imgUrl2) {
            this.imgUrl2 = imgUrl2;
        }

        public String getImgUrl3() {
            return imgUrl3;
        }

        public void setImgUrl3(String imgUrl3) {
            this.imgUrl3 = imgUrl3;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getMainBiz() {
            return mainBiz;
        }

        public void setMainBiz(String mainBiz) {
            this.mainBiz = mainBiz;
        }

        public long getMemId() {
            return memId;
        }

        public void setMemId(long memId) {
            this.memId = memId;
        }

        public long getProId() {
            return proId;
        }

        public void setProId(long proId) {
            this.proId = proId;
        }

        public String getProMobile() {
            return proMobile;
        }

        public void setProMobile(String proMobile) {
            this.proMobile = proMobile;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getProType() {
            return proType;
        }

        public void setProType(String proType) {
            this.proType = proType;
        }

        public String getProstage() {
            return prostage;
        }

        public void setProstage(String prostage) {
            this.prostage = prostage;
        }

        public String getShtype() {
            return shtype;
        }

        public void setShtype(String shtype) {
            this.shtype = shtype;
        }

        public String getVedioUrl() {
            return vedioUrl;
        }

        public void setVedioUrl(String vedioUrl) {
            this.vedioUrl = vedioUrl;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public long getIndustryId() {
            return industryId;
        }

        public void setIndustryId(long industryId) {
            this.industryId = industryId;
        }

        public long getCompanySizeId() {
            return companySizeId;
        }

        public void setCompanySizeId(long companySizeId) {
            this.companySizeId = companySizeId;
        }

        public long getProstageId() {
            return prostageId;
        }

        public void setProstageId(long prostageId) {
            this.prostageId = prostageId;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}
