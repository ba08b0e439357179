/*
 * Wires the four views of one project card into a FinancingInnerViewHolder: bind finds each by
 * resource id in the card and casts it to the field's type, failing with the quoted field
 * description if an id is absent, and unbind sets the same four fields back to null.
 */
package com.mivatro.zhenghaoapp.ui.fragment.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivatro.zhenghaoapp.R;

public class FinancingProjectDisplayFragment$FinancingInnerViewHolder$$ViewBinder<T extends FinancingProjectDisplayFragment.FinancingInnerViewHolder> implements ButterKnife.ViewBinder<T> {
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
   * Clears every field assigned in bind, so the holder no longer references the card's views.
   */
  @Override public void unbind(T target) {
    target.givProject = null;
    target.tvProjcetName = null;
    target.ivProjectType = null;
    target.tvProjectDes = null;
  }
}
