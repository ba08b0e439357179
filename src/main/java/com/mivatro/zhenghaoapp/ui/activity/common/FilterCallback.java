/*
 * Receives one confirmed filter, as an id string, from a filter window.
 */
package com.mivatro.zhenghaoapp.ui.activity.common;

public interface FilterCallback {
    void onFilter(String iIdStr);
}
