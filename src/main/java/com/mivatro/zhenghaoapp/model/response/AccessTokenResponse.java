package com.mivatro.zhenghaoapp.model.response;

/**
 * WeChat's sns/oauth2/access_token reply; the field names are WeChat's.
 */
public class AccessTokenResponse {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
