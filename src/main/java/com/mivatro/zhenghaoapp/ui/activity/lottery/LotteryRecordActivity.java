/*
 * Hosts LotteryRecordFragment in the shared content screen and sets the lottery-record title in
 * onCreate.
 */
package com.mivatro.zhenghaoapp.ui.activity.lottery;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.common.ContentTextActivity;

public class LotteryRecordActivity extends ContentTextActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentText(getString(R.string.lottery_record));
    }

    /**
     * Each call builds a new fragment for the base class to show.
     */
    @Override
    protected Fragment generateFragment() {
        return new LotteryRecordFragment();
    }
}
