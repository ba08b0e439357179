/*
 * Shows one project's investment records as a paged timeline, the counterpart of
 * FinancingDetailFragment for investments. requestData fetches page pageNo, 12 per page, for the
 * project id passed in the arguments under "proId". onResponse parses the JSON reply, reports the
 * project name and a whole-number amount to an activity implementing
 * OnProInvestementDataResultListener, and hands the record list to fitDatas. The adapter then
 * draws each record as a timeline row showing its time and amount.
 */
package com.mivatro.zhenghaoapp.ui.fragment.project;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.response.InvestmentProjectDisplayResponse;
import com.mivatro.zhenghaoapp.ui.fragment.display.OriginalDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.SimpleDividerDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class InvestmentDetailFragment extends OriginalDisplayFragment<InvestmentProjectDisplayResponse
        .InvestmentDetailResultListModel> {


    @Override
    protected void handleItemClick(InvestmentProjectDisplayResponse.InvestmentDetailResultListModel entry) {

    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List
            <InvestmentProjectDisplayResponse.InvestmentDetailResultListModel> datas) {
        return new DisplayAdapter<InvestmentDetailInnerViewHolder>(context, datas) {
            @Override
            public void onBindViewHolder(InvestmentDetailInnerViewHolder holder, int position) {
                // The position rules match the financing timeline: row 0 gets the yellow marker
                // and a hidden top line, row 1 the yellow connecting line, and every later row is
                // all black.
                holder.ivBg.setImageResource(position == 0 ? R.drawable.mine_pro_rect_round_yellow :
                        R.drawable.mine_pro_rect_round_black);
                holder.ivLineLine.setImageResource(position == 1 ? R.drawable
                        .mine_pro_progress_line_yellow : R.drawable.mine_pro_progress_line_black);
                holder.ivLine.setVisibility(position==0?View.INVISIBLE:View.VISIBLE);
                holder.tvTime.setText(mDatas.get(position).getFinishTime());
                // %.2f needs a floating amount and always shows two decimals, so 12.5 becomes
                // 12.50; the decimal separator follows the default locale.
                holder.tvPoints.setText(String.format("%.2f", mDatas.get(position).getAmount()));


            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.investment_detail_item, parent, false);
            }

            @Override
            public InvestmentDetailInnerViewHolder createViewHolder(View itemView, int viewType) {
                return new InvestmentDetailInnerViewHolder(itemView);
            }
        };
    }

    @Override
    protected void requestData() {
        // getLong returns 0 if "proId" is missing from the arguments.
        Bundle args = getArguments();
        NetworkManager.getInstance(getActivity()).doGainMemProInvestment(this, args
                .getLong("proId"), 12, pageNo);
    }

    /**
     * 添加一条空项目View的类型
     */
    @Override
    protected int getEmptyViewType() {
        return SECOND_CONTENT_EMPTY;
    }


    /**
     * ButterKnife.bind fills its fields from the ids used in its ViewBinder as soon as the holder
     * is constructed.
     */
    public class InvestmentDetailInnerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_line_line)
        ImageView ivLineLine;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_bg)
        ImageView ivBg;
        @Bind(R.id.tv_points)
        TextView tvPoints;
        @Bind(R.id.iv_line)
        View ivLine;

        public InvestmentDetailInnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Null unless the host context implements the interface; onResponse then skips the report.
     */
    private OnProInvestementDataResultListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnProInvestementDataResultListener) {
            mListener = (OnProInvestementDataResultListener) context;
        }
    }

    public interface OnProInvestementDataResultListener {
        void setProContent(String proName, long amount);
    }


    /**
     * 0 dp converts to 0 px at any density, so the divider is given zero thickness with the
     * greywhite colour.
     */
    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new SimpleDividerDecoration(getContext(), (int) TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()), getResources()
                .getColor(R.color.greywhite));
    }


    /**
     * The listener is called directly here rather than through doCallBackAtActivity; requestCode
     * is ignored, and response must be the JSON text of an InvestmentProjectDisplayResponse.
     */
    @Override
    public void onResponse(int requestCode, Object response) {
        super.onResponse(requestCode, response);
        String res = (String) response;
        Log.d("Original", "onResponse: " + response);
        Gson gson = new Gson();
        Type type = new TypeToken<InvestmentProjectDisplayResponse>() {}.getType();
        InvestmentProjectDisplayResponse bean = gson.fromJson(res, type);
        InvestmentProjectDisplayResponse.ProjectDisplayModel model = bean.getResult();
        if (mListener != null) {
            // The (long) cast matches the listener's parameter; a fractional amount such as 1999.9
            // would be reported as 1999.
            mListener.setProContent(model.getProName(), (long) model.getAmountNum());
        }


        // A missing proInvestment or resultList leaves fitDatas uncalled, but the header has
        // already been reported by then.
        InvestmentProjectDisplayResponse.ProjectDisplayModel.ProInvestmentBean investment =
                model.getProInvestment();
        if (investment != null) {
            List<InvestmentProjectDisplayResponse.InvestmentDetailResultListModel> resultList =
                    investment.getResultList();
            if (resultList != null) {
                fitDatas(resultList);
            }
        }
    }


}
