/*
 * Wires the collection screen's views into a MineCollectionActivity. bind looks up each required
 * id in source and casts the view into its field. For the back button, the title and the more
 * button, it also sets a click listener that forwards to target.onClick. unbind nulls the same
 * five fields.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.view.BaseTextView;

public class MineCollectionActivity$$ViewBinder<T extends MineCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, so every id here must exist in the inflated screen.
    view = finder.findRequiredView(source, R.id.currency_tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.currency_tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.activity_mine_collection, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.activity_mine_collection, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    // The listener goes on the same view just cast into mBtnBack, so one lookup serves both the
    // field and the method; the debouncing listener collapses rapid repeat taps into one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_title, "field 'mBarTitle' and method 'onClick'");
    target.mBarTitle = finder.castView(view, R.id.bar_title, "field 'mBarTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_more, "field 'mBtnMore' and method 'onClick'");
    target.mBtnMore = finder.castView(view, R.id.btn_more, "field 'mBtnMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to their views.
    target.mToolBar = null;
    target.mLayout = null;
    target.mBtnBack = null;
    target.mBarTitle = null;
    target.mBtnMore = null;
  }
}
