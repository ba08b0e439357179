/*
 * One generic envelope serves every dictionary list: the caller picks a nested model as T, and
 * result becomes a List of that model. Each model has a long id and a name field under its own
 * key. IndustryModel, CompanyStageModel, CityModel and TypeModel also carry a step, while
 * CompanySizeModel and PostModel have none.
 */
package com.mivatro.zhenghaoapp.model.response;

import java.util.List;

/**
 * A list of dictionary entries (industries, company sizes and stages, posts, course types,
 * cities); T is the entry type.
 */
public class QueryResponse<T> extends BaseResponse<List<T>> {

    /**
     * The nested classes are static, so a caller can name one as QueryResponse.IndustryModel and
     * pass it as T without a QueryResponse instance.
     */
    public static class IndustryModel {
        private long id;
        private String indName;
        /**
         * A long order value alongside the id; as a primitive it reads 0 if the reply leaves it
         * out.
         */
        private long step;

        public long getId() {
            return id;
        }

        public String getIndName() {
            return indName;
        }

        public long getStep() {
            return step;
        }
    }

    /**
     * Holds only an id and a name, with no step, unlike IndustryModel.
     */
    public static class CompanySizeModel {
        private long id;
        private String panySizeName;

        public long getId() {
            return id;
        }

        public String getPanySizeName() {
            return panySizeName;
        }
    }

    public static class CompanyStageModel {
        private long id;
        private String proStageName;
        private long step;

        public long getId() {
            return id;
        }

        public String getProStageName() {
            return proStageName;
        }

        public long getStep() {
            return step;
        }
    }

    public static class CityModel {
        private long id;
        private String cityName;
        private long step;

        public long getId() {
            return id;
        }

        public String getCityName() {
            return cityName;
        }

        public long getStep() {
            return step;
        }
    }

    /**
     * Also has no step field, so a list of these carries no order of its own.
     */
    public static class PostModel {
        private long id;
        private String seName;

        public long getId() {
            return id;
        }

        public String getSeName() {
            return seName;
        }
    }

    public static class TypeModel {
        private long id;
        private String ctypeName;
        private long step;

        public long getId() {
            return id;
        }

        public String getCtypeName() {
            return ctypeName;
        }

        public long getStep() {
            return step;
        }
    }
}
