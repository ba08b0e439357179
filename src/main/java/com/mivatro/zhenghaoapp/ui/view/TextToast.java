/*
 * Shows a short text toast with a custom layout, centred on screen; the two-argument form uses
 * Toast.LENGTH_SHORT.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mivatro.zhenghaoapp.R;

public class TextToast {
    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message, int showLength) {
        show(context, message, showLength);
    }

    private static void show(Context context, String msg, int showLength) {
        // The layout is inflated with the application context, while the Toast itself is built
        // from the caller's context.
        View view = LayoutInflater.from(context.getApplicationContext()).
                inflate(R.layout.text_toast_layout, null, false);

        TextView textView = (TextView) view.findViewById(R.id.text_toast);
        textView.setText(msg);

        Toast toast = new Toast(context);
        toast.setDuration(showLength);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }
}
