/*
 * Builds the dialog that shows download progress for an update. create either starts a new
 * UpdateAsyncTask bound to the dialog's text and progress bar, or points a running task, handed in
 * through setUpdateAsyncTask, at the new views. Either way, the task's finish listener closes this
 * dialog. getUpdateAsyncTask returns whichever task was used, so a caller can keep it for the next
 * create.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.response.UpdateResponse;
import com.mivatro.zhenghaoapp.ui.common.UpdateAsyncTask;
import com.mivatro.zhenghaoapp.ui.listener.OnUpdateFinishListener;

public class UpdateProgressDialog extends Dialog {
    public UpdateProgressDialog(Context context) {
        super(context);
    }

    public UpdateProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        private UpdateProgressDialog dialog;
        private UpdateAsyncTask updateAsyncTask;

        public Builder(Context context) {
            mContext = context;
        }

        /** The download already started for this dialog, which the dialog shows instead of starting another. */
        public Builder setUpdateAsyncTask(UpdateAsyncTask updateAsyncTask) {
            this.updateAsyncTask = updateAsyncTask;
            return this;
        }

        /**
         * After create this is never null, whether the task was passed in or made there.
         */
        public UpdateAsyncTask getUpdateAsyncTask() {
            return updateAsyncTask;
        }

        public UpdateProgressDialog create(UpdateResponse.UpdateModel model) {
            dialog = new UpdateProgressDialog(mContext, R.style.release_dialog_style);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = mContext.getResources().getDimensionPixelOffset(R.dimen.update_progress_dialog_margin_top);
            window.setAttributes(params);

            View view = LayoutInflater.from(mContext).inflate(R.layout.update_progress_dialog_layout, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    mContext.getResources().getDimensionPixelSize(R.dimen.update_dialog_layout_width),
                    ViewGroup.LayoutParams.MATCH_PARENT));

            TextView progressText = (TextView) view.findViewById(R.id.update_progress_text);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.update_progress_bar);
            // A null task means no download has run yet, so one starts here. A veUrl of
            // "files/app-2.apk", for example, is saved as "app-2.apk" and fetched from the fixed
            // base followed by that path.
            if (updateAsyncTask == null) {
                updateAsyncTask = new UpdateAsyncTask(mContext,
                        progressText, progressBar, getFileName(model.getVeUrl()));
                updateAsyncTask.execute("https://app.example//app_web/" + model.getVeUrl());
            } else {
                // Reusing the task rebinds its progress output to this new dialog's views, and
                // nothing is downloaded again.
                updateAsyncTask.setProgressViews(progressText, progressBar);
            }
            // Set on every create so that the listener closes the dialog built now, not an earlier
            // one.
            updateAsyncTask.setOnUpdateFinishListener(new OnUpdateFinishListener() {
                @Override
                public void onUpdateFinish() {
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Returns the text after the last '/'. With no '/', lastIndexOf gives -1 and the whole
         * string comes back.
         */
        private String getFileName(String url) {
            int separatorIndex = url.lastIndexOf('/');
            return url.substring(separatorIndex + 1);
        }
    }
}
