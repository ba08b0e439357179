package com.mivatro.zhenghaoapp.model.response;

import java.util.List;

/**
 * A province and its cities, filled by hand from the provinces JSON asset; not a server reply.
 */
public class ProvinceDatas {
    private String name;
    private List<SubBean> sub;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    public void setSub(List<SubBean> sub) {
        this.sub = sub;
    }

    public static class SubBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
