/*
 * Connects the five views of a posted-project row to the fields of PostProjectDisplayFragment's
 * InnerViewHolder and clears them on unbind. ButterKnife.bind in the holder's constructor leads to
 * bind, which finds each view by id under source, casts it and stores it.
 */
package com.mivatro.zhenghaoapp.ui.fragment.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivatro.zhenghaoapp.R;

public class PostProjectDisplayFragment$InnerViewHolder$$ViewBinder<T extends PostProjectDisplayFragment.InnerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in post_project_layout: findRequiredView raises an error quoting the field
   * description when a view is missing, and castView raises one when the view is not of the
   * field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.project_item_giv, "field 'givProject'");
    target.givProject = finder.castView(view, R.id.project_item_giv, "field 'givProject'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjcetName'");
    target.tvProjcetName = finder.castView(view, R.id.tv_project_name, "field 'tvProjcetName'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tv_send_time, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.iv_project_type, "field 'ivProjectType'");
    target.ivProjectType = finder.castView(view, R.id.iv_project_type, "field 'ivProjectType'");
  }

  /**
   * Sets all five fields assigned by bind back to null; this list has to match bind whenever a
   * field is added or removed.
   */
  @Override public void unbind(T target) {
    target.givProject = null;
    target.tvProjcetName = null;
    target.tvSendTime = null;
    target.tvStatus = null;
    target.ivProjectType = null;
  }
}
