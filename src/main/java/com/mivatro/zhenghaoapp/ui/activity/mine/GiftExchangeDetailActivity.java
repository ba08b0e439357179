/*
 * Uses ContentTextActivity for the gift exchange detail. onCreate sets the title text from a
 * string resource after the base setup, and generateFragment returns a new
 * GiftExchangeDetailFragment on each call.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.common.ContentTextActivity;
import com.mivatro.zhenghaoapp.ui.fragment.wallet.GiftExchangeDetailFragment;

public class GiftExchangeDetailActivity extends ContentTextActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentText(getResources().getString(
                R.string.gift_exchange_detail));
    }

    @Override
    protected Fragment generateFragment() {
        return new GiftExchangeDetailFragment();
    }
}
