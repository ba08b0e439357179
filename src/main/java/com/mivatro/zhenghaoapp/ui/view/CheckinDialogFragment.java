/*
 * DialogFragment wrapper that builds the check-in dialog from a CheckinModel found in its
 * arguments.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.mivatro.zhenghaoapp.model.response.CheckinResponse;

public class CheckinDialogFragment extends DialogFragment {

    public static CheckinDialogFragment newInstance() {
        return new CheckinDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // newInstance sets no arguments, so callers must set a bundle with "checkin_model" before
        // showing.
        CheckinResponse.CheckinModel model = (CheckinResponse.CheckinModel) bundle.getSerializable("checkin_model");
        return new CheckinDialog.Builder(getActivity()).create(model);
    }
}
