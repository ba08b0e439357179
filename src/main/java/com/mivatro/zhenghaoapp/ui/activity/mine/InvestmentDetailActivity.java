/*
 * Hosts one detail fragment for a project, passing it the project id from the launching intent. It
 * shows the project name and total amount that the fragment reports back through the result
 * listener.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.fragment.project.InvestmentDetailFragment;
import com.mivatro.zhenghaoapp.ui.view.BaseTextView;

public class InvestmentDetailActivity extends BaseActivity implements InvestmentDetailFragment.OnProInvestementDataResultListener {

    @Bind(R.id.btn_back)
    BaseTextView mBtnBack;
    @Bind(R.id.tv_project_name)
    TextView mTvProjectName;
    @Bind(R.id.tv_money_sum)
    TextView mTvMoneySum;
    @Bind(R.id.ll_points)
    LinearLayout mLlPoints;
    @Bind(R.id.m_fragmentlayout)
    FrameLayout mMFragmentlayout;
    @Bind(R.id.activity_investment_detail)
    LinearLayout mActivityInvestmentDetail;

    private InvestmentDetailFragment mFragment;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_investment_detail);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // A fresh fragment is made on every initViews call; replace removes whatever fragment
        // already sits in the container, so only one is shown.
        mFragment = new InvestmentDetailFragment();
        Bundle bundle = new Bundle();
        // The id goes into the fragment's arguments under the key proId; an intent without the
        // extra passes -1.
        bundle.putLong("proId", intent.getLongExtra("proId", -1));
        mFragment.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ts = manager.beginTransaction();
        ts.replace(R.id.m_fragmentlayout, mFragment);
        ts.commit();

    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    //设置明细顶部项目信息
    @Override
    public void setProContent(String proName, long amountNum) {
        // Called through the fragment's result listener; the amount is shown as plain digits, so
        // 125000 appears as 125000 with no separators or currency.
        mTvProjectName.setText(proName);
        mTvMoneySum.setText(String.valueOf(amountNum));
    }
}
