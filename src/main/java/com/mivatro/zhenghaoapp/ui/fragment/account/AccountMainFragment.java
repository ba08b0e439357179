/*
 * Shows a member's points balance and bank card, and collects a withdrawal request: points,
 * account name, reserved phone number and SMS code. onCreateView binds the views, wires text
 * watchers and a throttled next-step click, then requests the bank-card data. Every server reply
 * comes back through onResponse, keyed by request code. It fills the info views and balance,
 * inserts a received code, or hands a passed check to the host through OnCheckSuccessListener.
 * isTimeDown links the 60-second code countdown to the phone watcher, and validation failures
 * appear in a warning view that two animators open and close.
 */
package com.mivatro.zhenghaoapp.ui.fragment.account;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.CheckWithDrawInfoResponse;
import com.mivatro.zhenghaoapp.model.response.MemBankCardResponse;
import com.mivatro.zhenghaoapp.ui.common.CountDownTimer;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.utils.Configuration;
import com.mivatro.zhenghaoapp.utils.PhoneFormatCheckUtils;
import com.mivatro.zhenghaoapp.utils.StringUtil;
import com.mivatro.zhenghaoapp.utils.UiUtils;

import java.util.concurrent.TimeUnit;

import rx.Observer;

public class AccountMainFragment extends Fragment implements OnResponseListener {

    @Bind(R.id.info_points_balance)
    TextView mInfoPointsBalance;
    @Bind(R.id.tv_wraming)
    TextView mTvWarming;
    @Bind(R.id.info_bank_card)
    TextView mInfoBankCard;
    @Bind(R.id.info_bank_name)
    TextView mInfoBankName;
    @Bind(R.id.info_name)
    TextView mInfoName;
    @Bind(R.id.points_input)
    EditText mPointsInput;
    @Bind(R.id.info_real_money)
    TextView mInfoRealMoney;
    @Bind(R.id.bank_card_name_input)
    EditText mBankCardNameInput;
    @Bind(R.id.phone_input)
    EditText mPhoneInput;
    @Bind(R.id.code_input)
    EditText mCodeInput;
    @Bind(R.id.withdraw_code_btn)
    Button mWithdrawCodeBtn;
    @Bind(R.id.btn_next_step)
    RelativeLayout mBtnNextStep;
    @Bind(R.id.info_explain)
    TextView mInfoExpalin;

    /**
     * True from a code request until the countdown finishes; while set, the phone watcher leaves
     * the code button's enabled state to the timer.
     */
    private boolean isTimeDown = false;
    /**
     * anim1 opens the warning and anim2 closes it after a pause. Both are built in initAnim, so
     * showWarming must not run before onCreateView has called initAnim.
     */
    private ValueAnimator anim1;
    private ValueAnimator anim2;
    /**
     * True from scaleAnimRun until anim2 ends or is cancelled; tells scaleAnimRun whether the
     * warning is already open.
     */
    private boolean isAnimating = false;
    /**
     * Points available, set from the bank-card reply. It stays 0 until that reply arrives, so the
     * points watcher caps any entry at 0 before then.
     */
    private long balance;

    /**
     * Host activity, set in onAttach only if it implements the interface; otherwise null.
     */
    private OnCheckSuccessListener mListener;

    /**
     * Implemented by the host: gotoConfirmPage receives the server's result after a passed check,
     * and setRightTextShow follows this fragment's visibility.
     */
    public interface OnCheckSuccessListener {
        void gotoConfirmPage(CheckWithDrawInfoResponse.ResultBean bean);

        void setRightTextShow(boolean isShow);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCheckSuccessListener) {
            mListener = (OnCheckSuccessListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before the watchers and the click stream below touch the fields, and
        // initAnim needs mTvWarming bound too.
        View rootView = inflater.inflate(R.layout.fragment_account_main, container, false);
        ButterKnife.bind(this, rootView);
        mPhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // During the countdown the timer owns the button; otherwise it is enabled only
                // while the text is a legal phone number.
                if (!isTimeDown) {
                    mWithdrawCodeBtn.setEnabled(PhoneFormatCheckUtils.isPhoneLegal(s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPointsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped because Long.valueOf cannot parse it.
                if(!"".equals(s.toString())){
                    String num = mPointsInput.getText().toString();
                    long ltNum = Long.valueOf(num);
                    String str = num;
                    // clamp the entered points to the available balance
                    if(ltNum > balance){
                        str = String.valueOf(balance);
                        ltNum = balance;
                    }
                    // Rewriting only when the text changed stops setText, which re-enters this
                    // watcher, from looping. For example, with balance 500 and input 800 the text
                    // becomes 500 and the cursor goes after 3 characters; the re-entered call sees
                    // 500 unchanged and stops.
                    if(!num.equals(str)){
                        mPointsInput.setText(str);
                        mPointsInput.setSelection(String.valueOf(ltNum).length());
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // throttleFirst passes the first click and drops further ones within one second, so one
        // tap sends one verification request.
        RxView.clicks(mBtnNextStep)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The request goes out only when check passes, and a missing member_id is
                        // sent as -1. The reply arrives in onResponse under
                        // REQUEST_CODE_VERIFIC_INTEGRAL_EXTRACT.
                        if(check()){
                            NetworkManager.getInstance(getContext())
                                    .doVerificIntegralExtract(AccountMainFragment.this,
                                    /* 会员标识 */
                                    Preferences.getDefaultPreferences(getContext()).getLong("member_id", -1),
                                    /** 提现积分 */
                                    Double.valueOf(mPointsInput.getText().toString()),
                                    /** 开户名 */
                                    mBankCardNameInput.getText().toString(),
                                    /** 预留手机号 */
                                    mPhoneInput.getText().toString(),
                                    /** 验证码 */
                                    mCodeInput.getText().toString());
                        }
                    }
                });
        // Starts the bank-card request; its reply fills the info views and balance.
        initDatas();
        initAnim();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the bank-card data is requested again so the
        // balance and card info are current.
        if(!hidden) {
            initDatas();
            mListener.setRightTextShow(true);
        }else {
            mListener.setRightTextShow(false);
        }
    }

    private void initDatas() {
        NetworkManager.getInstance(getActivity())
                .doGainMemBankCard(this,
                    /* 会员标识 */
                    Preferences.getDefaultPreferences(getContext()).getLong("member_id", -1));
    }

    private void initViews() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the timer and animator callbacks check
        // them for null.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.withdraw_code_btn, R.id.btn_next_step})
    public void onClick(View v) {
        // Only the code button does work here; the next-step click is acted on by the throttled
        // stream in onCreateView.
        switch (v.getId()) {
            case R.id.withdraw_code_btn:
                getCode();
                break;
            case R.id.btn_next_step:
                break;
            default:
                break;
        }
    }

    /**
     * Checks fields in order and stops at the first problem, showing one warning: with everything
     * blank, only the points message appears. The phone format is tested only after all four
     * fields are non-empty.
     */
    private boolean check() {
        // 1.提现积分
        // 2.开户名称
        // 3.预留手机号码
        // 4.手机验证码
        if("".equals(StringUtil.getDefaultString(UiUtils.getText(mPointsInput)))
                ) {
            showWarming(getString(R.string.points_withdraw_input));
            return false;
        }
        if("".equals(StringUtil.getDefaultString(UiUtils.getText(mBankCardNameInput)))
                ) {
            showWarming("请填写" + getString(R.string.bank_card_name_input));
            return false;
        }
        if("".equals(StringUtil.getDefaultString(UiUtils.getText(mPhoneInput)))
                ) {
            showWarming(getString(R.string.bank_card_phone_input));
            return false;
        }
        if("".equals(StringUtil.getDefaultString(UiUtils.getText(mCodeInput)))
                ) {
            showWarming(getString(R.string.code_input));
            return false;
        }
        if(!PhoneFormatCheckUtils.isPhoneLegal(mPhoneInput.getText().toString())) {
            showWarming(getString(R.string.phone_is_wrong));
            return false;
        }

        return true;
    }

    @Override
    public void onResponse(int requestCode, Object meta) {
        // Each request code matches one request started in this fragment; unknown codes are
        // ignored.
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_GETCODE://获取验证码
                String code = (String) meta;
                // The received code is written into the input only when
                // Configuration.setVertificationCode is on; otherwise the user types it.
                if(Configuration.setVertificationCode){
                    mCodeInput.setText(code);
                }
                break;
            case HttpConstants.REQUEST_CODE_MEM_BANKCARD://获取银行卡信息
                if (meta instanceof  MemBankCardResponse){
                    MemBankCardResponse memBankCardResponse = (MemBankCardResponse) meta;
                    MemBankCardResponse.ResultBean result = memBankCardResponse.getResult();
                    mInfoPointsBalance.setText(String.valueOf(result.getRedAccount()));
                    // Stored for the points watcher's cap.
                    balance = result.getRedAccount();
                    mInfoBankCard.setText(result.getBankCardNum());
                    mInfoBankName.setText(result.getBankName());
                    mInfoName.setText(result.getUserName());
                    mInfoExpalin.setText(result.getAccExplain());
                }
                break;
            case HttpConstants.REQUEST_CODE_VERIFIC_INTEGRAL_EXTRACT://验证提现
                if(meta instanceof CheckWithDrawInfoResponse){
                    CheckWithDrawInfoResponse checkResponse = (CheckWithDrawInfoResponse) meta;
                    CheckWithDrawInfoResponse.ResultBean result = checkResponse.getResult();
                    // A normal status goes to the confirm page only when a listener exists; with
                    // no listener it falls through to the status checks below. Statuses "500" and
                    // "600" get their own string resources, and any other shows the server's
                    // message.
                    if(HttpConstants.NORMAL_STATUS.equals(checkResponse.getStatus()) && mListener != null){
                        // 验证通过
                        mListener.gotoConfirmPage(result);
                    }else if("500".equals(checkResponse.getStatus())){
                        showWarming(getString(R.string.withdraw_name_wrong));
                    }else if("600".equals(checkResponse.getStatus())){
                        showWarming(getString(R.string.withdraw_phone_wrong));
                    }else {
                        showWarming(checkResponse.getMessage());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Failures are ignored, so a failed request leaves the views unchanged and any countdown
     * running.
     */
    @Override
    public void onFailure(int requestCode, int code, String msg) {

    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The countdown and isTimeDown start before the request is sent, so the button is disabled
        // at once.
        String phone = mPhoneInput.getText().toString();
        String business = "bankverific";
        timer.start();
        isTimeDown = true;
        NetworkManager.getInstance(getActivity()).doGetCode(AccountMainFragment.this, phone, business);
    }

    /**
     * Built with 60000 and 1000 ms; each tick shows whole seconds left, e.g. 59000 ms gives 59s.
     * The null checks cover ticks arriving after onDestroyView has unbound the views.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (mWithdrawCodeBtn != null) {
                mWithdrawCodeBtn.setEnabled(false);
                mWithdrawCodeBtn.setText((millisUntilFinished / 1000) + "s后重新发送");
            }
        }

        @Override
        public void onFinish() {
            if (mWithdrawCodeBtn != null) {
                mWithdrawCodeBtn.setEnabled(true);
                mWithdrawCodeBtn.setTextColor(getResources().getColor(R.color.white));
                mWithdrawCodeBtn.setText(getResources().getString(R.string.get_code));
                isTimeDown = false;
            }

        }
    };

    /**
     * Sets the text first so the animation opens on the new message.
     */
    private void showWarming(String msg) {
        mTvWarming.setText(msg);
        scaleAnimRun();
    }

    public void scaleAnimRun() {
        // When the warning is already open, only anim2 is restarted, which keeps it open and
        // starts the 3-second wait over. Cancelling fires onAnimationCancel, which clears
        // isAnimating, so the flag is set back to true after the restart.
        if (isAnimating) {
            anim2.cancel();
            anim2.start();
        } else {
            anim1.start();
            anim2.start();
        }
        isAnimating = true;
    }

    private void initAnim() {
        // 24 dp converted to pixels for this screen, e.g. 72 px at density 3; this is the
        // warning's open height.
        int dimensionPixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        anim1 = ValueAnimator.ofInt(0, dimensionPixelSize);
        anim1.setTarget(mTvWarming);
        anim1.setDuration(300);
        anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // After unbinding the view is gone, so the animator stops itself instead of
                // touching a null field.
                if (mTvWarming == null) {
                    anim1.cancel();
                } else {
                    // The cast assumes the warning's parent is a LinearLayout.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTvWarming.getLayoutParams();
                    lp.height = (Integer) animation.getAnimatedValue();
                    mTvWarming.setLayoutParams(lp);
                }
            }
        });
        anim2 = ValueAnimator.ofInt(dimensionPixelSize, 0);
        anim2.setTarget(mTvWarming);
        anim2.setDuration(300);
        // anim2 waits 3000 ms while anim1 takes 300 ms from the same start, so the warning stays
        // fully open about 2.7 s before shrinking.
        anim2.setStartDelay(3000);
        anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mTvWarming == null) {
                    anim2.cancel();
                } else {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTvWarming.getLayoutParams();
                    lp.height = (Integer) animation.getAnimatedValue();
                    mTvWarming.setLayoutParams(lp);
                }
            }
        });
        // Ending or cancelling anim2 is what marks the warning closed for scaleAnimRun.
        anim2.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
