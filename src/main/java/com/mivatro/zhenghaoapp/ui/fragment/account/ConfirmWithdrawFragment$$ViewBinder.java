/*
 * Connects ConfirmWithdrawFragment to its inflated view. bind looks up ten required views by id
 * and casts each into the field of the same role, and unbind sets those ten fields back to null.
 * No click listener is attached here, because the fragment subscribes to the confirm button's taps
 * through RxView instead. A missing id makes findRequiredView fail with the quoted field name in
 * its message.
 */
package com.mivatro.zhenghaoapp.ui.fragment.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivatro.zhenghaoapp.R;

public class ConfirmWithdrawFragment$$ViewBinder<T extends com.mivatro.zhenghaoapp.ui.fragment.account.ConfirmWithdrawFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast pair fails if the view is missing or is not of the field's type.
    view = finder.findRequiredView(source, R.id.info_bank_card, "field 'mInfoBankCard'");
    target.mInfoBankCard = finder.castView(view, R.id.info_bank_card, "field 'mInfoBankCard'");
    view = finder.findRequiredView(source, R.id.info_points_balance, "field 'mInfoPointsBalance'");
    target.mInfoPointsBalance = finder.castView(view, R.id.info_points_balance, "field 'mInfoPointsBalance'");
    view = finder.findRequiredView(source, R.id.info_name, "field 'mInfoName'");
    target.mInfoName = finder.castView(view, R.id.info_name, "field 'mInfoName'");
    view = finder.findRequiredView(source, R.id.info_phone, "field 'mInfoPhone'");
    target.mInfoPhone = finder.castView(view, R.id.info_phone, "field 'mInfoPhone'");
    view = finder.findRequiredView(source, R.id.info_points_withdraw, "field 'mInfoPointsWithdraw'");
    target.mInfoPointsWithdraw = finder.castView(view, R.id.info_points_withdraw, "field 'mInfoPointsWithdraw'");
    view = finder.findRequiredView(source, R.id.info_fee, "field 'mInfoFee'");
    target.mInfoFee = finder.castView(view, R.id.info_fee, "field 'mInfoFee'");
    view = finder.findRequiredView(source, R.id.info_real_arrival, "field 'mInfoRealArrival'");
    target.mInfoRealArrival = finder.castView(view, R.id.info_real_arrival, "field 'mInfoRealArrival'");
    view = finder.findRequiredView(source, R.id.info_points_rest, "field 'mInfoPointsRest'");
    target.mInfoPointsRest = finder.castView(view, R.id.info_points_rest, "field 'mInfoPointsRest'");
    view = finder.findRequiredView(source, R.id.info_arrival_time, "field 'mInfoArrivalTime'");
    target.mInfoArrivalTime = finder.castView(view, R.id.info_arrival_time, "field 'mInfoArrivalTime'");
    // The confirm control is a RelativeLayout field, so castView casts to that type rather than to
    // a Button.
    view = finder.findRequiredView(source, R.id.button_confirm_withdraw, "field 'mButtonConfirmWithdraw'");
    target.mButtonConfirmWithdraw = finder.castView(view, R.id.button_confirm_withdraw, "field 'mButtonConfirmWithdraw'");
  }

  /**
   * Clearing the fields once the view is gone stops the fragment from keeping the old view
   * hierarchy reachable.
   */
  @Override public void unbind(T target) {
    target.mInfoBankCard = null;
    target.mInfoPointsBalance = null;
    target.mInfoName = null;
    target.mInfoPhone = null;
    target.mInfoPointsWithdraw = null;
    target.mInfoFee = null;
    target.mInfoRealArrival = null;
    target.mInfoPointsRest = null;
    target.mInfoArrivalTime = null;
    target.mButtonConfirmWithdraw = null;
  }
}
