/*
 * Binds BaseResponse's type argument to a model that groups three lists, proStage, industry and
 * city. Each list's element type is a nested model from QueryResponse, so changing one of those
 * QueryResponse models also changes what these lists hold.
 */
package com.mivatro.zhenghaoapp.model.response;

import java.util.List;

public class FilterWordsResponse extends BaseResponse<FilterWordsResponse.FilterWordsModel> {
    public static class FilterWordsModel {
        /**
         * Each list is null until set, so reading one that was never filled gives null rather than
         * an empty list.
         */
        private List<QueryResponse.CompanyStageModel> proStage;
        private List<QueryResponse.IndustryModel> industry;
        private List<QueryResponse.CityModel> city;

        public List<QueryResponse.CompanyStageModel> getProStage() {
            return proStage;
        }

        public void setProStage(List<QueryResponse.CompanyStageModel> proStage) {
            this.proStage = proStage;
        }

        public List<QueryResponse.IndustryModel> getIndustry() {
            return industry;
        }

        public void setIndustry(List<QueryResponse.IndustryModel> industry) {
            this.industry = industry;
        }

        public List<QueryResponse.CityModel> getCity() {
            return city;
        }

        public void setCity(List<QueryResponse.CityModel> city) {
            this.city = city;
        }
    }
}
