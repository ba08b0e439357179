package com.mivatro.zhenghaoapp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    //隐藏构造方法
    private ToastUtils() {
    }

    /**
     * Safe from any thread: off the main thread the Toast is posted to it.
     */
    public static void showShortToastSafe(Context context, String text) {
        showToastSafe(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToastSafe(Context context, String text) {
        showToastSafe(context, text, Toast.LENGTH_LONG);
    }

    private static void showToastSafe(Context context, final String text, final int duration) {
        // The application context outlives the screen if the Toast is shown after it closed.
        Context appContext = context.getApplicationContext();
        final Context toastContext = appContext != null ? appContext : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(toastContext, text, duration).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(toastContext, text, duration).show();
                }
            });
        }
    }
}
