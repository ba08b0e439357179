package com.mivatro.zhenghaoapp.ui.listener;

import android.content.DialogInterface;

/**
 * Click on a dialog's footer (confirm) button; the dialog is passed so the listener can dismiss it.
 */
public interface OnFooterClickListener {
    void onFooterClick(DialogInterface dialog);
}
