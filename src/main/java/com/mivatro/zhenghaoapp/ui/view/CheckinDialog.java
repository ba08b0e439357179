/*
 * Builds a dialog shown near the top of the screen with checkinModel.getAccount() formatted into a
 * string resource and a horizontal list of check-in log entries. Builder.create styles the window,
 * inflates the content, fills the views from a CheckinModel and wires two buttons: one closes the
 * dialog and one opens IntegralDescActivity.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.response.CheckinResponse;
import com.mivatro.zhenghaoapp.ui.activity.mine.IntegralDescActivity;
import com.mivatro.zhenghaoapp.ui.adapter.CheckinAdapter;

import java.util.ArrayList;
import java.util.List;

public class CheckinDialog extends Dialog {

    public CheckinDialog(Context context) {
        super(context);
    }

    public CheckinDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context mContext;

        private TextView tvIntegral, tvMakeIntegral, tvLookAround;
        private RecyclerView recyclerView;
        private List<CheckinResponse.CheckinLogModel> mDatas;
        private CheckinAdapter mAdapter;
        private CheckinDialog dialog;

        public Builder(Context context) {
            this.mContext = context;
        }

        public CheckinDialog create(CheckinResponse.CheckinModel checkinModel) {
            dialog = new CheckinDialog(mContext, R.style.release_dialog_style);
            Window window = dialog.getWindow();
            // 关键是重力属性
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // 这个参数, 间距,
            WindowManager.LayoutParams lp = window.getAttributes();
            // With TOP gravity, lp.y is an offset down from the top edge, so this dimension sets
            // the gap above the dialog.
            lp.y = mContext.getResources().getDimensionPixelOffset(R.dimen.checkin_dialog_margin_top);
            window.setAttributes(lp);

            View view = LayoutInflater.from(mContext).inflate(R.layout.checkin_dialog_layout, null);
            // The content view fills the dialog window in both directions.
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            tvIntegral = (TextView) view.findViewById(R.id.checkin_integral_text);
            String integral = mContext.getResources().getString(R.string.checkin_integral);
            // String.format puts the account value into the format specifier of the
            // checkin_integral resource.
            integral = String.format(integral, checkinModel.getAccount());
            tvIntegral.setText(integral);

            recyclerView = (RecyclerView) view.findViewById(R.id.checkin_dialog_rv);
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            manager.setStackFromEnd(true); // 从末尾开始显示
            recyclerView.setLayoutManager(manager);

            mDatas = new ArrayList<>();
            // The log is copied into a new list for the adapter; a null log makes addAll throw
            // NullPointerException.
            mDatas.addAll(checkinModel.getLog());
            mAdapter = new CheckinAdapter(mContext, mDatas);
            recyclerView.setAdapter(mAdapter);

            tvLookAround = (TextView) view.findViewById(R.id.checkin_look_around);
            tvLookAround.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            tvMakeIntegral = (TextView) view.findViewById(R.id.checkin_make_integral);
            tvMakeIntegral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the description screen while leaving the dialog showing.
                    Intent intent = new Intent(mContext, IntegralDescActivity.class);
                    mContext.startActivity(intent);
                }
            });

            // Taps outside do not cancel the dialog; the back key keeps Dialog's default
            // behaviour.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
