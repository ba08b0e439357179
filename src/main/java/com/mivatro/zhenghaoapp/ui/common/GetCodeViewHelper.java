/*
 * Drives a get-code button through a ten-second countdown that ticks once per second.
 */
package com.mivatro.zhenghaoapp.ui.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.mivatro.zhenghaoapp.R;

public class GetCodeViewHelper {
    private Context mContext;
    private Button btnGetCode;
    private GetCodeViewHelper(Context context, Button button) {
        mContext = context;
        btnGetCode = button;
    }
    /**
     * While running, each tick disables the button and shows the whole seconds left, e.g. 4500 ms
     * shows 4; onFinish re-enables it, sets white text and restores the get-code label.
     */
    CountDownTimer timer = new CountDownTimer(10000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            btnGetCode.setEnabled(false);
            btnGetCode.setText(millisUntilFinished / 1000 + "s后重新发送");

        }

        @Override
        public void onFinish() {
            // 按钮可点击状态
            btnGetCode.setEnabled(true);

            btnGetCode.setTextColor(mContext.getResources().getColor(R.color.white));
            btnGetCode.setText(mContext.getResources().getString(R.string.get_code));

        }

    };
}
