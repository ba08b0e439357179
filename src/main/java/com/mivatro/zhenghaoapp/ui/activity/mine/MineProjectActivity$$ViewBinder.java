/*
 * Wires the project screen's views into a MineProjectActivity: each required id is found in source
 * and cast into its field. The back button and the right-hand bar text also get a listener that
 * forwards clicks to target.onClick. unbind nulls all six fields.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.view.BaseTextView;

public class MineProjectActivity$$ViewBinder<T extends MineProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, so taps on the title do nothing and the popup opens from the
    // right-hand text alone.
    view = finder.findRequiredView(source, R.id.bar_title, "field 'mBarTitle'");
    target.mBarTitle = finder.castView(view, R.id.bar_title, "field 'mBarTitle'");
    view = finder.findRequiredView(source, R.id.bar_right_text, "field 'mBarRightText' and method 'onClick'");
    target.mBarRightText = finder.castView(view, R.id.bar_right_text, "field 'mBarRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.currency_tool_bar, "field 'mCurrencyToolBar'");
    target.mCurrencyToolBar = finder.castView(view, R.id.currency_tool_bar, "field 'mCurrencyToolBar'");
    // m_fragmentlayout is the container the activity adds its tab fragments to, so this id must
    // match the one used in its initFragment.
    view = finder.findRequiredView(source, R.id.m_fragmentlayout, "field 'mMFragmentlayout'");
    target.mMFragmentlayout = finder.castView(view, R.id.m_fragmentlayout, "field 'mMFragmentlayout'");
    // root_view is cast into the activity's LinearLayout field, so a view of another type under
    // this id would fail in castView.
    view = finder.findRequiredView(source, R.id.root_view, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.root_view, "field 'mLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mBtnBack = null;
    target.mBarTitle = null;
    target.mBarRightText = null;
    target.mCurrencyToolBar = null;
    target.mMFragmentlayout = null;
    target.mLayout = null;
  }
}
