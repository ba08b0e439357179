/*
 * Shows UpdateProgressDialog inside a retained DialogFragment, so the download started at first
 * creation survives the activity being made again. Each onCreateDialog passes the stored task to
 * the Builder and stores the task the Builder ends with, so only the first call starts a download.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.widget.Toast;

import com.mivatro.zhenghaoapp.model.response.UpdateResponse;
import com.mivatro.zhenghaoapp.ui.activity.main.MainActivity;
import com.mivatro.zhenghaoapp.ui.common.UpdateAsyncTask;

public class UpdateProgressDialogFragment extends DialogFragment {
    /** Kept with the fragment when the activity is made again, so that the file is downloaded once. */
    private UpdateAsyncTask updateAsyncTask;

    public static UpdateProgressDialogFragment newInstance() {
        UpdateProgressDialogFragment fragment = new UpdateProgressDialogFragment();
        // Without this, a fragment made again would start with an empty updateAsyncTask, and its
        // onCreateDialog would begin a second download.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UpdateResponse.UpdateModel model =
                (UpdateResponse.UpdateModel) getArguments().getSerializable("update_model");
        UpdateProgressDialog.Builder builder = new UpdateProgressDialog.Builder(getActivity()).setUpdateAsyncTask(updateAsyncTask);
        UpdateProgressDialog dialog = builder.create(model);
        updateAsyncTask = builder.getUpdateAsyncTask();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key's non-down event closes only the dialog and tells the user the
                // update goes on in the background; nothing here stops updateAsyncTask. Every key
                // is consumed by returning true.
                if (event.getAction() != KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), "App正在后台更新", Toast.LENGTH_SHORT).show();
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).cancelUpdateCallback();
                    }
                }
                return true;
            }
        });

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // The dialog goes with the old activity; its late dismiss message would remove the kept fragment.
        if (getDialog() != null) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
