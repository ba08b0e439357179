package com.mivatro.zhenghaoapp.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.widget.Toast;

import com.mivatro.zhenghaoapp.model.response.UpdateResponse;
import com.mivatro.zhenghaoapp.ui.activity.main.MainActivity;

public class UpdateProgressDialogFragment extends DialogFragment {
    public static UpdateProgressDialogFragment newInstance() {
        UpdateProgressDialogFragment fragment = new UpdateProgressDialogFragment();
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UpdateResponse.UpdateModel model =
                (UpdateResponse.UpdateModel) getArguments().getSerializable("update_model");
        UpdateProgressDialog dialog = new UpdateProgressDialog.Builder(getActivity()).create(model);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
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
}
