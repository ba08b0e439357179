/*
 * Connects the gift image and the three text views of GiftExChangeRecordListFragment's row holder
 * to their views by resource id for ButterKnife, and nulls them on unbind.
 */
package com.mivatro.zhenghaoapp.ui.fragment.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.mivatro.zhenghaoapp.R;

public class GiftExChangeRecordListFragment$InnerViewHolder$$ViewBinder<T extends com.mivatro.zhenghaoapp.ui.fragment.wallet.GiftExChangeRecordListFragment.InnerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a layout missing one of these ids fails with the quoted field name
    // in the message, and castView casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.record_item_giv, "field 'ivGift'");
    target.ivGift = finder.castView(view, R.id.record_item_giv, "field 'ivGift'");
    view = finder.findRequiredView(source, R.id.record_item_gift_name, "field 'tvGiftName'");
    target.tvGiftName = finder.castView(view, R.id.record_item_gift_name, "field 'tvGiftName'");
    view = finder.findRequiredView(source, R.id.record_item_need_points, "field 'tvNeedPoints'");
    target.tvNeedPoints = finder.castView(view, R.id.record_item_need_points, "field 'tvNeedPoints'");
    view = finder.findRequiredView(source, R.id.record_item_exchange_time, "field 'tvExchangeTime'");
    target.tvExchangeTime = finder.castView(view, R.id.record_item_exchange_time, "field 'tvExchangeTime'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the holder drop its view references.
    target.ivGift = null;
    target.tvGiftName = null;
    target.tvNeedPoints = null;
    target.tvExchangeTime = null;
  }
}
