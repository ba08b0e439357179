/*
 * Connects MineFragment's view fields to the views of its inflated layout and sets up click
 * handling. bind looks up each required id in the source, casts the view to the field's declared
 * type and stores it on the target. For nine of the views it also installs a debouncing listener
 * that forwards the click to target.onClick; the points, grade and badge views are only looked up.
 * unbind sets the same twelve fields back to null, so the fragment has to check for null before
 * using them after that.
 */
package com.mivatro.zhenghaoapp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivatro.zhenghaoapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment$$ViewBinder<T extends com.mivatro.zhenghaoapp.ui.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning view later does not change earlier listeners.
    View view;
    // findRequiredView throws with this description when the id is missing, and castView throws
    // the same way when the view is not of the cast type, so a layout that drops or retypes one of
    // these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'mMineLogout' and method 'onClick'");
    target.mMineLogout = (LinearLayout) finder.castView(view, R.id.btn_logout, "field 'mMineLogout'");
    // DebouncingOnClickListener drops further clicks, on this or any other debounced view, until
    // the main thread re-enables clicking after the current one, so a fast double tap starts one
    // activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which tells the views apart by their id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_username, "field 'mMineUsername' and method 'onClick'");
    target.mMineUsername = (TextView) finder.castView(view, R.id.mine_username, "field 'mMineUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_header, "field 'mMineHeader' and method 'onClick'");
    target.mMineHeader = (CircleImageView) finder.castView(view, R.id.mine_header, "field 'mMineHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_btn_collection, "field 'mMineBtnCollection' and method 'onClick'");
    target.mMineBtnCollection = (RelativeLayout) finder.castView(view, R.id.mine_btn_collection, "field 'mMineBtnCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_btn_business_card, "field 'mMineBtnBusinessCard' and method 'onClick'");
    target.mMineBtnBusinessCard = (RelativeLayout) finder.castView(view, R.id.mine_btn_business_card, "field 'mMineBtnBusinessCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_btn_account, "field 'mMineBtnAccount' and method 'onClick'");
    target.mMineBtnAccount = (RelativeLayout) finder.castView(view, R.id.mine_btn_account, "field 'mMineBtnAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_btn_wallet, "field 'mMineBtnWallet' and method 'onClick'");
    target.mMineBtnWallet = (RelativeLayout) finder.castView(view, R.id.mine_btn_wallet, "field 'mMineBtnWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_btn_project, "field 'mMineBtnProject' and method 'onClick'");
    target.mMineBtnProject = (RelativeLayout) finder.castView(view, R.id.mine_btn_project, "field 'mMineBtnProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_btn_customer_service, "field 'mMineBtnCustomerService' and method 'onClick'");
    target.mMineBtnCustomerService = (RelativeLayout) finder.castView(view, R.id.mine_btn_customer_service, "field 'mMineBtnCustomerService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get no listener; their content is set later from the user info response or
    // the badge state.
    view = finder.findRequiredView(source, R.id.tv_mine_points, "field 'mTvMinePoints'");
    target.mTvMinePoints = (TextView) finder.castView(view, R.id.tv_mine_points, "field 'mTvMinePoints'");
    view = finder.findRequiredView(source, R.id.tv_mine_grade, "field 'mTvMineGrade'");
    target.mTvMineGrade = (TextView) finder.castView(view, R.id.tv_mine_grade, "field 'mTvMineGrade'");
    view = finder.findRequiredView(source, R.id.mine_card_badge, "field 'ivCardBadge'");
    target.ivCardBadge = (ImageView) finder.castView(view, R.id.mine_card_badge, "field 'ivCardBadge'");
  }

  /**
   * Only clears the references; MineFragment.onResponse and showMineCardBadge test for null before
   * writing to these fields, which covers calls made after this point.
   */
  @Override
  public void unbind(T target) {
    target.mMineLogout = null;
    target.mMineUsername = null;
    target.mMineHeader = null;
    target.mMineBtnCollection = null;
    target.mMineBtnBusinessCard = null;
    target.mMineBtnAccount = null;
    target.mMineBtnWallet = null;
    target.mMineBtnProject = null;
    target.mMineBtnCustomerService = null;
    target.mTvMinePoints = null;
    target.mTvMineGrade = null;
    target.ivCardBadge = null;
  }
}
