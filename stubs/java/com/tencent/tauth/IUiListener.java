package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's callback (com.tencent.tauth, not served by any registry): how a QQ
 * sign-in or user-info request ends.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
