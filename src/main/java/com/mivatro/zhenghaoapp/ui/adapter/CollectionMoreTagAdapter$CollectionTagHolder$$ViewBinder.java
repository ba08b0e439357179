/*
 * Connects a CollectionTagHolder's two fields to views in its item layout for ButterKnife. bind
 * looks up the root and text views by id, failing with a message naming the field if either is
 * absent, and casts them to the field types. unbind clears both fields so the holder stops
 * referencing the views.
 */
package com.mivatro.zhenghaoapp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivatro.zhenghaoapp.R;

public class CollectionMoreTagAdapter$CollectionTagHolder$$ViewBinder<T extends CollectionMoreTagAdapter.CollectionTagHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collection_tag_root, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.collection_tag_root, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.collection_tag_text, "field 'tagText'");
    target.tagText = finder.castView(view, R.id.collection_tag_text, "field 'tagText'");
  }

  @Override
  public void unbind(T target) {
    target.rootView = null;
    target.tagText = null;
  }
}
