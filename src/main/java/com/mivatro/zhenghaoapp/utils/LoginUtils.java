/*
 * Gathers login-screen helpers. A 60-second countdown drives the get-code button and an optional
 * ticking listener. A phone check enables the button only for a valid number while no countdown
 * runs. Wrappers fade a loading view through AnimationUtils. changeCodeDisplay is the one place
 * that pairs the button's enabled state with its text colour.
 */
package com.mivatro.zhenghaoapp.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.common.CountDownTimer;
import com.mivatro.zhenghaoapp.ui.listener.AnimationEndListener;
import com.mivatro.zhenghaoapp.ui.listener.SetTickingListener;

public final class LoginUtils {
    /**
     * 倒计时（60s）
     */
    public static CountDownTimer getCountDownTimer(final Context context, final SetTickingListener listener, final Button btnGetCode) {
        // 60000 is the total and 1000 the tick interval, in the same unit as millisUntilFinished;
        // listener may be null, but btnGetCode must not be.
        return new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.setTicking(true);
                }
                //控制button
                changeCodeDisplay(context, btnGetCode, false);
                // Integer division drops the fraction: 45300 remaining shows 45.
                btnGetCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.setTicking(false);
                }
                changeCodeDisplay(context, btnGetCode, true);
                btnGetCode.setText(context.getResources().getString(R.string.get_code));
            }
        };
    }

    /**
     * 验证手机号合法性
     */
    public static void checkPhoneNumber(Context context, Button btnGetCode, String charSequence, boolean isTicking) {
        // A Hong Kong number passes as well as a mainland one; while isTicking is true the button
        // stays disabled even for a valid number.
        if ((PhoneFormatCheckUtils.isChinaPhoneLegal(charSequence) || PhoneFormatCheckUtils.isHKPhoneLegal(charSequence)) && !isTicking) {
            changeCodeDisplay(context, btnGetCode, true);
        } else {
            changeCodeDisplay(context, btnGetCode, false);
        }
    }

    /**
     * 改变验证码状态
     */
    private static void changeCodeDisplay(Context context, Button btnGetCode, boolean flag) {
        btnGetCode.setEnabled(flag);
        if (flag) {
            btnGetCode.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            btnGetCode.setTextColor(context.getResources().getColor(R.color.lightgrey));
        }
    }

    //隐藏构造方法
    private LoginUtils() {
    }

    public static void showLoadingView(View loadingView) {
        showLoadingView(loadingView, 1.0f, 100);
    }

    public static void showLoadingView(View loadingView, float alpha, int duration) {
        // Made visible before the fade starts, so the alpha animation toward 1.0 over 100 can be
        // seen.
        loadingView.setVisibility(View.VISIBLE);
        AnimationUtils.viewAlphaAnimated(loadingView, alpha, duration);
    }

    public static void hideLoadingView(View loadingView) {
        hideLoadingView(loadingView, 0.0f, 300);
    }

    public static void hideLoadingView(View loadingView, int duration) {
        hideLoadingView(loadingView, 0.0f, duration);
    }

    public static void hideLoadingView(View loadingView, AnimationEndListener listener) {
        hideLoadingView(loadingView, 0.0f, 300, listener);
    }

    public static void hideLoadingView(View loadingView, float alpha, int duration) {
        hideLoadingView(loadingView, alpha, duration, null);
    }

    public static void hideLoadingView(View loadingView, float alpha, int duration, AnimationEndListener listener) {
        // Hiding only animates alpha, by default to 0 over 300, and never changes visibility here;
        // the shorter overloads pass a null listener.
        AnimationUtils.viewAlphaAnimated(loadingView, alpha, duration, listener);
    }
}
