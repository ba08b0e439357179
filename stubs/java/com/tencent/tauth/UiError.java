package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's error record (com.tencent.tauth, not served by any registry): code,
 * message and detail of a failed QQ request.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
