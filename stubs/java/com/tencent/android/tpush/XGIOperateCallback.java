package com.tencent.android.tpush;

/**
 * Stand-in for the XG push SDK's callback (com.tencent.android.tpush, not served by any registry):
 * how a push registration ends.
 */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
