/*
 * Reply listing search keywords; each entry carries only its name.
 */
package com.mivatro.zhenghaoapp.model.response;

import java.util.List;

public class KeywordResponse extends BaseResponse<List<KeywordResponse.KeywordModel>> {
    public static class KeywordModel {
        private String name;

        public String getName() {
            return name;
        }
    }
}
