/*
 * Wires the integral wallet screen's views to its fields and click handler through ButterKnife's
 * Finder, which looks each id up in the given source and casts it to the field's type. Six
 * clickable ids, including the three tab rows, forward to the target's single onClick(View). Each
 * is wrapped in DebouncingOnClickListener, so rapid repeated taps are collapsed into one. The
 * three parallel lists of tab icons, labels and rows are built in the same order, so index 0, 1
 * and 2 refer to the same tab in each. unbind nulls the fields but leaves the listeners on the
 * views.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivatro.zhenghaoapp.R;

public class IntegralWalletActivity$$ViewBinder<T extends IntegralWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes binding fail when the id is absent from the layout, and the quoted
    // text names the field in that error; castView likewise fails if the view is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.info_points_balance, "field 'mInfoPointsBalance'");
    target.mInfoPointsBalance = finder.castView(view, R.id.info_points_balance, "field 'mInfoPointsBalance'");
    view = finder.findRequiredView(source, R.id.btn_how_to_get_points, "field 'mBtnHowToGetPoints' and method 'onClick'");
    target.mBtnHowToGetPoints = finder.castView(view, R.id.btn_how_to_get_points, "field 'mBtnHowToGetPoints'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.m_fragmentlayout, "field 'mMFragmentlayout'");
    target.mMFragmentlayout = finder.castView(view, R.id.m_fragmentlayout, "field 'mMFragmentlayout'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_btn, "field 'mWithdrawBtn' and method 'onClick'");
    target.mWithdrawBtn = finder.castView(view, R.id.withdraw_btn, "field 'mWithdrawBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_integral_wallet, "field 'mActivityIntegralWallet'");
    target.mActivityIntegralWallet = finder.castView(view, R.id.activity_integral_wallet, "field 'mActivityIntegralWallet'");
    // The three tab rows have no single field of their own; they get a listener here and are
    // looked up again below to fill mBtns, so each row is found twice.
    view = finder.findRequiredView(source, R.id.points_change_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_record_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.points_detail_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // List order matters because setCheck in the activity indexes these lists by tab position:
    // points change is 0, change record is 1 and points detail is 2, matching the fragment order
    // there.
    target.mImageViews = ButterKnife.Finder.listOf(
        finder.<android.widget.ImageView>findRequiredView(source, R.id.iv_points_change, "field 'mImageViews'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.iv_change_record, "field 'mImageViews'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.iv_points_detail, "field 'mImageViews'")
    );
    target.mTextViews = ButterKnife.Finder.listOf(
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_points_change, "field 'mTextViews'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_change_record, "field 'mTextViews'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_points_detail, "field 'mTextViews'")
    );
    target.mBtns = ButterKnife.Finder.listOf(
        finder.<android.widget.RelativeLayout>findRequiredView(source, R.id.points_change_btn, "field 'mBtns'"), 
        finder.<android.widget.RelativeLayout>findRequiredView(source, R.id.change_record_btn, "field 'mBtns'"), 
        finder.<android.widget.RelativeLayout>findRequiredView(source, R.id.points_detail_btn, "field 'mBtns'")
    );
  }

  /**
   * Only the bound fields are cleared; the click listeners set in bind stay on the views and keep
   * their reference to the target.
   */
  @Override public void unbind(T target) {
    target.mInfoPointsBalance = null;
    target.mBtnHowToGetPoints = null;
    target.mRlTop = null;
    target.mMFragmentlayout = null;
    target.mBtnBack = null;
    target.mWithdrawBtn = null;
    target.mActivityIntegralWallet = null;
    target.mImageViews = null;
    target.mTextViews = null;
    target.mBtns = null;
  }
}
