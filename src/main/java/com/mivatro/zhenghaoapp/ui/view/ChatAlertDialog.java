/*
 * AlertDialog subclass whose three protected constructors pass through to AlertDialog's matching
 * ones and keep the context in mContext. Being protected, they are reachable only from subclasses
 * or this package.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ChatAlertDialog extends AlertDialog {

    private Context mContext;

    protected ChatAlertDialog(Context context) {
        super(context);
        mContext = context;
    }

    protected ChatAlertDialog(Context context, boolean cancelable,
                              DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    protected ChatAlertDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

}
