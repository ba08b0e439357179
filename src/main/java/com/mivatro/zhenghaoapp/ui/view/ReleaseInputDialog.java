/*
 * Builds an input dialog with a text field, a confirm button and a close icon, its content laid
 * out to match the parent. Builder collects a hint, a prefilled text and the two listeners;
 * create(inputType) makes the dialog with the release_dialog_style theme, sets up the field and
 * wires only the listeners that were given. The confirm listener receives the field's text as it
 * is at the moment of the tap, and neither button dismisses the dialog, so listeners close it
 * through the DialogInterface they get.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.listener.TextLimitWatcher;

public class ReleaseInputDialog extends Dialog {

    public ReleaseInputDialog(Context context) {
        super(context);
    }

    public ReleaseInputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnPositiveClickListener {
        void onPositiveClick(DialogInterface dialogInterface, String text);
    }

    public interface OnNegativeClickListener {
        void onNegativeClick(DialogInterface dialogInterface);
    }

    public static class Builder {
        private OnPositiveClickListener positiveButtonClickListener;
        private OnNegativeClickListener negativeButtonClickListener;

        /**
         * Shown as the field's hint, not as its text.
         */
        private String message;
        /**
         * Initial field content, applied only when non-empty.
         */
        private String text;

        private Context context;

        private ReleaseInputDialog dialog;

        private EditText etContent;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置中间的展示信息
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置默认显示的文字
         */
        public Builder setText(String text) {
            this.text = text;
            return this;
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

        /**
         * inputType is passed straight to EditText.setInputType, so it takes
         * android.text.InputType flags.
         */
        public ReleaseInputDialog create(int inputType) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ReleaseInputDialog(context, R.style.release_dialog_style);
            dialog.getWindow();

            View layout = inflater.inflate(R.layout.release_input_dialog, null, false);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 设置输入框
            etContent = (EditText) layout.findViewById(R.id.et_content);
            etContent.setInputType(inputType);

            if (message != null) {
                etContent.setHint(message);
            }

            // Attached before the prefilled text is set, so that text also passes through the
            // watcher.
            etContent.addTextChangedListener(new TextLimitWatcher(context, etContent, 200));

            if (!TextUtils.isEmpty(text)) {
                etContent.setText(text);
                // Puts the cursor after the last character; select-all-on-focus then selects the
                // whole text when the field gains focus, so typing replaces it.
                etContent.setSelection(text.length());
                etContent.setSelectAllOnFocus(true);
            }

            // set the confirm button
            TextView tvConfirm = (TextView) layout.findViewById(R.id.release_input_confirm);
            // Without a listener the confirm view gets no click handler, so tapping it does
            // nothing.
            if (positiveButtonClickListener != null) {
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Reads the text at tap time, so edits made after create() are included.
                        positiveButtonClickListener.onPositiveClick(dialog, etContent.getText().toString());
                    }
                });
            }

            // set the cancel
            ImageView ivCancel = (ImageView) layout.findViewById(R.id.release_input_cancel);
            if (negativeButtonClickListener != null) {
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        negativeButtonClickListener.onNegativeClick(dialog);
                    }
                });
            }

            // Outside touches cancel the dialog without calling the negative listener, which is
            // attached only to the close icon.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

    }
}
