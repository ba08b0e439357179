/*
 * Binds the investment detail screen's six view fields by id through ButterKnife's Finder. Binding
 * fails if any id is missing or of the wrong type. Only the back button gets a listener, a
 * debounced one that calls the target's no-argument onClick. unbind nulls all six fields but
 * leaves that listener attached.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivatro.zhenghaoapp.R;

public class InvestmentDetailActivity$$ViewBinder<T extends InvestmentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted descriptions only name the field and method in binding error messages.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'mTvProjectName'");
    target.mTvProjectName = finder.castView(view, R.id.tv_project_name, "field 'mTvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_money_sum, "field 'mTvMoneySum'");
    target.mTvMoneySum = finder.castView(view, R.id.tv_money_sum, "field 'mTvMoneySum'");
    view = finder.findRequiredView(source, R.id.ll_points, "field 'mLlPoints'");
    target.mLlPoints = finder.castView(view, R.id.ll_points, "field 'mLlPoints'");
    // This is the container into which the activity places its detail fragment.
    view = finder.findRequiredView(source, R.id.m_fragmentlayout, "field 'mMFragmentlayout'");
    target.mMFragmentlayout = finder.castView(view, R.id.m_fragmentlayout, "field 'mMFragmentlayout'");
    view = finder.findRequiredView(source, R.id.activity_investment_detail, "field 'mActivityInvestmentDetail'");
    target.mActivityInvestmentDetail = finder.castView(view, R.id.activity_investment_detail, "field 'mActivityInvestmentDetail'");
  }

  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTvProjectName = null;
    target.mTvMoneySum = null;
    target.mLlPoints = null;
    target.mMFragmentlayout = null;
    target.mActivityInvestmentDetail = null;
  }
}
