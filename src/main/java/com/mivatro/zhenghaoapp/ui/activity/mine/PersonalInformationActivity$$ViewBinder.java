/*
 * Binds PersonalInformationActivity's layout views to its fields and sends their clicks to its
 * onClick, acting as the ButterKnife ViewBinder for that screen. bind looks up each view by id in
 * the given source through the Finder and casts it into the matching target field. For ten of the
 * fourteen views it also attaches a DebouncingOnClickListener that forwards to target.onClick.
 * unbind sets the same fourteen fields back to null, so the fields hold views only between a bind
 * and the following unbind.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.view.BaseTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound T extends PersonalInformationActivity so bind can write the activity's package-private
 * view fields directly; this class must stay in the same package as the activity for that access
 * to compile.
 */
public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below is attached to the view
        // found just before it, not to the casted field.
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
        target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
        // ButterKnife's debouncing listener drops a click that arrives while the previous one is
        // still being handled, so a double tap on back or save reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title and toolbar are only stored in fields; no listener is attached, so taps on
        // them never reach onClick.
        view = finder.findRequiredView(source, R.id.bar_title, "field 'mBarTitle'");
        target.mBarTitle = finder.castView(view, R.id.bar_title, "field 'mBarTitle'");
        view = finder.findRequiredView(source, R.id.currency_tool_bar, "field 'mCurrencyToolBar'");
        target.mCurrencyToolBar = finder.castView(view, R.id.currency_tool_bar, "field 'mCurrencyToolBar'");
        view = finder.findRequiredView(source, R.id.information_edit_header, "field 'mInformationEditHeader' and method 'onClick'");
        target.mInformationEditHeader = finder.castView(view, R.id.information_edit_header, "field 'mInformationEditHeader'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The id and field spellings here must match the activity's @Bind and @OnClick ids
        // exactly, or the generated lookups refer to a different view.
        view = finder.findRequiredView(source, R.id.infomation_edit_nickname, "field 'mInfomationEditNickname' and method 'onClick'");
        target.mInfomationEditNickname = finder.castView(view, R.id.infomation_edit_nickname, "field 'mInfomationEditNickname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.information_edit_sex, "field 'mInformationEditSex' and method 'onClick'");
        target.mInformationEditSex = finder.castView(view, R.id.information_edit_sex, "field 'mInformationEditSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.information_edit_phone, "field 'mInformationEditPhone' and method 'onClick'");
        target.mInformationEditPhone = finder.castView(view, R.id.information_edit_phone, "field 'mInformationEditPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The birth-date text view is bound without a listener; clicks are taken by the enclosing
        // layout bound next, whose onClick case opens the date picker.
        view = finder.findRequiredView(source, R.id.information_edit_dateofbirth_tv, "field 'mInformationEditDateofbirthTv'");
        target.mInformationEditDateofbirthTv = finder.castView(view, R.id.information_edit_dateofbirth_tv, "field 'mInformationEditDateofbirthTv'");
        view = finder.findRequiredView(source, R.id.information_edit_dateofbirth, "field 'mInformationEditDateofbirth' and method 'onClick'");
        target.mInformationEditDateofbirth = finder.castView(view, R.id.information_edit_dateofbirth, "field 'mInformationEditDateofbirth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.information_edit_company_name, "field 'mInformationEditCompanyName' and method 'onClick'");
        target.mInformationEditCompanyName = finder.castView(view, R.id.information_edit_company_name, "field 'mInformationEditCompanyName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.information_edit_occupation, "field 'mInformationEditOccupation' and method 'onClick'");
        target.mInformationEditOccupation = finder.castView(view, R.id.information_edit_occupation, "field 'mInformationEditOccupation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.information_edit_signature, "field 'mInformationEditSignature' and method 'onClick'");
        target.mInformationEditSignature = finder.castView(view, R.id.information_edit_signature, "field 'mInformationEditSignature'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.information_edit_save, "field 'mInformationEditSave' and method 'onClick'");
        target.mInformationEditSave = finder.castView(view, R.id.information_edit_save, "field 'mInformationEditSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The root layout is bound last and only stored, with no listener.
        view = finder.findRequiredView(source, R.id.activity_personal_information, "field 'mActivityPersonalInformation'");
        target.mActivityPersonalInformation = finder.castView(view, R.id.activity_personal_information, "field 'mActivityPersonalInformation'");
    }

    @Override
    public void unbind(T target) {
        // unbind only clears field references in the same order as bind; the click listeners set
        // in bind stay attached to the views themselves.
        target.mBtnBack = null;
        target.mBarTitle = null;
        target.mCurrencyToolBar = null;
        target.mInformationEditHeader = null;
        target.mInfomationEditNickname = null;
        target.mInformationEditSex = null;
        target.mInformationEditPhone = null;
        target.mInformationEditDateofbirthTv = null;
        target.mInformationEditDateofbirth = null;
        target.mInformationEditCompanyName = null;
        target.mInformationEditOccupation = null;
        target.mInformationEditSignature = null;
        target.mInformationEditSave = null;
        target.mActivityPersonalInformation = null;
    }
}
