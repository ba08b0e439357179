package com.mivatro.zhenghaoapp.model.response;

/**
 * WeChat's sns/oauth2/refresh_token reply; nothing of it is read.
 */
public class RefreshTokenResponse {
}
