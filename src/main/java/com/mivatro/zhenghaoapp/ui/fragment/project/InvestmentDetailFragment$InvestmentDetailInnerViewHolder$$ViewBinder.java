/*
 * Wires the five views of one investment timeline row into an InvestmentDetailInnerViewHolder:
 * bind looks each up by resource id and casts it to its field type, failing with the quoted
 * description when an id is missing, and unbind nulls all five fields.
 */
package com.mivatro.zhenghaoapp.ui.fragment.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivatro.zhenghaoapp.R;

public class InvestmentDetailFragment$InvestmentDetailInnerViewHolder$$ViewBinder<T extends InvestmentDetailFragment.InvestmentDetailInnerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_line_line, "field 'ivLineLine'");
    target.ivLineLine = finder.castView(view, R.id.iv_line_line, "field 'ivLineLine'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    // ivLine is a plain View field, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
    target.ivLine = view;
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tv_points, "field 'tvPoints'");
  }

  @Override public void unbind(T target) {
    target.ivLineLine = null;
    target.tvTime = null;
    target.ivBg = null;
    target.ivLine = null;
    target.tvPoints = null;
  }
}
