package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK's session token (com.tencent.connect, not served by any registry): the
 * open id and access token of a signed-in QQ user, if any. QQ's user-info API checks the token.
 */
public class QQToken {
    private String openId;
    private String accessToken;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** expiresIn (seconds) is not kept: whether the token still holds is for QQ's user-info API to say. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
