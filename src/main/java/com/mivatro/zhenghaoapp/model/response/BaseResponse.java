package com.mivatro.zhenghaoapp.model.response;

/**
 * Envelope of every app server reply: status is the string "200" on success, message explains a
 * failure and result carries the payload.
 */
public class BaseResponse<T> {
    private String status;
    private String message;
    private T result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
