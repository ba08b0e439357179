/*
 * Runs the bind-bank-card form. Creating the view asks the server for the bank list. The user then
 * picks a bank from that list, requests a verification code for the phone number and submits all
 * fields. Every network call passes this fragment as its OnResponseListener, and onResponse tells
 * the replies apart by request code. The bank-list reply fills the picker, a code reply may fill
 * the code box, and a successful bind reply sends the host activity to the account main page.
 * isTimeDown is shared by the phone watcher and the 60-second timer, so typing cannot re-enable
 * the code button during a countdown.
 */
package com.mivatro.zhenghaoapp.ui.fragment.account;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.BankCardListResponse;
import com.mivatro.zhenghaoapp.model.response.StringResponse;
import com.mivatro.zhenghaoapp.ui.common.CountDownTimer;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.utils.Configuration;
import com.mivatro.zhenghaoapp.utils.InputCheckUtil;
import com.mivatro.zhenghaoapp.utils.PhoneFormatCheckUtils;
import com.mivatro.zhenghaoapp.utils.StringUtil;
import com.mivatro.zhenghaoapp.utils.ToastUtils;
import com.mivatro.zhenghaoapp.utils.UiUtils;

import java.util.List;

/**
 * Description:绑定银行卡
 */
public class BindBankCardFragment extends Fragment implements OnResponseListener {
    @Bind(R.id.bank_card_no_input)
    EditText mBankCardNoInput;
    @Bind(R.id.from_bank_select)
    TextView mFromBankSelect;
    @Bind(R.id.bank_card_name_input)
    EditText mBankCardNameInput;
    @Bind(R.id.phone_input)
    EditText mPhoneInput;
    @Bind(R.id.code_input)
    EditText mCodeInput;
    @Bind(R.id.bindbank_code_btn)
    Button mBindbankCodeBtn;
    @Bind(R.id.botton_bind_card)
    RelativeLayout mBottonBindCard;
    /**
     * Stays null until the bank-list reply arrives in onResponse.
     */
    private List<BankCardListResponse.ResultBean> bankList;

    /**
     * Holds the names in the same order as bankList, so a dialog index selects both; it is null
     * until the reply arrives.
     */
    private String[] bankNameList;
    /**
     * Holds the index last picked, which becomes the pre-checked item when the dialog reopens; 0
     * also means "not changed" to the positive button.
     */
    private int checkPosition = 0;
    /**
     * Set only when the host activity implements the interface; otherwise a successful bind shows
     * its toast but nothing navigates.
     */
    private OnBindSucessListener mListener;
    /**
     * True from getCode until the timer's onFinish; while it is true, the phone watcher leaves the
     * code button alone.
     */
    private boolean isTimeDown = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnBindSucessListener) {
            mListener = (OnBindSucessListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_card, container, false);
        // Binding must come before initViews, because initViews uses the bound fields.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        mPhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Outside a countdown the code button follows the phone field: it is enabled
                // exactly when isPhoneLegal accepts the current text.
                if (!isTimeDown) {
                    mBindbankCodeBtn.setEnabled(PhoneFormatCheckUtils.isPhoneLegal(s.toString()) ? true : false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Restricts what can be typed into the name field by the TYPE_NAME rule.
        InputCheckUtil.addTextLimit(mBankCardNameInput, InputCheckUtil.TYPE_NAME);
        // The bank list is fetched once per view creation; the picker has no names until its reply
        // reaches onResponse.
        NetworkManager.getInstance(getContext()).doGainBankCard(BindBankCardFragment.this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why the timer callbacks and the code reply
        // check views for null.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.from_bank_select, R.id.bindbank_code_btn, R.id.botton_bind_card, R.id.root_view})
    public void onClick(View view) {
        // Four ids share this handler, and the binder gives each one a debounced listener.
        switch (view.getId()) {
            case R.id.root_view:
                hideKeyboard(view);
                break;
            case R.id.from_bank_select:
                hideKeyboard(view);
                showBankSelectDialog();
                break;
            case R.id.bindbank_code_btn:
                getCode();
                break;
            case R.id.botton_bind_card:
                // check shows a toast for the first failing field only and returns false, so a tap
                // produces at most one message; the member id defaults to -1 when none is stored.
                if (check())
                    NetworkManager.getInstance(getContext()).doBindingBank(this
                            , Preferences.getDefaultPreferences(getContext()).getLong("member_id", -1)
                            , mBankCardNoInput.getText().toString()
                            , mFromBankSelect.getText().toString()
                            , mBankCardNameInput.getText().toString()
                            , mPhoneInput.getText().toString()
                            , mCodeInput.getText().toString());
                break;
        }
    }

    private void hideKeyboard(View view) {
        // The keyboard is hidden through the clicked view's window token; any view in the same
        // window serves.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showBankSelectDialog() {
        // Choosing an item writes its name into the selector right away; the positive button only
        // acts when index 0 is still the recorded choice.
        new AlertDialog.Builder(getContext()).setSingleChoiceItems(bankNameList, checkPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkPosition = which;
                mFromBankSelect.setText(bankNameList[which]);
                mFromBankSelect.setTextColor(Color.parseColor("#8A000000"));
            }
        }).setTitle("选择银行").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 未改选时默认取第一项
                if (checkPosition == 0 && bankNameList != null && bankNameList.length > 0) {
                    mFromBankSelect.setText(bankNameList[0]);
                    mFromBankSelect.setTextColor(Color.parseColor("#8A000000"));
                }
            }
        }).show();
    }

    private boolean check() {
        boolean isLegal = false;
        // The checks run in a fixed order: card number empty, bank not chosen, name empty, phone
        // empty, code empty, phone format, then card length. For example, a 7-character card
        // number with every other field valid reaches the last test and fails with
        // bank_card_no_is_wrong.
        if ("".equals(StringUtil.getDefaultString(UiUtils.getText(mBankCardNoInput)))) {
            ToastUtils.showShortToastSafe(getContext(), getString(R.string.bank_card_no_input));
        } else if (getString(R.string.from_bank_select).equals(StringUtil.getDefaultString(UiUtils.getText(mFromBankSelect)))) {
            ToastUtils.showShortToastSafe(getContext(), "请选择所属银行");
        } else if ("".equals(StringUtil.getDefaultString(UiUtils.getText(mBankCardNameInput)))) {
            ToastUtils.showShortToastSafe(getContext(), getString(R.string.bank_card_name_input));
        } else if ("".equals(StringUtil.getDefaultString(UiUtils.getText(mPhoneInput)))) {
            ToastUtils.showShortToastSafe(getContext(), getString(R.string.bank_card_phone_input));
        } else if ("".equals(StringUtil.getDefaultString(UiUtils.getText(mCodeInput)))) {
            ToastUtils.showShortToastSafe(getContext(), getString(R.string.code_input));
        } else if (!PhoneFormatCheckUtils.isPhoneLegal(StringUtil.getDefaultString(UiUtils.getText(mPhoneInput)))) {
            ToastUtils.showShortToastSafe(getContext(), getString(R.string.phone_is_wrong));
        } else if (mBankCardNoInput.getText().toString().length() < 8) {
            ToastUtils.showShortToastSafe(getContext(), getString(R.string.bank_card_no_is_wrong));
        } else {
            isLegal = true;
        }
        return isLegal;
    }

    /**
     * Reads the number as typed, starts the countdown and raises isTimeDown before sending the
     * request with the fixed type bankcard. The flag stays up until onFinish, whatever the reply.
     */
    private void getCode() {
        String phoneNum = mPhoneInput.getText().toString();
        String type = "bankcard";
        timer.start();
        isTimeDown = true;
        NetworkManager.getInstance(getActivity()).doGetCode(this, phoneNum, type);
    }

    /**
     * Failures of any request are ignored, so no message appears and a running countdown simply
     * runs out.
     */
    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {

    }

    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_GETCODE:
                // The code reply arrives as a plain String. It fills the box only when
                // Configuration.setVertificationCode is on and the view still exists.
                String code = (String) response;
                if (Configuration.setVertificationCode && mCodeInput != null)
                    mCodeInput.setText(code);
                break;
            case HttpConstants.REQUEST_CODE_GAIN_BANK_LIST:
                // For example, a list of 3 banks gives a 3-element array whose index i is bank i's
                // name; a reply of any other type keeps the previous list.
                if (response instanceof BankCardListResponse) {
                    bankList = ((BankCardListResponse) response).getResult();
                    bankNameList = new String[bankList.size()];
                    for (int i = 0; i < bankList.size(); i++) {
                        bankNameList[i] = bankList.get(i).getBankName();
                    }
                }
                break;
            case HttpConstants.REQUEST_CODE_BIND_BANKCARD:
                if (response instanceof StringResponse) {
                    StringResponse rp = (StringResponse) response;
                    // The server message is always shown; navigation happens only when the status
                    // equals NORMAL_STATUS and a host listener exists.
                    ToastUtils.showShortToastSafe(getContext(), rp.getMessage());
                    if (HttpConstants.NORMAL_STATUS.equals(rp.getStatus()) && mListener != null) {
                        mListener.goToAccountMainPage();
                    }
                }
                break;
        }
    }

    /**
     * The host activity implements this to leave the form after success; ConfirmWithdrawFragment
     * uses the same interface.
     */
    public interface OnBindSucessListener {
        void goToAccountMainPage();
    }

    /**
     * Counts down 60 000 ms in 1 000 ms ticks, so the label shows seconds left, e.g. 42 300 ms
     * left gives "42s后重新发送". The null checks are needed because ticks can arrive after
     * onDestroyView has set the views to null; the countdown ends all the same, so a view made
     * again lets the phone watcher enable the button. At the end the button is enabled only for
     * a number the watcher would accept.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (mBindbankCodeBtn != null) {
                mBindbankCodeBtn.setEnabled(false);
                mBindbankCodeBtn.setText(millisUntilFinished / 1000 + "s后重新发送");
            }
        }

        @Override
        public void onFinish() {
            isTimeDown = false;
            if (mBindbankCodeBtn != null) {
                mBindbankCodeBtn.setEnabled(PhoneFormatCheckUtils.isPhoneLegal(mPhoneInput.getText().toString()));
                // Restores white text and the get_code label in place of the seconds counter.
                mBindbankCodeBtn.setTextColor(getResources().getColor(R.color.white));
                mBindbankCodeBtn.setText(getResources().getString(R.string.get_code));
            }
        }
    };
}
