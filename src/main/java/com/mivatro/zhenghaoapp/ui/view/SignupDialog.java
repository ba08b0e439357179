/*
 * Shows a sign-up form dialog for one item and member, checks the entered contact details and
 * submits them through NetworkManager. Builder.create builds the dialog and wires its fields. The
 * confirm click validates in a fixed order and reports only the first problem in the tip line.
 * Builder itself receives the server reply, and a sign-up success shows a toast and closes the
 * dialog.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.listener.TextLimitWatcher;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.utils.EmailFormatCheckUtils;
import com.mivatro.zhenghaoapp.utils.PhoneFormatCheckUtils;

public class SignupDialog extends Dialog {
    public SignupDialog(Context context) {
        super(context);
    }

    public SignupDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Acts as the network listener, so the dialog field set in create must exist before a reply
     * arrives. Calling create again replaces the dialog and the field views that onResponse and
     * the click handlers use.
     */
    public static class Builder implements OnResponseListener{
        private Context mContext;
        private SignupDialog dialog;
        /**
         * Both ids are sent unchanged with every sign-up request from this builder.
         */
        private long itemId;
        private long memberId;

        private EditText etName;
        private EditText etCompany;
        private EditText etPositon;
        private EditText etMobile;
        private EditText etMail;
        private TextView tvTip;

        public Builder(Context context, long itemId, long memberId) {
            mContext = context;
            this.itemId = itemId;
            this.memberId = memberId;
        }

        /**
         * Places the window at the top centre, pushed down by the signup_dialog_margin_top offset.
         * The content gets its width from a dimension resource and its full height.
         */
        public SignupDialog create() {
            dialog = new SignupDialog(mContext, R.style.release_dialog_style);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = mContext.getResources().getDimensionPixelOffset(R.dimen.signup_dialog_margin_top);
            window.setAttributes(params);
            View view = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.signup_dialog_layout, null, false);
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    mContext.getResources().getDimensionPixelOffset(R.dimen.signup_dialog_layout_width),
                    ViewGroup.LayoutParams.MATCH_PARENT));

            etName = (EditText)view.findViewById(R.id.signup_dialog_contactname);
            etCompany = (EditText)view.findViewById(R.id.signup_dialog_contact_companyname);
            etPositon = (EditText)view.findViewById(R.id.signup_dialog_contact_companyposition);
            etMobile = (EditText)view.findViewById(R.id.signup_dialog_contactmobile);
            etMail = (EditText)view.findViewById(R.id.signup_dialog_contactemail);

            // Caps input length per field: name 8, company 15, position 10, mobile 11. The email
            // watcher is built without a cap argument.
            etName.addTextChangedListener(new TextLimitWatcher(mContext, etName, 8));
            etCompany.addTextChangedListener(new TextLimitWatcher(mContext, etCompany, 15));
            etPositon.addTextChangedListener(new TextLimitWatcher(mContext, etPositon, 10));
            etMobile.addTextChangedListener(new TextLimitWatcher(mContext, etMobile, 11));
            etMail.addTextChangedListener(new TextLimitWatcher(mContext, etMail));

            tvTip = (TextView)view.findViewById(R.id.singup_dialog_tip);

            TextView tvConfirm = (TextView)view.findViewById(R.id.signup_dialog_confirm);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String contactsName = etName.getText().toString();
                    String contactsCompany = etCompany.getText().toString();
                    String contactsPosition = etPositon.getText().toString();
                    String contactsMobile = etMobile.getText().toString();
                    String contactsEmail = etMail.getText().toString();


                    // The tip is cleared and made visible before the checks, so each click shows
                    // either one fresh message or nothing stale.
                    tvTip.setText("");
                    tvTip.setVisibility(View.VISIBLE);
                    // The checks run in this order: name present, mobile present, email format,
                    // then mobile format. Take a filled name with mobile "12" and email "abc": the
                    // invalid email message is shown, because the email check comes before the
                    // mobile format check.
                    if (TextUtils.isEmpty(contactsName)) {
                        tvTip.setText(mContext.getResources().getString(R.string.name_empty_tip));
                        return;
                    }
                    if (TextUtils.isEmpty(contactsMobile)) {
                        tvTip.setText(mContext.getResources().getString(R.string.mobile_empty_tip));
                        return;
                    }

                    // Email is optional: an empty value skips the format check.
                    if (!TextUtils.isEmpty(contactsEmail) && !EmailFormatCheckUtils.isValidEmail(contactsEmail)) {
                        tvTip.setText(mContext.getResources().getString(R.string.invalid_email_tip));
                        return;
                    }

                    // A mobile number passes if either the mainland China rule or the Hong Kong
                    // rule accepts it.
                    if (!PhoneFormatCheckUtils.isChinaPhoneLegal(contactsMobile) &&
                            !PhoneFormatCheckUtils.isHKPhoneLegal(contactsMobile)) {
                        tvTip.setText(mContext.getResources().getString(R.string.notice_mobile_number_invalid));
                        return;
                    }

                    // INVISIBLE rather than GONE keeps the tip's space, so the form does not shift
                    // while the request runs.
                    tvTip.setVisibility(View.INVISIBLE);
                    NetworkManager.getInstance(mContext).doSignupActivity(Builder.this, itemId, memberId,
                            contactsName, contactsCompany, contactsPosition, contactsMobile, contactsEmail);
                }
            });

            ImageView ivCancel = (ImageView)view.findViewById(R.id.singup_dialog_cancel);
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(true);
            // The keyboard stays hidden when the dialog opens, and once the user opens it the
            // window resizes rather than being covered.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            return dialog;
        }

        @Override
        public void onResponse(int requestCode, Object response) {
            // Only the sign-up request code closes the dialog; any other code is ignored.
            switch (requestCode) {
                case HttpConstants.REQUEST_CODE_SIGNUP_ACTIVITY:
                    TextToast.showToast(mContext, mContext.getResources().getString(R.string.signup_success));
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(int requestCode, int errorCode, String msg) {

        }
    }
}
