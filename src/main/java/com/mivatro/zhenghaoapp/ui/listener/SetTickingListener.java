package com.mivatro.zhenghaoapp.ui.listener;

/**
 * Told whether the SMS code countdown is running.
 */
public interface SetTickingListener {
    void setTicking(boolean isTicking);
}
