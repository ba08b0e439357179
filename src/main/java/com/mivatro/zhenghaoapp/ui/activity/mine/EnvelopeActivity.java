/*
 * Shows the member's red envelope screen: a header with the total amount and count, a withdraw
 * link to MineAccountActivity, and an envelope list fragment in the container. The fragment
 * reports the totals back through the Callback method updateTitle, which formats them into the
 * header views.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.response.EnvelopeDisplayResponse;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.fragment.mine.EnvelopeDisplayFragment;
import com.mivatro.zhenghaoapp.utils.ActivityUtils;

/**
 * 项目的红包页
 */

public class EnvelopeActivity extends BaseActivity implements
        EnvelopeDisplayFragment.Callback {
    /**
     * Assigned in initViews; updateTitle dereferences them, so it must not run before initViews.
     */
    private TextView tvAmount;
    private TextView tvAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_envelope_layout);
    }

    @Override
    public void initViews() {
        ImageView ivBack = (ImageView) findViewById(R.id.envelope_title_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAmount = (TextView) findViewById(R.id.envelope_amount);
        tvAccount = (TextView) findViewById(R.id.envelope_account);

        TextView tvWithdraw = (TextView) findViewById(R.id.envelope_withdraw);
        tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnvelopeActivity.this,
                        MineAccountActivity.class);
                startActivity(intent);
            }
        });

        // 显示红包列表
        EnvelopeDisplayFragment fragment = (EnvelopeDisplayFragment) this
                .getSupportFragmentManager().findFragmentById(
                        R.id.envelope_container);
        // Reuses a fragment the manager already holds, for example after recreation, so the list
        // is not added twice. The callback is set in both cases because the activity instance is
        // new.
        if (fragment == null) {
            fragment = EnvelopeDisplayFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.envelope_container);
        }
        fragment.setCallback(this);
    }

    @Override
    public void updateTitle(
            EnvelopeDisplayResponse.EnvelopeDisplayModel model) {
        // Each value is inserted through a string resource format, so the resource controls the
        // wording and placement.
        tvAmount.setText(String.format(
                getString(R.string.envelope_amount), model.getSumRedAcc()));
        tvAccount.setText(String.format(
                getString(R.string.envelope_account), model.getRedNum()));
    }
}
