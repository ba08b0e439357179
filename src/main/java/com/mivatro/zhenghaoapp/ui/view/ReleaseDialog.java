/*
 * Builds a top-centered dialog with an image, a message, a confirm button and a close icon.
 * Builder collects the optional parts, and create() makes a new ReleaseDialog with the
 * release_dialog_style theme, positions its window, inflates the layout at a fixed size and wires
 * only the parts that were set. Neither button closes the dialog on its own: each listener
 * receives the dialog as a DialogInterface and must dismiss it itself.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;

public class ReleaseDialog extends Dialog {
    public ReleaseDialog(Context context) {
        super(context);
    }

    public ReleaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnPositiveClickListener {
        void onPositiveClick(DialogInterface dialogInterface);
    }

    public interface OnNegativeClickListener {
        void onNegativeClick(DialogInterface dialogInterface);
    }

    public static class Builder {
        private Context context;
        private String content;
        /**
         * Image resource for the center; the default 0 is never a valid resource id, so it means
         * none was set.
         */
        private int mResId;

        private OnPositiveClickListener positiveButtonClickListener;
        private OnNegativeClickListener negativeButtonClickListener;
        /**
         * Holds the dialog made by the latest create(); the click handlers read this field when
         * tapped and pass it to the listeners.
         */
        private ReleaseDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 点击确定按钮事件
         */
        public Builder setPositiveButton(OnPositiveClickListener listener) {
            positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 点击取消按钮事件
         */
        public Builder setNegativeButton(OnNegativeClickListener listener) {
            negativeButtonClickListener = listener;
            return this;
        }

        public Builder setImageResource(int resId) {
            mResId = resId;
            return this;
        }

        /**
         * 设置中间的展示信息
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public ReleaseDialog create() {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ReleaseDialog(context, R.style.release_dialog_style);
            Window window = dialog.getWindow();
            // With top gravity, params.y below is the distance from the top edge of the screen,
            // taken from a dimension resource.
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = context.getResources().getDimensionPixelOffset(R.dimen.signup_dialog_margin_top);
            window.setAttributes(params);

            View layout = inflater.inflate(R.layout.release_dialog, null, false);
            // Width and height both come from dimension resources, so the content gets a fixed
            // size.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    context.getResources().getDimensionPixelOffset(R.dimen.release_dialog_layout_width),
                    context.getResources().getDimensionPixelOffset(R.dimen.release_dialog_layout_height)));

            // set the confirm button
            TextView tvConfirm = (TextView) layout.findViewById(R.id.relaese_dialog_confirm);
            // Without a listener the confirm view gets no click handler, so tapping it does
            // nothing.
            if (positiveButtonClickListener != null) {
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        positiveButtonClickListener.onPositiveClick(dialog);
                    }
                });
            }

            // set the cancel
            ImageView ivCancel = (ImageView) layout.findViewById(R.id.release_dialog_cancel);
            if (negativeButtonClickListener != null) {
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        negativeButtonClickListener.onNegativeClick(dialog);
                    }
                });
            }

            // 设置中间图片
            ImageView ivTitle = (ImageView) layout.findViewById(R.id.release_dialog_title_image);
            // When no image was set, the image the layout defines stays.
            if (mResId != 0) {
                ivTitle.setImageResource(mResId);
            }

            // 设置中间显示文字
            TextView tvContent = (TextView) layout.findViewById(R.id.relaese_dialog_content);
            // Null or empty content leaves the layout's default text in place.
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
            }

            // A touch outside the dialog cancels it without calling the negative listener, which
            // is attached only to the close icon.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
