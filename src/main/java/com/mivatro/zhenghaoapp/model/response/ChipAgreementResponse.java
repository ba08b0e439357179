/*
 * Binds BaseResponse's type argument to a nested model holding one String, richtext, which is null
 * until set.
 */
package com.mivatro.zhenghaoapp.model.response;

public class ChipAgreementResponse extends BaseResponse<ChipAgreementResponse.ChipAgreementModel> {
    public static class ChipAgreementModel{
        private String richtext;

        public String getRichtext() {
            return richtext;
        }

        public void setRichtext(String richtext) {
            this.richtext = richtext;
        }
    }
}
