/*
 * Supplies empty bodies for both BaseActivity setup hooks, leaving subclasses to override either.
 */
package com.mivatro.zhenghaoapp.ui.common;

public abstract class FilterDisplayActivity extends BaseActivity {

    @Override
    public void setContentView() {

    }

    @Override
    public void initViews() {

    }
}
