/*
 * Binds BaseResponse's type argument to an EnvelopeDisplayModel that holds an int redNum and a
 * double sumRedAcc. It also holds redRecord, a DisplayModel page whose resultList elements are
 * ResultListModel.EnvelopeResultListModel.
 */
package com.mivatro.zhenghaoapp.model.response;

public class EnvelopeDisplayResponse extends BaseResponse<EnvelopeDisplayResponse.EnvelopeDisplayModel> {

    public static class EnvelopeDisplayModel {
        private int redNum;
        private double sumRedAcc;
        /**
         * Reusing DisplayResponse.DisplayModel gives redRecord the same page fields as any other
         * paged list, with only the element type fixed here.
         */
        private DisplayResponse.DisplayModel<ResultListModel.EnvelopeResultListModel> redRecord;


        public int getRedNum() {
            return redNum;
        }

        public void setRedNum(int redNum) {
            this.redNum = redNum;
        }

        public double getSumRedAcc() {
            return sumRedAcc;
        }

        public void setSumRedAcc(double sumRedAcc) {
            this.sumRedAcc = sumRedAcc;
        }

        public DisplayResponse.DisplayModel<ResultListModel.EnvelopeResultListModel> getRedRecord() {
            return redRecord;
        }

        public void setRedRecord(DisplayResponse.DisplayModel<ResultListModel.EnvelopeResultListModel> redRecord) {
            this.redRecord = redRecord;
        }
    }
}
