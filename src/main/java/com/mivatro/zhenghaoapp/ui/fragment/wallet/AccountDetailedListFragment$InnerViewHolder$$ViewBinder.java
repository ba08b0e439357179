/*
 * Connects the three TextViews of AccountDetailedListFragment's row holder to their views by
 * resource id for ButterKnife, and clears them again on unbind.
 */
package com.mivatro.zhenghaoapp.ui.fragment.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivatro.zhenghaoapp.R;

public class AccountDetailedListFragment$InnerViewHolder$$ViewBinder<T extends com.mivatro.zhenghaoapp.ui.fragment.wallet.AccountDetailedListFragment.InnerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the row layout lacks the id;
    // castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.integral_item_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.integral_item_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.integral_item_operation, "field 'tvOperation'");
    target.tvOperation = finder.castView(view, R.id.integral_item_operation, "field 'tvOperation'");
    view = finder.findRequiredView(source, R.id.integral_item_points, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.integral_item_points, "field 'tvPoints'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.tvDate = null;
    target.tvOperation = null;
    target.tvPoints = null;
  }
}
