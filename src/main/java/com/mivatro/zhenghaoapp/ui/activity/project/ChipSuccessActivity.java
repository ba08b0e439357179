/*
 * Shows a success screen whose label counts down once per second and then opens the project
 * display screen. A Timer task posts each tick to the UI thread. There the shared second field is
 * both shown and decremented, and onDestroy cancels the timer.
 */
package com.mivatro.zhenghaoapp.ui.activity.project;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.component.SimpleTitleHandler;
import com.mivatro.zhenghaoapp.ui.activity.home.ProjectDisplayActivity;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 下单成功UI
 * 显示了5秒钟就跳转到项目展示UI界面
 *
 */
public class ChipSuccessActivity extends BaseActivity {

    private TextView tvSecond;
    private int second;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the first tick at delay 0, the label shows 5 down to 0 at about 0 to 5 seconds. The
        // tick at about 6 seconds finds second at -1 and navigates.
        second = 5;
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Timer runs its task on a background thread, so touching tvSecond and starting an
                // activity are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (second >= 0) {
                            tvSecond.setText("" + second);
                            second--;
                        } else {
                            // Cancelling before navigating stops further ticks, so the project
                            // screen is opened once.
                            timer.cancel();
                            startActivity(ProjectDisplayActivity.class);
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * A screen left before the countdown ends opens nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_chipsuccess_layout);
    }

    @Override
    public void initViews() {
        View title = findViewById(R.id.chip_success_title);
        SimpleTitleHandler handler = new SimpleTitleHandler(this,title);
        handler.setContentText(getResources().getString(R.string.chip_success));
        tvSecond = (TextView) findViewById(R.id.chip_success_second);
    }

}
