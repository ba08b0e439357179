/*
 * Wires the seven views of one financing timeline row into a FinancingDetailInnerViewHolder: bind
 * looks each one up by resource id in the row and stores it in the matching holder field, and
 * unbind clears those fields again so the holder stops referencing the views.
 */
package com.mivatro.zhenghaoapp.ui.fragment.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivatro.zhenghaoapp.R;

public class FinancingDetailFragment$FinancingDetailInnerViewHolder$$ViewBinder<T extends FinancingDetailFragment.FinancingDetailInnerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so ButterKnife fails with the quoted field description if the row
   * layout lacks that id, before castView converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_line_line, "field 'ivLineLine'");
    target.ivLineLine = finder.castView(view, R.id.iv_line_line, "field 'ivLineLine'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    // ivLine is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
    target.ivLine = view;
  }

  /**
   * Nulls every field that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.ivLineLine = null;
    target.tvTime = null;
    target.ivBg = null;
    target.tvProvince = null;
    target.tvName = null;
    target.tvMoney = null;
    target.ivLine = null;
  }
}
