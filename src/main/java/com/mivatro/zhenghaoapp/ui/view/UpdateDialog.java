/*
 * Builds the dialog that offers an app update, showing the new version's notes from an
 * UpdateModel. Declining closes it and, when the host is MainActivity, calls cancelUpdateCallback.
 * Accepting closes it and opens UpdateProgressDialogFragment with the same model, and that
 * fragment's first dialog starts the download.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.response.UpdateResponse;
import com.mivatro.zhenghaoapp.ui.activity.main.MainActivity;

public class UpdateDialog extends Dialog {
    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        private UpdateDialog dialog;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * The context given to the Builder must be a FragmentActivity for the accept button, which
         * casts it to reach the support fragment manager.
         */
        public UpdateDialog create(final UpdateResponse.UpdateModel model) {
            dialog = new UpdateDialog(mContext, R.style.release_dialog_style);
            Window window = dialog.getWindow();
            // The dialog sits at the top centre, pushed down by update_dialog_margin_top, and its
            // content fills the window in both directions.
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = mContext.getResources().getDimensionPixelOffset(R.dimen.update_dialog_margin_top);
            window.setAttributes(params);

            View view = LayoutInflater.from(mContext).inflate(R.layout.update_dialog_layout, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            TextView tvContent = (TextView) view.findViewById(R.id.update_content);
            tvContent.setText(model.getVeContent());

            TextView tvNegative = (TextView) view.findViewById(R.id.update_negative);
            tvNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Only MainActivity is told about the cancel; any other host just loses the
                    // dialog.
                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).cancelUpdateCallback();
                    }
                }
            });

            TextView tvPositive = (TextView) view.findViewById(R.id.update_positive);
            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showUpdateProgressDialog(model);
                }
            });
            // Touches outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        private void showUpdateProgressDialog(UpdateResponse.UpdateModel updateModel) {
            Bundle bundle = new Bundle();
            // This is the key UpdateProgressDialogFragment reads in onCreateDialog, and the model
            // must be Serializable to go into the Bundle.
            bundle.putSerializable("update_model", updateModel);
            UpdateProgressDialogFragment fragment = UpdateProgressDialogFragment.newInstance();
            fragment.setArguments(bundle);
            fragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "UpdateProgressDialogFragment");
        }
    }
}
