/*
 * Binds BaseResponse's type argument to a CheckinModel: an int account plus a list of
 * CheckinLogModel entries, each pairing an int logState with a date string. Both nested classes
 * implement Serializable, so a CheckinModel and its log entries can be serialized together.
 */
package com.mivatro.zhenghaoapp.model.response;

import java.io.Serializable;
import java.util.List;

public class CheckinResponse extends BaseResponse<CheckinResponse.CheckinModel> {

    public static class CheckinModel implements Serializable {
        private int account;
        /**
         * Serializing a CheckinModel also serializes this list, which succeeds only if the List
         * implementation itself is serializable; a null list simply stays null.
         */
        private List<CheckinLogModel> log;

        public int getAccount() {
            return account;
        }

        public void setAccount(int account) {
            this.account = account;
        }

        public List<CheckinLogModel> getLog() {
            return log;
        }

        public void setLog(List<CheckinLogModel> log) {
            this.log = log;
        }
    }

    public static class CheckinLogModel implements Serializable {
        /**
         * logState is a plain int, so an unset state reads as 0.
         */
        private int logState;
        private String date;

        public int getLogState() {
            return logState;
        }

        public void setLogState(int logState) {
            this.logState = logState;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

}
