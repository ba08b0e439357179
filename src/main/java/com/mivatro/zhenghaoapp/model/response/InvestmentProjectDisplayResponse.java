/*
 * Has the same shape as the chip project display reply, but its records sit under proInvestment
 * and keep only a finish time and an amount. The caller reads the project's name and total first,
 * then reaches the records through getProInvestment().getResultList().
 */
package com.mivatro.zhenghaoapp.model.response;

import java.util.List;

/**
 * Progress of one of the member's investment projects: the project's name and total, and a page
 * of investment records in proInvestment.
 */
public class InvestmentProjectDisplayResponse extends BaseResponse<InvestmentProjectDisplayResponse.ProjectDisplayModel> {

    public static class ProjectDisplayModel {
        private String proName;
        private double amountNum;
        private ProInvestmentBean proInvestment;

        public String getProName() {
            return proName;
        }

        public double getAmountNum() {
            return amountNum;
        }

        public ProInvestmentBean getProInvestment() {
            return proInvestment;
        }

        /**
         * Wraps the record list one level down; if the reply leaves either level out, that getter
         * returns null, so both steps need a null check.
         */
        public static class ProInvestmentBean {
            private List<InvestmentDetailResultListModel> resultList;

            public List<InvestmentDetailResultListModel> getResultList() {
                return resultList;
            }
        }
    }

    public static class InvestmentDetailResultListModel {
        private String finishTime;
        /**
         * A double here, unlike the long amount of the chip project's records, so a fractional
         * value such as 1500.5 comes through unchanged.
         */
        private double amount;

        public String getFinishTime() {
            return finishTime;
        }

        public double getAmount() {
            return amount;
        }
    }
}
