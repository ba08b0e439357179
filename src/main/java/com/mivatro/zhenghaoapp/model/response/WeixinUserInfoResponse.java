package com.mivatro.zhenghaoapp.model.response;

/**
 * WeChat's sns/userinfo reply; the field names are WeChat's.
 */
public class WeixinUserInfoResponse {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
