/*
 * A dialog built through its nested Builder. The caller may set a RecyclerView adapter; create()
 * then inflates the footer layout into a themed dialog placed at the top of the screen. It also
 * wires the cancel icon to dismiss, binds the adapter to the list, and returns the dialog without
 * showing it.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;

/**
 * Description: Dialog
 */

public class DetailFooterDialog extends Dialog {

    public DetailFooterDialog(Context context) {
        super(context);
    }

    public DetailFooterDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the context and adapter until create() runs. setAdapter returns the builder for
     * chaining and must be called before create() to have any effect.
     */
    public static class Builder {

        private boolean isShowTips;

        private DetailFooterDialog dialog;
        private ImageView ivCancel;
        private TextView tvConfirm, tvTips;
        private RecyclerView recyclerView;
        private Context mContext;
        private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            mAdapter = adapter;
            return this;
        }


        public DetailFooterDialog create() {
            dialog = new DetailFooterDialog(mContext, R.style.release_dialog_style);
            // Places the window at the top, centred horizontally, instead of the default position.
            dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.detail_footer_dialog, null, false);
            // Added with MATCH_PARENT in both directions, so the inflated layout fills the dialog
            // window.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView ivCancel = (ImageView) layout.findViewById(R.id.footer_dialog_cancel);
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            TextView tvConfirm = (TextView) layout.findViewById(R.id.footer_dialog_confirm);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            tvTips = (TextView) layout.findViewById(R.id.footer_dialog_tips);
            recyclerView = (RecyclerView) layout.findViewById(R.id.footer_dialog_rv);
            // Without an adapter the list stays empty; an adapter set after create() is never
            // applied to this list.
            if (mAdapter != null) {
                recyclerView.setAdapter(mAdapter);
            }

            // Touching outside the dialog also cancels it, in addition to the cancel icon.
            dialog.setCanceledOnTouchOutside(true);

            return dialog;
        }
    }

}
