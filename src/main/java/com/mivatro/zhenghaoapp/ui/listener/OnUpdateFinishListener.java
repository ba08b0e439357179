package com.mivatro.zhenghaoapp.ui.listener;

/**
 * Called when the app update download has finished.
 */
public interface OnUpdateFinishListener {
    void onUpdateFinish();
}
