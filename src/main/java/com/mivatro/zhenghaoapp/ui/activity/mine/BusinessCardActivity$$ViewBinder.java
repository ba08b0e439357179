/*
 * Wires BusinessCardActivity's two layout fields and its back-button handler to the inflated views
 * through ButterKnife's Finder. Each lookup is required, so bind fails if a view is missing, and
 * unbind clears only the two fields.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivatro.zhenghaoapp.R;

public class BusinessCardActivity$$ViewBinder<T extends BusinessCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_fragmentlayout, "field 'mMFragmentlayout'");
    target.mMFragmentlayout = (FrameLayout) finder.castView(view, R.id.m_fragmentlayout, "field 'mMFragmentlayout'");
    view = finder.findRequiredView(source, R.id.activity_business_card, "field 'mActivityBusinessCard'");
    target.mActivityBusinessCard = (RelativeLayout) finder.castView(view, R.id.activity_business_card, "field 'mActivityBusinessCard'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // The debouncing listener drops quick repeat taps, so a double tap on back does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listener stays on the back view; only the field references are released here.
    target.mMFragmentlayout = null;
    target.mActivityBusinessCard = null;
  }
}
