/*
 * Wires the four views of an investment-project row into the fields of
 * InvestmentProjectDisplayFragment's InvestementInnerViewHolder and clears them again.
 * ButterKnife.bind in the holder's constructor leads to bind, which finds each view by id under
 * source, casts it and stores it.
 */
package com.mivatro.zhenghaoapp.ui.fragment.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivatro.zhenghaoapp.R;

public class InvestmentProjectDisplayFragment$InvestementInnerViewHolder$$ViewBinder<T extends InvestmentProjectDisplayFragment.InvestementInnerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here must exist in mine_join_project_layout, the row this holder is built from:
   * findRequiredView raises an error quoting the field description when a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.project_item_giv, "field 'givProject'");
    target.givProject = finder.castView(view, R.id.project_item_giv, "field 'givProject'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjcetName'");
    target.tvProjcetName = finder.castView(view, R.id.tv_project_name, "field 'tvProjcetName'");
    view = finder.findRequiredView(source, R.id.iv_project_type, "field 'ivProjectType'");
    target.ivProjectType = finder.castView(view, R.id.iv_project_type, "field 'ivProjectType'");
    view = finder.findRequiredView(source, R.id.tv_project_descript, "field 'tvProjectDes'");
    target.tvProjectDes = finder.castView(view, R.id.tv_project_descript, "field 'tvProjectDes'");
  }

  /**
   * Sets each field assigned by bind back to null, undoing it; the set here has to match bind
   * whenever a field is added or removed.
   */
  @Override public void unbind(T target) {
    target.givProject = null;
    target.tvProjcetName = null;
    target.ivProjectType = null;
    target.tvProjectDes = null;
  }
}
