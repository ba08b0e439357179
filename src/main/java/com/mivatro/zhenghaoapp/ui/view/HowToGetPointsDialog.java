/*
 * Dialog fragment that shows an explanation text with a close icon. setAccExplain can be called
 * before or after the dialog view exists. It always stores the text and also updates tvContent
 * once the view is built, while onCreateDialog applies whatever text is stored.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;

/**
 * 如何获取积分对话框
 */
public class HowToGetPointsDialog extends DialogFragment implements View.OnClickListener {

    TextView tvContent;

    /**
     * Shown as an empty text if setAccExplain is never called.
     */
    String accExplain="";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.release_dialog_style);
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.how_to_get_ponits_window,null);
        ImageView btnCancel = (ImageView)contentView.findViewById(R.id.get_points_dialog_cancel);
        tvContent = (TextView)contentView.findViewById(R.id.tv_content);
        btnCancel.setOnClickListener(this);
        tvContent.setText(accExplain);
        dialog.setContentView(contentView);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.get_points_dialog_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Returns this so the text can be set in the same expression that creates the fragment.
     */
    public HowToGetPointsDialog setAccExplain(String accExplain) {
        this.accExplain = accExplain;
        if(tvContent != null){
            tvContent.setText(accExplain);
        }
        return this;
    }
}
