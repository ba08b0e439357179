/*
 * Defines a dialog that is built through its nested Builder: setMessage stores hint text, then
 * create(type) makes the dialog with a custom theme, inflates the input layout as its content,
 * applies the input type and hint to the text field, and lets an outside touch close it.
 */
package com.mivatro.zhenghaoapp.ui.view.release;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;

public class ReleaseInputDialog extends Dialog {


    public ReleaseInputDialog(Context context) {
        super(context);
    }

    public ReleaseInputDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 内部类
     */
    public static class Builder {
        private Context context;
        private String message;
        private EditText etContent;
        /**
         * Both this field and etContent are replaced on every create call, so they refer to the
         * most recent dialog.
         */
        private ReleaseInputDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * type goes straight to setInputType, so it takes InputType flag values.
         */
        public ReleaseInputDialog create(int type) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new ReleaseInputDialog(context, R.style.release_dialog_style);
            dialog.getWindow();
            final View layout = inflater.inflate(R.layout.release_input_dialog, null, false);
            // MATCH_PARENT in both directions lets the layout fill the themed dialog window.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // set the desc content

            etContent = (EditText) layout.findViewById(R.id.et_content);
            etContent.setInputType(type);
            // With no message set, the field keeps whatever hint the layout gives it.
            if (message != null) {
                etContent.setHint(message);
            }
            //确定
            TextView tvConfirm = (TextView) layout.findViewById(R.id.release_input_confirm);
            ImageView ivCancel = (ImageView) layout.findViewById(R.id.release_input_cancel);

            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
