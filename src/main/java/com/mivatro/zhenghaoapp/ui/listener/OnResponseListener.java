package com.mivatro.zhenghaoapp.ui.listener;

/**
 * Network callback of every NetworkManager.doXxx call. requestCode is the call's
 * HttpConstants.REQUEST_CODE_* value.
 */
public interface OnResponseListener {

    /**
     * response is the body's result, the whole body or a raw JSON String, depending on the call.
     */
    void onResponse(int requestCode, Object response);

    /**
     * serverCode is 0 and msg null when the request itself failed.
     */
    void onFailure(int requestCode, int serverCode, String msg);
}
