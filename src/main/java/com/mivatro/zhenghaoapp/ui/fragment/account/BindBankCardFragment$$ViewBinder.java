/*
 * Connects BindBankCardFragment to its inflated view. bind looks up each required view by id and
 * casts it into the matching fragment field. Clicks on the bank selector, the code button, the
 * bind button and the root view each get their own debounced listener, and every one of them calls
 * target.onClick. findRequiredView fails when an id is absent, and the quoted description names
 * the field or method in that failure. The fragment calls bind after inflating and unbind in
 * onDestroyView.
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

public class BindBankCardFragment$$ViewBinder<T extends com.mivatro.zhenghaoapp.ui.fragment.account.BindBankCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast pair fails if the view is missing or is not of the field's type, so
    // layout and field types must agree.
    view = finder.findRequiredView(source, R.id.bank_card_no_input, "field 'mBankCardNoInput'");
    target.mBankCardNoInput = finder.castView(view, R.id.bank_card_no_input, "field 'mBankCardNoInput'");
    view = finder.findRequiredView(source, R.id.from_bank_select, "field 'mFromBankSelect' and method 'onClick'");
    target.mFromBankSelect = finder.castView(view, R.id.from_bank_select, "field 'mFromBankSelect'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_card_name_input, "field 'mBankCardNameInput'");
    target.mBankCardNameInput = finder.castView(view, R.id.bank_card_name_input, "field 'mBankCardNameInput'");
    view = finder.findRequiredView(source, R.id.phone_input, "field 'mPhoneInput'");
    target.mPhoneInput = finder.castView(view, R.id.phone_input, "field 'mPhoneInput'");
    view = finder.findRequiredView(source, R.id.code_input, "field 'mCodeInput'");
    target.mCodeInput = finder.castView(view, R.id.code_input, "field 'mCodeInput'");
    view = finder.findRequiredView(source, R.id.bindbank_code_btn, "field 'mBindbankCodeBtn' and method 'onClick'");
    target.mBindbankCodeBtn = finder.castView(view, R.id.bindbank_code_btn, "field 'mBindbankCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.botton_bind_card, "field 'mBottonBindCard' and method 'onClick'");
    target.mBottonBindCard = finder.castView(view, R.id.botton_bind_card, "field 'mBottonBindCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // root_view gets a listener but no field, so a tap on the background still reaches onClick,
    // which only hides the keyboard for this id.
    view = finder.findRequiredView(source, R.id.root_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven fields are cleared; root_view was never stored in a field, so there is nothing
   * to null for it.
   */
  @Override public void unbind(T target) {
    target.mBankCardNoInput = null;
    target.mFromBankSelect = null;
    target.mBankCardNameInput = null;
    target.mPhoneInput = null;
    target.mCodeInput = null;
    target.mBindbankCodeBtn = null;
    target.mBottonBindCard = null;
  }
}
