/*
 * Lets a user reset a forgotten password by phone number, verification code and a new password
 * entered twice. getCode starts the countdown and requests a code, and confirm validates the form
 * before asking NetworkManager for the reset. Both results come back through onResponse or
 * onFailure. The countdown object from LoginUtils reports its state back through setTicking, and
 * edits to the phone field cut a running countdown short. On success the phone and new password go
 * back to the calling screen as the activity result.
 */
package com.mivatro.zhenghaoapp.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.common.CountDownTimer;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.listener.SetTickingListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.utils.Configuration;
import com.mivatro.zhenghaoapp.utils.LoginUtils;

/**
 * One instance serves as its own click, text, network-response and ticking listener, so button
 * taps, phone edits, server callbacks and countdown state all arrive here.
 */
public class RetrieveActivity extends BaseActivity implements View.OnClickListener, TextWatcher,OnResponseListener,SetTickingListener {
    private EditText etPhone,etPassword1,etPassword2,etCode;
    private Button btnGetCode,btnConfirm;

    private CountDownTimer timer;
    /**
     * Written only by setTicking; because the activity hands itself to
     * LoginUtils.getCountDownTimer as that listener, this mirrors the state the countdown reports.
     */
    private boolean isTicking;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        // Inflated without a parent, then passed both to setContentView and to the base class's
        // setupUI.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_retrieve, null);
        setContentView(view);
        setupUI(view);
    }

    @Override
    public void initViews() {
        // These lookups need the layout from setContentView to be set already; otherwise
        // findViewById returns null.
        etPhone = (EditText) findViewById(R.id.retrieve_phone_et);
        // Only the phone field is watched, so only its edits reach afterTextChanged.
        etPhone.addTextChangedListener(this);
        etCode = (EditText) findViewById(R.id.retrieve_code_et);
        etPassword1 = (EditText) findViewById(R.id.retrieve_password_et1);
        etPassword2 = (EditText) findViewById(R.id.retrieve_password_et2);

        btnGetCode = (Button) findViewById(R.id.retrieve_code_btn);
        btnGetCode.setOnClickListener(this);
        btnConfirm = (Button) findViewById(R.id.confirm_btn);
        btnConfirm.setOnClickListener(this);

        // The activity is passed twice, so it also receives the setTicking calls. The timer must
        // exist before getCode, afterTextChanged, onFailure or onDestroy use it.
        timer = LoginUtils.getCountDownTimer(this,this,btnGetCode);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.retrieve_code_btn:
                getCode();
                break;
            case R.id.confirm_btn:
                confirm();
                break;
        }
    }

    /**
     * Starts the countdown before sending the request, using the phone text as typed and the fixed
     * business value "forget". A failed request ends the countdown in onFailure.
     */
    private void getCode() {
        String phone = etPhone.getText().toString();
        String business = "forget";
        timer.start();
        NetworkManager.getInstance(this).doGetCode(this,phone,business);
    }


    /**
     * Checks run in a fixed order and stop at the first failure: any of the four fields empty,
     * then the first password shorter than six characters, then the two passwords differing. For
     * example, "12345" fails the length check even when both fields match, while "123456" against
     * "123457" passes it but fails the match. Only input that passes all three reaches
     * doResetPassword, with both passwords and the same "forget" business value.
     */
    private void confirm(){
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String business = "forget";
        String password1 = etPassword1.getText().toString();
        String password2 = etPassword2.getText().toString();

        if(TextUtils.isEmpty(phone) ||
                TextUtils.isEmpty(code) ||
                TextUtils.isEmpty(password1) ||
                TextUtils.isEmpty(password2)){
            Toast.makeText(this,getResources().getString(R.string.full_information),Toast.LENGTH_SHORT).show();
        }else {
            if(password1.length()<6){
                Toast.makeText(this,getResources().getString(R.string.atleast_password),Toast.LENGTH_SHORT).show();
            }else {
                if(password1.equals(password2)){
                    NetworkManager.getInstance(this).doResetPassword(this,phone,code,business,password1,password2);
                }else{
                    Toast.makeText(getApplicationContext(), "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode){
            // verification code received
            case HttpConstants.REQUEST_CODE_GETCODE:
                // The get-code response arrives as a String. It is written into the code field
                // only when Configuration.setVertificationCode is on; otherwise the user types it.
                String code = (String) response;
                if(Configuration.setVertificationCode){
                    etCode.setText(code);
                }
                break;
            // password reset done
            case HttpConstants.REQUEST_CODE_RESET_PASSWORD:
                Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                // Hands the phone and new password back to the caller and closes this screen.
                resetSuccess();
                break;
        }
    }

    @Override
    public void onFailure(int requstCode, int resultCode, String msg) {
        // Both failure cases end the countdown the same way: the timer's onFinish is called by
        // hand and then cancel, so the countdown ends at once rather than running out its time.
        // Other request codes are ignored.
        switch (requstCode) {
            case HttpConstants.REQUEST_CODE_RESET_PASSWORD:
                timer.onFinish();
                timer.cancel();
                break;

            case HttpConstants.REQUEST_CODE_GETCODE:
                timer.onFinish();
                timer.cancel();
                break;
        }
    }

    /**
     * Returns the phone and the second password field with Constants.RESULT_OK, then finishes. The
     * two passwords were equal when the reset request was sent.
     */
    private void resetSuccess(){
        Intent intent = new Intent();
        intent.putExtra("user_info_phone",etPhone.getText().toString());
        intent.putExtra("user_info_password",etPassword2.getText().toString());
        setResult(Constants.RESULT_OK,intent);
        finish();
    }

    /**
     * Sets the same kind of result as resetSuccess, but takes the first password field and does
     * not finish the activity.
     */
    private void retrieveSuccess(){
        Intent intent = new Intent();
        intent.putExtra("user_info_phone",etPhone.getText().toString());
        intent.putExtra("user_info_password",etPassword1.getText().toString());
        setResult(Constants.RESULT_OK,intent);
    }

    /**
     * Only afterTextChanged does work; this and onTextChanged are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // When the phone number is edited while the countdown runs, the countdown is ended so that
        // it does not carry over to the edited number. LoginUtils.checkPhoneNumber then receives
        // the button, the new text and the ticking flag.
        String phone = etPhone.getText().toString();
        if(isTicking){
            timer.onFinish();
            timer.cancel();
        }
        LoginUtils.checkPhoneNumber(this,btnGetCode,phone,isTicking);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running must not tick on into the closed screen.
        timer.cancel();
    }

    @Override
    public void setTicking(boolean ticking) {
        isTicking = ticking;
    }
}
