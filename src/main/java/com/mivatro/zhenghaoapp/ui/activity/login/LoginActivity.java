/*
 * Signs a user in by phone and password, by WeChat or by QQ, and on success stores the member's
 * id, messaging credentials and mobile number in the default preferences before opening
 * MainActivity. Each route ends in a NetworkManager request, and its reply comes back through
 * onResponse or onFailure, keyed by request code. The two third-party routes share the fields
 * identityType, mOpenId, memberName and headImg: a route sets identityType when it starts and
 * fills the other three before its third-party login request, and onResponse reads all four when
 * the server answers with status 600. The WeChat code arrives through a broadcast receiver that is
 * registered in onCreate and unregistered in onDestroy, while the QQ result arrives through
 * onActivityResult.
 */
package com.mivatro.zhenghaoapp.ui.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.http.BaseNetwork;
import com.mivatro.zhenghaoapp.model.response.AccessTokenResponse;
import com.mivatro.zhenghaoapp.model.response.LoginResponse;
import com.mivatro.zhenghaoapp.model.response.RefreshTokenResponse;
import com.mivatro.zhenghaoapp.model.response.WeixinUserInfoResponse;
import com.mivatro.zhenghaoapp.ui.activity.main.MainActivity;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.listener.AnimationEndListener;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.utils.LoginUtils;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {
    public static final String TAG = "BaseActivity";
    private EditText etPhone, etPassword;
    private TextView tvGoRegister, tvForgetPassword;
    private View vWeixin, vQQ;
    private Button btnLogin;
    private Tencent mTencent;
    private WeixinLoginReceiver receiver;
    /**
     * One listener instance is kept so that the same object both starts the QQ login and receives
     * its result when onActivityResult forwards it to the Tencent SDK.
     */
    private QQLoginListener qqloginListener = new QQLoginListener();
    private IWXAPI api;
    private View loadingView;
    /**
     * Set by the QQ or WeChat route before the third-party login request, and passed to
     * BindPhoneActivity together with identityType when the server replies with status 600.
     */
    private String mOpenId;
    /**
     * "3" for QQ and "4" for WeChat, set when the route starts; it keeps the value of the last
     * route tried.
     */
    private String identityType;
    private String memberName;
    private String headImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Tencent and WeChat handles must exist before a login control can be clicked;
        // showUserInfo needs etPhone and etPassword to be bound by initViews before it runs.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",getApplicationContext());
        regToWx();
        showUserInfo();
        // The receiver is registered here, so a WeChat callback broadcast is caught while the
        // activity lives; onDestroy unregisters this same instance.
        receiver = new WeixinLoginReceiver();
        registerBroadcast();
    }

    /**
     * Registers the app with WeChat so that api.sendReq in weixinLogin can reach the WeChat
     * client.
     */
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        //将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Prefills the form from the private user_info preferences; a missing key gives an empty
     * string, so a first launch shows empty fields. Since saveUserInfo removes the password key,
     * the password field starts empty after a successful phone login.
     */
    private void showUserInfo(){
        SharedPreferences sp = getSharedPreferences("user_info",MODE_PRIVATE);
        etPhone.setText(sp.getString("user_info_phone",""));
        etPassword.setText(sp.getString("user_info_password",""));
    }

    /**
     * Only the phone is kept, and a stored password is removed: a password is not kept in plain
     * text in the preferences.
     */
    public void saveUserInfo(String phone){
        SharedPreferences sp = getSharedPreferences("user_info",MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString("user_info_phone",phone);
        et.remove("user_info_password");
        // commit writes synchronously, so the phone is stored before the success path finishes the
        // activity.
        et.commit();
    }

    @Override
    public void setContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_login, null);
        setContentView(view);
        setupUI(view);
    }

    @Override
    public void initViews() {
        // Every clickable view reports to this activity's onClick, which dispatches on the view
        // id; loadingView is shown and hidden by LoginUtils around each login request.
        etPhone = (EditText) findViewById(R.id.login_phone_et);
        etPassword = (EditText) findViewById(R.id.login_password_et);
        btnLogin = (Button) findViewById(R.id.login_btn);
        btnLogin.setOnClickListener(this);
        tvGoRegister = (TextView) findViewById(R.id.login_tip_goregister);
        tvGoRegister.setOnClickListener(this);
        tvForgetPassword = (TextView) findViewById(R.id.login_tip_forget);
        tvForgetPassword.setOnClickListener(this);
        vWeixin = findViewById(R.id.login_thirdpart_weixin);
        vWeixin.setOnClickListener(this);
        vQQ = findViewById(R.id.login_thirdpart_qq);
        vQQ.setOnClickListener(this);
        loadingView = findViewById(R.id.login_loading_view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_tip_goregister:

                // Register and retrieve are started for a result so that onActivityResult can
                // prefill the phone and password they return.
                startActivityForResult(this,RegisterActivity.class,Constants.REQUEST_GO_REGISTER);

                break;
            case R.id.login_tip_forget:
                startActivityForResult(this,RetrieveActivity.class,Constants.REQUEST_FORGET_PASSWORD);
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.login_thirdpart_weixin:
                weixinLogin();
                break;
            case R.id.login_thirdpart_qq:
                loginQQ();
                break;
        }
    }

    /**
     * Sends the phone login only when both fields are non-empty; the reply arrives in onResponse
     * as REQUEST_CODE_LOGIN or in onFailure, and both hide the loading view shown here. For
     * example, a phone with an empty password shows the full_information toast and sends nothing.
     */
    private void login() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            LoginUtils.showLoadingView(loadingView);
            NetworkManager.getInstance(this).doLogin(this, phone, password);
        } else {
            Toast.makeText(this, getResources().getString(R.string.full_information), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Starts WeChat authorization: the WeChat client is asked for a code with user-info scope, and
     * the code comes back as the wx_login_access_code extra of a wx_login_callback_action
     * broadcast, which WeixinLoginReceiver handles.
     */
    private void weixinLogin() {
        LoginUtils.showLoadingView(loadingView);
        identityType = "4";
        //send oauth request
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * QQ login runs through the Tencent SDK; its result reaches qqloginListener once
     * onActivityResult forwards the data.
     */
    private void loginQQ() {
        LoginUtils.showLoadingView(loadingView);
        identityType = "3";
        mTencent.login(this,"all",qqloginListener);
    }

    /**
     * Second QQ step, run after QQLoginListener has put the openid and access token on mTencent:
     * fetches the QQ profile, keeps the nickname and the figureurl_qq_2 avatar for a possible
     * phone binding, and only then sends the third-party login with mOpenId. A null response, or
     * one without either key, sends no request.
     */
    private void getUserInfo(){
        UserInfo userInfo = new UserInfo(this,mTencent.getQQToken());
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (response != null){
                    try {
                        JSONObject object = (JSONObject) response;
                        memberName = object.getString("nickname");
                        headImg = object.getString("figureurl_qq_2");
                        NetworkManager.getInstance(LoginActivity.this).doThiryPartyLogin(LoginActivity.this,mOpenId);
                    }catch(Exception e){

                    }
                }
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * For REQUEST_CODE_LOGIN the response is already the unwrapped LoginResult, whereas the
     * third-party reply is the whole LoginResponse, so that its status can be checked here.
     */
    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_LOGIN:
                LoginResponse.LoginResult result = (LoginResponse.LoginResult) response;
                // Both success branches write the same four keys in the same way, so the stored
                // member does not depend on the route used.
                SharedPreferences.Editor editor = Preferences.getDefaultPreferences(this).edit();
                editor.putLong("member_id", result.getId());
                editor.putString("easemobUserName", result.getEasemobUserName());
                editor.putString("easemobPassword", result.getEasemobPassword());
                editor.putString("mobile_number", result.getMobile());
                editor.commit();
                saveUserInfo(etPhone.getText().toString());
                // MainActivity is opened only after the hide animation ends, and finish removes
                // the login screen from the back stack.
                LoginUtils.hideLoadingView(loadingView, new AnimationEndListener() {
                    @Override
                    public void animationEnd() {
                        Intent loginIntent = new Intent(LoginActivity.this, MainActivity.class);
                        loginIntent.putExtra("show_checkin_dialog", true);
                        startActivity(loginIntent);
                        finish();
                    }
                });
                break;
            case HttpConstants.REQUEST_CODE_THIRD_PARTY:
                LoginResponse loginResponse = (LoginResponse)  response;
                // The whole body comes here, and it is null for a non-2xx reply.
                if (loginResponse == null) {
                    LoginUtils.hideLoadingView(loadingView);
                } else if (loginResponse.getStatus().equals("600")){
                    loadingView.setVisibility(View.GONE);

                    Intent intent = new Intent(this,BindPhoneActivity.class);
                    intent.putExtra("openid",mOpenId);
                    intent.putExtra("identityType",identityType);
                    intent.putExtra("memberName",memberName);
                    intent.putExtra("headImg",headImg);
                    startActivity(intent);
                } else if (loginResponse.getStatus().equals(HttpConstants.NORMAL_STATUS)){
                    SharedPreferences.Editor editorb = Preferences.getDefaultPreferences(this).edit();
                    editorb.putLong("member_id", loginResponse.getResult().getId());
                    editorb.putString("easemobUserName", loginResponse.getResult().getEasemobUserName());
                    editorb.putString("easemobPassword", loginResponse.getResult().getEasemobPassword());
                    editorb.putString("mobile_number", loginResponse.getResult().getMobile());
                    editorb.commit();

                    LoginUtils.hideLoadingView(loadingView, new AnimationEndListener() {
                        @Override
                        public void animationEnd() {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("show_checkin_dialog", true);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    // Any other status shows the server's message and leaves the user on this
                    // screen to try again.
                    LoginUtils.hideLoadingView(loadingView);
                    Toast.makeText(this,loginResponse.getMessage(),Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {
        // Every failed request, whatever its code, only hides the loading view.
        LoginUtils.hideLoadingView(loadingView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result is first passed to the Tencent SDK, which delivers a QQ login result to
        // qqloginListener; the switch then handles the two screens started from onClick.
        Tencent.onActivityResultData(requestCode, resultCode, intent,qqloginListener);
        switch(requestCode){
            case Constants.REQUEST_GO_REGISTER:
                resultFromRegister(resultCode,intent);
                break;
            case Constants.REQUEST_FORGET_PASSWORD:
                resultFromRetrieve(resultCode,intent);
                break;
        }
    }
    /**
     * RegisterActivity returns the new phone and password with RESULT_OK, and they are copied into
     * the form so the user only has to tap login; any other result code leaves the fields
     * untouched.
     */
    private void resultFromRegister(int resultCode,Intent intent){
        if(resultCode == Constants.RESULT_OK){
            String phone = intent.getStringExtra("user_info_phone");
            String password = intent.getStringExtra("user_info_password");
            etPhone.setText(phone);
            etPassword.setText(password);
        }
    }

    /**
     * The same prefill for a completed password retrieval, using the same extra keys.
     */
    private void resultFromRetrieve(int resultCode,Intent intent){
        if(resultCode == Constants.RESULT_OK){
            String phone = intent.getStringExtra("user_info_phone");
            String password = intent.getStringExtra("user_info_password");
            etPhone.setText(phone);
            etPassword.setText(password);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the QQ session on every close. The receiver is unregistered here as the pair of its
        // registration in onCreate, because unregisterReceiver throws for a receiver that is not
        // registered.
        mTencent.logout(this);
        unregisterBroadcast();
    }

    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mivatro.zhenghaoapp.action.wx_login_callback_action");
        intentFilter.addAction("com.mivatro.zhenghaoapp.action.login_finish_action");
        intentFilter.addAction("com.mivatro.zhenghaoapp.action.login_stop_loading_action");
        // On API 33 and up, RECEIVER_NOT_EXPORTED is passed so that broadcasts from other apps are
        // not delivered; older versions lack that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    private void unregisterBroadcast() {
        unregisterReceiver(receiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Handles three app-internal actions: the WeChat code starts the token exchange,
     * login_finish_action closes this screen and login_stop_loading_action hides the loading view.
     * A callback without a code is ignored.
     */
    private class WeixinLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.mivatro.zhenghaoapp.action.wx_login_callback_action")) {
                String code = intent.getStringExtra("wx_login_access_code");
                if (code != null) {
                    try {
                        getAccessToken(code);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (intent.getAction().equals("com.mivatro.zhenghaoapp.action.login_finish_action")) {
                finish();
            } else if (intent.getAction().equals("com.mivatro.zhenghaoapp.action.login_stop_loading_action")) {
                LoginUtils.hideLoadingView(loadingView, 1000);
            }
        }
    }

    /**
     * First WeChat step: exchanges the authorization code for an access token and openid at
     * HttpConstants.WEIXIN_API_URL with grant type authorization_code, then passes both to
     * getUserInfo. A new Retrofit instance is built for each call; enqueue runs the request in the
     * background, and on Android Retrofit delivers the callback on the main thread, so views can
     * be touched there.
     */
    private void getAccessToken(String code) throws Exception {
        String appid = "YOUR_WX_APP_ID";
        String secret = "YOUR_WX_APP_SECRET";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpConstants.WEIXIN_API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Call<AccessTokenResponse> call = retrofit.create(BaseNetwork.class).getAccessToken(appid, secret, code, "authorization_code");
        call.enqueue(new Callback<AccessTokenResponse>() {
            @Override
            public void onResponse(Call<AccessTokenResponse> call, Response<AccessTokenResponse> response) {
                // A reply without a body (a non-2xx status) ends the sign-in like a failed login.
                if (response.body() == null) {
                    LoginUtils.hideLoadingView(loadingView);
                    return;
                }
                String accessToken = response.body().getAccess_token();
                String openId = response.body().getOpenid();
                getUserInfo(accessToken, openId);
            }

            @Override
            public void onFailure(Call<AccessTokenResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Second WeChat step: fetches the profile for the token and openid, keeps the openid, nickname
     * and avatar URL from this reply, then sends the third-party login, whose answer arrives in
     * onResponse as REQUEST_CODE_THIRD_PARTY.
     */
    private void getUserInfo(String accessToken, String openId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpConstants.WEIXIN_API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        BaseNetwork baseNetwork = retrofit.create(BaseNetwork.class);
        Call<WeixinUserInfoResponse> call = baseNetwork.getWeixinUserInfo(accessToken, openId);
        call.enqueue(new Callback<WeixinUserInfoResponse>() {
            @Override
            public void onResponse(Call<WeixinUserInfoResponse> call, Response<WeixinUserInfoResponse> response) {
                if (response.body() == null) {
                    LoginUtils.hideLoadingView(loadingView);
                    return;
                }
                mOpenId = response.body().getOpenid();
                memberName = response.body().getNickname();
                headImg = response.body().getHeadimgurl();
                NetworkManager.getInstance(LoginActivity.this).doThiryPartyLogin(LoginActivity.this,mOpenId);
            }

            @Override
            public void onFailure(Call<WeixinUserInfoResponse> call, Throwable t) {

            }
        });
    }

    private void refreshAuth(String refreshToken) {
        String appid = "YOUR_WX_APP_ID";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpConstants.WEIXIN_API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Call<RefreshTokenResponse> call = retrofit.create(BaseNetwork.class).getRefreshToken(appid,"refresh_token",refreshToken);
        call.enqueue(new Callback<RefreshTokenResponse>() {
            @Override
            public void onResponse(Call<RefreshTokenResponse> call, Response<RefreshTokenResponse> response) {
                 Toast.makeText(getApplicationContext(),"getRefreshToken",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<RefreshTokenResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Receives the QQ login result. On success, the openid and the access token with its expiry
     * are set on mTencent, which the profile request in getUserInfo needs, and mOpenId is kept for
     * the third-party login. A response that is not a JSONObject, or that lacks one of the three
     * keys, goes no further.
     */
    class QQLoginListener implements IUiListener{

        @Override
        public void onComplete(Object response) {
            if (response instanceof JSONObject){
                JSONObject object = (JSONObject) response;
                try {
                    String openid = object.getString("openid");
                    String access_token = object.getString("access_token");
                    String expires_in = object.getString("expires_in");
                    mOpenId = openid;
                    mTencent.setOpenId(openid);
                    mTencent.setAccessToken(access_token,expires_in);
                    getUserInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            // Error and cancel both hide the loading view, passing the same 1000 that the
            // stop-loading broadcast uses.
            LoginUtils.hideLoadingView(loadingView, 1000);
        }

        @Override
        public void onCancel() {
            LoginUtils.hideLoadingView(loadingView, 1000);
        }
    }

}
