/*
 * Builds a dialog that collects a contact name, mobile number and address, and submits them with a
 * member id and an item id through NetworkManager. Builder.create makes, positions and wires the
 * dialog and returns it. The Builder is also the response listener: when the investment request
 * code comes back, it shows a success toast and dismisses the dialog. Input checks run in the
 * order name, mobile present, mobile format. The first check that fails writes its message to
 * tvTip and stops the submit, and the request is sent only when all three pass.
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
import com.mivatro.zhenghaoapp.utils.PhoneFormatCheckUtils;

/**
 * 确定投递对话框
 */
public class InvestmentDialog extends Dialog {

    public InvestmentDialog(Context context) {
        super(context);
    }

    public InvestmentDialog(Context context,int theme){
        super(context,theme);
    }

    /**
     * Keeps the created dialog so onResponse can dismiss it. create must therefore be called
     * before any response arrives.
     */
    public static class Builder implements OnResponseListener{

        private InvestmentDialog dialog;
        private Context mContext;
        private EditText etName;
        private EditText etMobile;
        private EditText etAddress;
        private TextView tvTip;
        private long memberId;
        private long itemId;


        /**
         * The two ids are stored only to be sent with the submission.
         */
        public Builder(Context context,long itemId,long memberId){
            mContext = context;
            this.itemId = itemId;
            this.memberId = memberId;
        }

        public InvestmentDialog create(){
            dialog = new InvestmentDialog(mContext,R.style.release_dialog_style);
            Window window = dialog.getWindow();
            // The dialog is centered horizontally and pinned to the top, pushed down by the y
            // offset taken from the dimension resource.
            window.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
            WindowManager.LayoutParams params =  window.getAttributes();
            params.y = mContext.getResources().getDimensionPixelOffset(R.dimen.signup_dialog_margin_top);
            window.setAttributes(params);
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.investment_dialog,null,false);
            // The width comes from a dimension resource and the height matches the dialog window.
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    mContext.getResources().getDimensionPixelOffset(R.dimen.investment_dialog_layout_width),
                    ViewGroup.LayoutParams.MATCH_PARENT));
            etName = (EditText)contentView.findViewById(R.id.investment_dialog_contactname);
            etMobile = (EditText)contentView.findViewById(R.id.investment_dialog_contactmobile);
            etAddress = (EditText)contentView.findViewById(R.id.investment_dialog_contacaddress);
            etName.addTextChangedListener(new TextLimitWatcher(mContext,etName));
            etMobile.addTextChangedListener(new TextLimitWatcher(mContext,etMobile));
            etAddress.addTextChangedListener(new TextLimitWatcher(mContext,etAddress));
            tvTip = (TextView)contentView.findViewById(R.id.invest_dialog_tip);
            TextView text = (TextView)contentView.findViewById(R.id.investment_dialog_confirm);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String contactsName = etName.getText().toString();
                    String contactsMobile = etMobile.getText().toString();
                    String contactsAddress = etAddress.getText().toString();
                    // Any earlier message is cleared and the tip shown, so the failing check below
                    // can write into it.
                    tvTip.setText("");
                    tvTip.setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(contactsName)){
                        tvTip.setText(mContext.getResources().getString(R.string.name_empty_tip));
                        return;
                    }
                    if(TextUtils.isEmpty(contactsMobile)){
                        tvTip.setText(mContext.getResources().getString(R.string.mobile_empty_tip));
                        return;
                    }
                    // The number is rejected only when it fails both the mainland China and the
                    // Hong Kong format checks.
                    if(!PhoneFormatCheckUtils.isChinaPhoneLegal(contactsMobile)
                            && !PhoneFormatCheckUtils.isHKPhoneLegal(contactsMobile)){
                        tvTip.setText(mContext.getResources().getString(R.string.notice_mobile_number_invalid));
                        return;
                    }
                    // INVISIBLE rather than GONE keeps the tip's space, so the layout does not
                    // shift while the request is in flight.
                    tvTip.setVisibility(View.INVISIBLE);
                    NetworkManager.getInstance(mContext).doGetDeterminateInvestment(Builder.this,
                            memberId,itemId,contactsName,contactsMobile,contactsAddress);
                }
            });
            ImageView ivCancel = (ImageView)contentView.findViewById(R.id.investment_dialog_cancel);
            ivCancel.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(true);
            // The window resizes for the soft keyboard, and the keyboard stays hidden when the
            // dialog opens.
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            return dialog;
        }

        @Override
        public void onResponse(int code, Object obj) {
            switch (code){
                case HttpConstants.REQUEST_CODE_GET_DETERMINATE_INVESTMENT:
                    TextToast.showToast(mContext,
                            mContext.getResources().getString(R.string.investment_success));
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(int code, int status, String message) {

        }
    }
}
