package com.mivatro.zhenghaoapp.model.response;

import java.util.List;

/**
 * Funding progress of one of the member's chip projects: the project's name and raised total, and
 * a page of funding records in proFinancing.
 */
public class ChipProjectDisplayResponse extends BaseResponse<ChipProjectDisplayResponse.ProjectDisplayModel> {

    public static class ProjectDisplayModel {
        private String proName;
        private double amountNum;
        private ProFinancingBean proFinancing;

        public String getProName() {
            return proName;
        }

        public double getAmountNum() {
            return amountNum;
        }

        public ProFinancingBean getProFinancing() {
            return proFinancing;
        }

        public static class ProFinancingBean {
            private List<FinancingDetailResultListModel> resultList;

            public List<FinancingDetailResultListModel> getResultList() {
                return resultList;
            }
        }
    }

    /**
     * amount is a whole number of yuan.
     */
    public static class FinancingDetailResultListModel {
        private String finishTime;
        private String contactsAddres;
        private String contactsName;
        private long amount;

        public String getFinishTime() {
            return finishTime;
        }

        public String getContactsAddres() {
            return contactsAddres;
        }

        public String getContactsName() {
            return contactsName;
        }

        public long getAmount() {
            return amount;
        }
    }
}
