package com.mivatro.zhenghaoapp.ui.listener;

/**
 * Called once a view animation has finished.
 */
public interface AnimationEndListener {
    void animationEnd();
}
