/*
 * Binds BaseResponse's type argument to one ChipReleaseModel of seventeen fields. They include
 * text fields such as content and proName, three numbered image URL strings plus coverImg and
 * vedioUrl, and the long ids memId and proId. They also hold a long zcAmount and two string time
 * bounds, zcBeginTime and zcEndTime.
 */
package com.mivatro.zhenghaoapp.model.response;

public class ChipReleaseResponse extends BaseResponse<ChipReleaseResponse.ChipReleaseModel> {
    public static class ChipReleaseModel{
        private String content;
        /**
         * Images sit in three separate fields, imgUrl, imgUrl2 and imgUrl3, rather than a list, so
         * a fourth image has no slot and an unused slot is simply null.
         */
        private String imgUrl;
        private String imgUrl2;
        private String imgUrl3;
        /**
         * memId and proId are long primitives, so a missing id reads as 0 rather than null;
         * absence can only be tested against 0.
         */
        private long memId;
        private long proId;
        private String proMobile;
        private String proName;
        /**
         * proType, shtype, tzReturn and tzmode are plain strings, and no value is checked or
         * restricted in this class.
         */
        private String proType;
        private String shtype;
        private String tzReturn;
        private String tzmode;
        /**
         * The field and its accessors keep the spelling vedioUrl; renaming either changes the bean
         * property name, which matters wherever the property is matched by name.
         */
        private String vedioUrl;
        /**
         * zcAmount is a long, so it holds whole numbers only; a value like 1000.5 cannot be
         * stored.
         */
        private long zcAmount;
        /**
         * Begin and end times are raw strings with no parsing or ordering check, so nothing here
         * ensures that zcBeginTime comes before zcEndTime.
         */
        private String zcBeginTime;
        private String zcEndTime;
        /**
         * coverImg is separate from the three imgUrl slots, so setting it leaves them unchanged.
         */
        private String coverImg;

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

        public String getShtype() {
            return shtype;
        }

        public void setShtype(String shtype) {
            this.shtype = shtype;
        }

        public String getTzReturn() {
            return tzReturn;
        }

        public void setTzReturn(String tzReturn) {
            this.tzReturn = tzReturn;
        }

        public String getTzmode() {
            return tzmode;
        }

        public void setTzmode(String tzmode) {
            this.tzmode = tzmode;
        }

        public String getVedioUrl() {
            return vedioUrl;
        }

        public void setVedioUrl(String vedioUrl) {
            this.vedioUrl = vedioUrl;
        }

        public long getZcAmount() {
            return zcAmount;
        }

        public void setZcAmount(long zcAmount) {
            this.zcAmount = zcAmount;
        }

        public String getZcBeginTime() {
            return zcBeginTime;
        }

        public void setZcBeginTime(String zcBeginTime) {
            this.zcBeginTime = zcBeginTime;
        }

        public String getZcEndTime() {
            return zcEndTime;
        }

        public void setZcEndTime(String zcEndTime) {
            this.zcEndTime = zcEndTime;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }
    }
}
