/*
 * Launch screen that asks the server for a splash image and, separately, schedules a move onward
 * after a fixed delay. The stored member id picks the next screen. The image reply, whenever it
 * comes, is loaded into the splash view.
 */
package com.mivatro.zhenghaoapp.ui.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.ui.activity.login.LoginActivity;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

public class SplashActivity extends BaseActivity implements OnResponseListener {

    private ImageView ivSplash;
    private DonutProgress donutProgress;
    private int time;

    /**
     * Created on the main thread, so its messages and the delayed navigation run there; only
     * MESSAGE_WHAT messages, which carry an Integer, update the progress ring.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_WHAT) {
                donutProgress.setProgress((Integer)msg.obj);
            }
        }
    };

    private static final int MESSAGE_WHAT = 0x123;
    /**
     * Delay before leaving the splash screen, in milliseconds.
     */
    private static final int SPLASH_DELAYED_LENGTH = 2500;
    private static final int SPLASH_PER_TIME = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkManager.getInstance(this).doGetSplashImage(this);
        goNext();
    }

    private void goNext() {
        // Navigation fires after 2500 ms whether or not the splash image has loaded, unless the
        // splash is closed first (onDestroy takes the runnable back).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing or zero member id counts as not logged in and goes to login; any other
                // value goes to the main screen, and finish removes the splash from the back
                // stack.
                long memberId = Preferences.getDefaultPreferences(SplashActivity.this).getLong("member_id", 0);
                if (memberId != 0) {
                    startActivity(MainActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                finish();
            }
        }, SPLASH_DELAYED_LENGTH);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initViews() {
        ivSplash = (ImageView) findViewById(R.id.splash_img);
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_GET_SPLASH_IMAGE:
                String url = (String) response;
                // The reply is a path joined to a fixed base address; loading with the application
                // context keeps the request from being tied to this activity.
                Glide.with(getApplicationContext()).load("https://app.example/" + url).into(ivSplash);
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message as well as every pending runnable.
        handler.removeCallbacksAndMessages(null);
    }
}
