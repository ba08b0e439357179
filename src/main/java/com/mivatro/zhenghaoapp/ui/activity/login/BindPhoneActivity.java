/*
 * Links a phone number to a third-party login. The user requests an SMS code, then sends phone,
 * code and password together with the third-party identity extras from the launching intent. A
 * countdown on the get-code button reports its state through setTicking, and editing the number or
 * any failed request stops it. On a successful bind the member id and mobile number are saved and
 * a login-finish broadcast goes out. Once the loading view hides, the main screen opens and this
 * one closes.
 */
package com.mivatro.zhenghaoapp.ui.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.LoginResponse;
import com.mivatro.zhenghaoapp.ui.activity.main.MainActivity;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.common.CountDownTimer;
import com.mivatro.zhenghaoapp.ui.listener.AnimationEndListener;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.listener.SetTickingListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.utils.Configuration;
import com.mivatro.zhenghaoapp.utils.LoginUtils;

public class BindPhoneActivity extends BaseActivity implements
		View.OnClickListener, TextWatcher, OnResponseListener,
		SetTickingListener {
	private EditText etPhone;
	private EditText etCode;
	private EditText etPassword;
	private Button btnGetCode;
	private Button btnLogin;

	/**
	 * Mirrors whether the countdown is running, as reported through setTicking.
	 */
	private boolean isTicking;

	private CountDownTimer timer;

	private View loadingView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View mainView = inflater.inflate(R.layout.activity_bindphone, null);
		setContentView(mainView);

		setupUI(mainView);
	}

	@Override
	public void initViews() {
		etPhone = (EditText) findViewById(R.id.bindphone_phone_et);
		etPhone.addTextChangedListener(this);

		etCode = (EditText) findViewById(R.id.bindphone_code_et);
		etPassword = (EditText) findViewById(R.id.bindphone_password_et);
		btnGetCode = (Button) findViewById(R.id.bindphone_code_btn);
		btnGetCode.setOnClickListener(this);
		btnLogin = (Button) findViewById(R.id.bindphone_btn);
		btnLogin.setOnClickListener(this);

		// The activity is passed twice; it implements SetTickingListener, which is how isTicking
		// is kept current.
		timer = LoginUtils.getCountDownTimer(this, this, btnGetCode);

		loadingView = findViewById(R.id.login_loading_view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bindphone_code_btn:
			getCode();
			break;
		case R.id.bindphone_btn:
			bindPhone();
			break;
		}
	}

	private void getCode() {
		String phoneNumber = etPhone.getText().toString();
		String purpose = "third";
		// The countdown starts before the request is sent; onFailure stops it again if the request
		// fails.
		timer.start();
		NetworkManager.getInstance(this).doGetCode(this, phoneNumber, purpose);
	}

	private void bindPhone() {
		Intent intent = getIntent();
		String phoneNumber = etPhone.getText().toString();
		String purpose = "third";
		String verificationCode = etCode.getText().toString();
		String password = etPassword.getText().toString();

		// These extras identify the third-party account; any that is absent is passed on as null.
		String openId = intent.getStringExtra("openid");
		String identityType = intent.getStringExtra("identityType");
		String nickName = intent.getStringExtra("memberName");
		String headImgUrl = intent.getStringExtra("headImg");

		// Empty fields are checked first, so an empty password gets the fill-in-everything message
		// rather than the length one. A five-character password such as "abcde" passes this check
		// and is rejected by the next one.
		if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(password)
				|| TextUtils.isEmpty(verificationCode)) {
			Toast.makeText(this,
					getResources().getString(R.string.full_information),
					Toast.LENGTH_SHORT).show();
		} else if (password.length() < 6) {
			Toast.makeText(this,
					getResources().getString(R.string.atleast_password),
					Toast.LENGTH_SHORT).show();
		} else {
			// The loading view stays shown until onResponse or onFailure hides it.
			LoginUtils.showLoadingView(loadingView);

			NetworkManager
					.getInstance(this)
					.doBindPhone(this, phoneNumber, purpose, verificationCode,
							password, openId, identityType, nickName,
							headImgUrl);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String phoneNumber = etPhone.getText().toString();

		// Changing the number ends a running countdown, running its finish step before cancelling
		// it, so the get-code button is judged afresh for the new number.
		if (isTicking) {
			timer.onFinish();
			timer.cancel();
		}

		LoginUtils.checkPhoneNumber(this, btnGetCode, phoneNumber, isTicking);
	}

	@Override
	public void onResponse(int requestCode, Object response) {
		switch (requestCode) {
		case HttpConstants.REQUEST_CODE_BIND_PHONE:
			LoginResponse.LoginResult loginResult = (LoginResponse.LoginResult) response;
			SharedPreferences sp = Preferences.getDefaultPreferences(this);
			SharedPreferences.Editor editor = sp.edit();
			editor.putLong("member_id", loginResult.getId());
			editor.putString("mobile_number", loginResult.getMobile());
			// commit writes synchronously, so the stored id and number are already in place before
			// the broadcast below reaches any receiver.
			editor.commit();

			Intent intent = new Intent();
			intent.setAction("com.mivatro.zhenghaoapp.action.login_finish_action");
			sendBroadcast(intent);

			// Navigation waits for the loading view's hide animation to end, and the main screen
			// is told to show its check-in dialog.
			LoginUtils.hideLoadingView(loadingView, new AnimationEndListener() {
				@Override
				public void animationEnd() {
					Intent mainIntent = new Intent(BindPhoneActivity.this,
							MainActivity.class);
					mainIntent.putExtra("show_checkin_dialog", true);
					startActivity(mainIntent);

					finish();
				}
			});
			break;
		case HttpConstants.REQUEST_CODE_GETCODE:
			String code = (String) response;

			// The code from the response is filled in automatically only when this configuration
			// flag is set.
			if (Configuration.setVertificationCode) {
				etCode.setText(code);
			}
			break;
		}
	}

	@Override
	public void onFailure(int requestCode, int errorCode, String errorMessage) {
		// Any failed request, bind or code, stops the countdown and hides the loading view.
		timer.onFinish();
		timer.cancel();

		LoginUtils.hideLoadingView(loadingView);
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
