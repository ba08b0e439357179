/*
 * Connects the views of AccountMainFragment's layout to its fields and its click handler. bind
 * looks up each id in source through the finder, casts the view to the field's type and stores it
 * on the target. For the code button and the next-step layout it also installs a click listener
 * that forwards to target.onClick. unbind nulls the same thirteen fields, so it belongs after
 * bind, once the views are no longer to be used.
 */
package com.mivatro.zhenghaoapp.ui.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivatro.zhenghaoapp.R;

/**
 * Bounding T to the fragment lets the binder write its package-visible fields directly, so
 * renaming a bound field or making it private must be mirrored here.
 */
public class AccountMainFragment$$ViewBinder<T extends com.mivatro.zhenghaoapp.ui.fragment.account.AccountMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id makes findRequiredView fail with the quoted description
   * naming the field. castView reports the same description when the view's type does not match
   * the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One View local is reused for every lookup; each pair of lines finds the view, then casts it
    // into the field.
    view = finder.findRequiredView(source, R.id.info_points_balance, "field 'mInfoPointsBalance'");
    target.mInfoPointsBalance = finder.castView(view, R.id.info_points_balance, "field 'mInfoPointsBalance'");
    view = finder.findRequiredView(source, R.id.tv_wraming, "field 'mTvWarming'");
    target.mTvWarming = finder.castView(view, R.id.tv_wraming, "field 'mTvWarming'");
    view = finder.findRequiredView(source, R.id.info_bank_card, "field 'mInfoBankCard'");
    target.mInfoBankCard = finder.castView(view, R.id.info_bank_card, "field 'mInfoBankCard'");
    view = finder.findRequiredView(source, R.id.info_bank_name, "field 'mInfoBankName'");
    target.mInfoBankName = finder.castView(view, R.id.info_bank_name, "field 'mInfoBankName'");
    view = finder.findRequiredView(source, R.id.info_name, "field 'mInfoName'");
    target.mInfoName = finder.castView(view, R.id.info_name, "field 'mInfoName'");
    view = finder.findRequiredView(source, R.id.points_input, "field 'mPointsInput'");
    target.mPointsInput = finder.castView(view, R.id.points_input, "field 'mPointsInput'");
    view = finder.findRequiredView(source, R.id.info_real_money, "field 'mInfoRealMoney'");
    target.mInfoRealMoney = finder.castView(view, R.id.info_real_money, "field 'mInfoRealMoney'");
    view = finder.findRequiredView(source, R.id.bank_card_name_input, "field 'mBankCardNameInput'");
    target.mBankCardNameInput = finder.castView(view, R.id.bank_card_name_input, "field 'mBankCardNameInput'");
    view = finder.findRequiredView(source, R.id.phone_input, "field 'mPhoneInput'");
    target.mPhoneInput = finder.castView(view, R.id.phone_input, "field 'mPhoneInput'");
    view = finder.findRequiredView(source, R.id.code_input, "field 'mCodeInput'");
    target.mCodeInput = finder.castView(view, R.id.code_input, "field 'mCodeInput'");
    view = finder.findRequiredView(source, R.id.withdraw_code_btn, "field 'mWithdrawCodeBtn' and method 'onClick'");
    target.mWithdrawCodeBtn = finder.castView(view, R.id.withdraw_code_btn, "field 'mWithdrawCodeBtn'");
    // The listener is set on the view just found, so onClick receives the button itself and its id
    // picks the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Same pattern as the code button, a field plus a forwarding listener, here for the next-step
    // layout.
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onClick'");
    target.mBtnNextStep = finder.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_explain, "field 'mInfoExpalin'");
    target.mInfoExpalin = finder.castView(view, R.id.info_explain, "field 'mInfoExpalin'");
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mInfoPointsBalance = null;
    target.mTvWarming = null;
    target.mInfoBankCard = null;
    target.mInfoBankName = null;
    target.mInfoName = null;
    target.mPointsInput = null;
    target.mInfoRealMoney = null;
    target.mBankCardNameInput = null;
    target.mPhoneInput = null;
    target.mCodeInput = null;
    target.mWithdrawCodeBtn = null;
    target.mBtnNextStep = null;
    target.mInfoExpalin = null;
  }
}
