/*
 * Builds a centered dialog holding a single delete text. The Builder inflates the layout at a
 * fixed width and forwards taps on that text, together with the dialog, to an
 * OnDeleteClickListener.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;

public class CollectDeleteDialog extends Dialog {

    public CollectDeleteDialog(Context context) {
        super(context);
    }

    public CollectDeleteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context mContext;
        private OnDeleteClickListener mListener;
        private CollectDeleteDialog mDialog;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setOnDeleteClickListener(OnDeleteClickListener listener) {
            this.mListener = listener;
            return this;
        }

        public CollectDeleteDialog create() {
            mDialog = new CollectDeleteDialog(mContext, R.style.release_dialog_style);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.collect_delete_layout, null, false);
            int widthPixels = mContext.getResources().getDimensionPixelOffset(R.dimen.collect_delete_layout_width);
            // The width comes from the collect_delete_layout_width dimension, while the height
            // matches the parent.
            mDialog.addContentView(view, new ViewGroup.LayoutParams(widthPixels, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView tvDelete = (TextView) view.findViewById(R.id.collect_delete);

            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mListener is read at tap time, so a listener set after create still applies,
                    // and with none set the tap does nothing. The dialog is not dismissed here;
                    // the listener receives it to close it itself.
                    if (mListener != null) {
                        mListener.onDeleteClick(mDialog);
                    }
                }
            });

            // Taps outside the content cancel the dialog.
            mDialog.setCanceledOnTouchOutside(true);
            return mDialog;
        }
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(DialogInterface dialog);
    }
}
