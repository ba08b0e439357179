/*
 * Shows one project's financing details. The project id from the launching intent is passed to a
 * FinancingDetailFragment placed in the frame. The fragment reports the project name and amount
 * back through setProContent, which fills the header.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.fragment.project.FinancingDetailFragment;
import com.mivatro.zhenghaoapp.ui.view.BaseTextView;

public class FinancingDetailActivity extends BaseActivity implements FinancingDetailFragment
        .OnProDataResultListener{
    @Bind(R.id.btn_back)
    BaseTextView mBtnBack;
    @Bind(R.id.tv_project_name)
    TextView mTvProjectName;
    @Bind(R.id.tv_money_sum)
    TextView mTvMoneySum;
    @Bind(R.id.m_fragmentlayout)
    FrameLayout mMFragmentlayout;
    @Bind(R.id.activity_financing_detail)
    LinearLayout mActivityFinancingDetail;
    private FinancingDetailFragment mFragment;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_financing_detail);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        mFragment = new FinancingDetailFragment();
        Bundle bundle = new Bundle();
        // A missing "proId" extra becomes -1 and is still passed on, so the fragment receives -1
        // rather than no argument.
        long proId = intent.getLongExtra("proId", -1);
        Log.d("FinancingDetail", "handleItemClick: proId = " + proId);
        bundle.putLong("proId", proId);
        mFragment.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ts = manager.beginTransaction();
        // replace puts a new fragment in the frame every time initViews runs, removing any
        // fragment already there.
        ts.replace(R.id.m_fragmentlayout, mFragment);
        ts.commit();
    }

    @Override
    public void setProContent(String proName, double amountNum) {
        mTvProjectName.setText(proName);
        // Shows two decimals after the yuan sign, so 1234.5 appears as "¥ 1234.50".
        mTvMoneySum.setText(String.format("¥ %.2f", amountNum));
    }

    @OnClick({R.id.btn_back})
    public void onClick() {
        finish();
    }
}
