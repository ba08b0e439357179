/*
 * Hosts UpdateDialog in a DialogFragment and gives the back key its own handling. It reads the
 * model from the "update_model" argument, which must be set before the fragment is shown.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

import com.mivatro.zhenghaoapp.model.response.UpdateResponse;
import com.mivatro.zhenghaoapp.ui.activity.main.MainActivity;

public class UpdateDialogFragment extends DialogFragment {
    public static UpdateDialogFragment newInstance() {
        return new UpdateDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UpdateResponse.UpdateModel model =
                (UpdateResponse.UpdateModel) getArguments().getSerializable("update_model");
        Dialog dialog = new UpdateDialog.Builder(getActivity()).create(model);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only on the back key's non-down event, so one press closes the dialog once.
                // Returning true for every key consumes them all, so the dialog's own back
                // handling never runs.
                if (event.getAction() != KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).cancelUpdateCallback();
                    }
                }
                return true;
            }
        });

        return dialog;
    }
}
