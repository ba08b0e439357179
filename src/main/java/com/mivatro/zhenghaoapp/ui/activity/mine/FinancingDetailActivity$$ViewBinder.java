/*
 * Binds FinancingDetailActivity's back button, project name and total text views, fragment frame
 * and root layout through ButterKnife's Finder. Clicks on the back button go to the activity's
 * no-argument onClick. Every lookup is required, so bind fails if the layout lacks any of the five
 * ids.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.view.BaseTextView;

public class FinancingDetailActivity$$ViewBinder<T extends FinancingDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, so the same view object receives the
    // cast and the listener.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = (BaseTextView) finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    // Debounced, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'mTvProjectName'");
    target.mTvProjectName = (TextView) finder.castView(view, R.id.tv_project_name, "field 'mTvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_money_sum, "field 'mTvMoneySum'");
    target.mTvMoneySum = (TextView) finder.castView(view, R.id.tv_money_sum, "field 'mTvMoneySum'");
    view = finder.findRequiredView(source, R.id.m_fragmentlayout, "field 'mMFragmentlayout'");
    target.mMFragmentlayout = (FrameLayout) finder.castView(view, R.id.m_fragmentlayout, "field 'mMFragmentlayout'");
    view = finder.findRequiredView(source, R.id.activity_financing_detail, "field 'mActivityFinancingDetail'");
    target.mActivityFinancingDetail = (LinearLayout) finder.castView(view, R.id.activity_financing_detail, "field 'mActivityFinancingDetail'");
  }

  @Override
  public void unbind(T target) {
    // Only the five fields are cleared; the debounced listener remains on the back view.
    target.mBtnBack = null;
    target.mTvProjectName = null;
    target.mTvMoneySum = null;
    target.mMFragmentlayout = null;
    target.mActivityFinancingDetail = null;
  }
}
