/*
 * Lists check-in log entries, picking a layout for each entry from its log state. getItemViewType
 * maps state 1 to the checked-in type and every other state to the not-checked-in type, and
 * onCreateViewHolder turns that type into a layout resource. Both layouts must contain the
 * checkin_item_text view, because one holder class looks it up for either type and binding only
 * sets its date text.
 */
package com.mivatro.zhenghaoapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.response.CheckinResponse;

import java.util.List;

public class CheckinAdapter extends RecyclerView.Adapter<CheckinAdapter.InnerViewHolder>  {

    private static final int VIEW_TYPE_CHECKIN = 1;
    private static final int VIEW_TYPE_NOT_CHECKIN = 2;
    private static final int LOG_STATE_CHECK_IN = 1; //签到
    private static final int LOG_STATE_NOT_CHECK_IN = 2; //没有签到
    private Context mContext;
    /**
     * Owned by the caller; the adapter reads it by position and does not change it.
     */
    private List<CheckinResponse.CheckinLogModel> mDatas;

    public CheckinAdapter(Context context, List<CheckinResponse.CheckinLogModel> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(getLayoutResId(viewType), parent, false);
        return new InnerViewHolder(view);
    }

    private int getLayoutResId(int viewType) {
        if (viewType == VIEW_TYPE_CHECKIN)
            return R.layout.checkin_item_layout;
        return R.layout.not_checkin_item_layout;
    }

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position) {
        holder.tvDate.setText(mDatas.get(position).getDate());
    }


    @Override
    public int getItemViewType(int position) {
        return transViewType(mDatas.get(position).getLogState());
    }

    /**
     * A state of 2, or any unknown value, falls through the switch to the not-checked-in type.
     */
    private int transViewType(int logState) {
        switch (logState) {
            case LOG_STATE_CHECK_IN:
                return VIEW_TYPE_CHECKIN;
        }
        return VIEW_TYPE_NOT_CHECKIN;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class InnerViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        public InnerViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.checkin_item_text);
        }
    }
}
