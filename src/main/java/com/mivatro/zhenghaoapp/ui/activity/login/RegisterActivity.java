/*
 * Registers an account by phone, SMS code and password, with an optional invitation number, and
 * hands the phone and password back to the screen that started it with RESULT_OK. A CountDownTimer
 * built by LoginUtils drives the get-code button, and setTicking keeps isTicking current so that
 * the phone watcher can stop a running countdown. Requests go through NetworkManager and come back
 * through onResponse or onFailure by request code.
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
import android.widget.TextView;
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

public class RegisterActivity extends BaseActivity implements View.OnClickListener, TextWatcher, OnResponseListener, SetTickingListener {

    private EditText etPhone, etCode, etPassword, etInvitation;
    private TextView tvGoLogin;
    private Button btnGetCode, btnRegister;
    private CountDownTimer timer;
    private boolean isTicking;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_register, null);
        setContentView(view);
        setupUI(view);
    }

    @Override
    public void initViews() {
        etPhone = (EditText) findViewById(R.id.register_phone_et);
        etPhone.addTextChangedListener(this);
        etCode = (EditText) findViewById(R.id.register_code_et);
        etPassword = (EditText) findViewById(R.id.register_password_et);
        etInvitation = (EditText) findViewById(R.id.register_invitation_et);
        btnGetCode = (Button) findViewById(R.id.register_code_btn);
        btnGetCode.setOnClickListener(this);
        btnRegister = (Button) findViewById(R.id.register_btn);
        btnRegister.setOnClickListener(this);
        tvGoLogin = (TextView) findViewById(R.id.register_tip_gologin);
        tvGoLogin.setOnClickListener(this);
        // This activity is passed twice, so it also serves as the SetTickingListener whose
        // setTicking keeps isTicking current.
        timer = LoginUtils.getCountDownTimer(this, this, btnGetCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_code_btn:
                // The countdown starts before the request is sent; if the request fails, onFailure
                // ends it.
                timer.start();
                getCode();
                break;
            case R.id.register_tip_gologin:
                finish();
                break;
            case R.id.register_btn:
                register();
                break;
        }
    }

    private void getCode() {
        String phone = etPhone.getText().toString();
        // register sends the same business value "login" with the code.
        String business = "login";
        NetworkManager.getInstance(this).doGetCode(this, phone, business);
    }

    private void register() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        String code = etCode.getText().toString();
        String business = "login";
        String inviteNum = etInvitation.getText().toString();

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(code)) {
            // A five-character password such as abc12 is rejected with the atleast_password toast,
            // while six or more characters are sent. An empty phone, password or code shows
            // full_information instead; the invitation number may be empty.
            if (password.length() < 6) {
                Toast.makeText(this, getResources().getString(R.string.atleast_password), Toast.LENGTH_SHORT).show();
            } else {
                NetworkManager.getInstance(this).doRegister(this, phone, password, code, business, inviteNum);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.full_information), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit to the phone number stops a running countdown, then LoginUtils.checkPhoneNumber
        // is given the new number, the code button and the ticking flag.
        String phone = etPhone.getText().toString();
        if (isTicking) {
            timer.onFinish();
            timer.cancel();
        }
        LoginUtils.checkPhoneNumber(this, btnGetCode, phone, isTicking);
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_REGISTER:
                Toast.makeText(getApplicationContext(),"注册成功",Toast.LENGTH_SHORT).show();
                registerSuccess();
                break;
            case HttpConstants.REQUEST_CODE_GETCODE:
                String result = (String) response;
                    // When Configuration.setVertificationCode is on, the code string returned by
                    // the request is filled in, so it need not be typed.
                    if(Configuration.setVertificationCode){
                        etCode.setText(result);
                    }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {
        // Either failure ends the countdown early: onFinish runs its end step at once and cancel
        // stops the remaining ticks.
        switch(requestCode){
            case HttpConstants.REQUEST_CODE_REGISTER:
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
     * Returns the phone and password as the user_info_phone and user_info_password extras, the
     * keys that resultFromRegister in LoginActivity reads, then closes the screen.
     */
    private void registerSuccess(){
        Intent intent = new Intent();
        intent.putExtra("user_info_phone",etPhone.getText().toString());
        intent.putExtra("user_info_password",etPassword.getText().toString());
        setResult(Constants.RESULT_OK,intent);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running must not tick on into the closed screen.
        timer.cancel();
    }

    @Override
    public void setTicking(boolean ticking) {
        // Kept for afterTextChanged, which stops the timer only while this is true.
        isTicking = ticking;
    }
}
