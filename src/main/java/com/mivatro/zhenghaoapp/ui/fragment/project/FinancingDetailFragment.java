/*
 * Shows one project's financing records as a paged vertical timeline on top of
 * OriginalDisplayFragment. requestData asks NetworkManager for page pageNo, 12 rows per page, of
 * the project whose id is in the fragment arguments under "proId". onResponse parses the JSON
 * reply with Gson, passes the project name and amount to the host activity through
 * OnProDataResultListener, and hands the record list to fitDatas for the adapter to draw. The
 * listener exists only if the host implements that interface when onAttach runs.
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
import com.mivatro.zhenghaoapp.model.response.ChipProjectDisplayResponse;
import com.mivatro.zhenghaoapp.ui.fragment.display.OriginalDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.SimpleDividerDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class FinancingDetailFragment extends OriginalDisplayFragment<ChipProjectDisplayResponse
        .FinancingDetailResultListModel> {


    @Override
    protected void handleItemClick(ChipProjectDisplayResponse.FinancingDetailResultListModel entry) {

    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List
            <ChipProjectDisplayResponse.FinancingDetailResultListModel> datas) {
        return new DisplayAdapter<FinancingDetailInnerViewHolder>(context, datas) {
            @Override
            public void onBindViewHolder(FinancingDetailInnerViewHolder holder, int position) {
                // Styling depends only on position: with three rows, row 0 gets the yellow marker
                // and black line, row 1 the black marker and yellow line, and row 2 the black
                // marker and black line.
                holder.ivBg.setImageResource(position == 0 ? R.drawable.mine_pro_rect_round_yellow :
                        R.drawable.mine_pro_rect_round_black);
                holder.ivLineLine.setImageResource(position == 1 ? R.drawable
                        .mine_pro_progress_line_yellow : R.drawable.mine_pro_progress_line_black);
                // INVISIBLE rather than GONE keeps the line's space, so the first row stays
                // aligned with the rows below it.
                holder.ivLine.setVisibility(position==0?View.INVISIBLE:View.VISIBLE);    //设置第一个项目的指示最顶线为隐藏

                holder.tvTime.setText(mDatas.get(position).getFinishTime());
                holder.tvProvince.setText(mDatas.get(position).getContactsAddres());
                holder.tvName.setText(mDatas.get(position).getContactsName());
                // The %d format needs an integral amount; for example 5000 renders as 投资5000元.
                holder.tvMoney.setText(String.format("投资%d元",
                        mDatas.get(position).getAmount()));
            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.financing_detail_item, parent, false);
            }

            @Override
            public FinancingDetailInnerViewHolder createViewHolder(View itemView, int viewType) {
                return new FinancingDetailInnerViewHolder(itemView);
            }
        };
    }

    /**
     * Bundle.getLong gives 0 when "proId" is absent; this fragment is passed to NetworkManager as
     * the receiver of the reply.
     */
    @Override
    protected void requestData() {
        Bundle args = getArguments();
        long proId = args.getLong("proId");
        Log.d("FinancingDetailF", "handleItemClick: proId = " + proId);

        NetworkManager.getInstance(getActivity()).doGainMemProFinancing(this, proId,
                12, pageNo);
    }


    public class FinancingDetailInnerViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.iv_line_line)
        ImageView ivLineLine;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_bg)
        ImageView ivBg;
        @Bind(R.id.tv_province)
        TextView tvProvince;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.iv_line)
        View ivLine;

        public FinancingDetailInnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 添加一条空项目View的类型
     */
    @Override
    protected int getEmptyViewType() {
        return SECOND_CONTENT_EMPTY;
    }

    /**
     * Stays null unless the host context implements OnProDataResultListener, in which case
     * doCallBackAtActivity skips the report.
     */
    private OnProDataResultListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnProDataResultListener) {
            mListener = (OnProDataResultListener) context;
        }
    }

    public interface OnProDataResultListener {
        void setProContent(String proName, double amount);
    }


    /**
     * applyDimension scales 0 dp by the screen density, which gives 0 px at any density, so the
     * divider gets zero thickness with the greywhite colour.
     */
    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new SimpleDividerDecoration(getContext(), (int) TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()), getResources()
                .getColor(R.color.greywhite));
    }


    /**
     * Calls the base handler first and ignores requestCode; response must be the JSON text of a
     * ChipProjectDisplayResponse. The header goes to the activity before the list is checked, so
     * it is reported even when proFinancing or its resultList is null and fitDatas is skipped.
     */
    @Override
    public void onResponse(int requestCode, Object response) {
        super.onResponse(requestCode, response);
        String res = (String) response;
        Log.d("Original", "onResponse: " + response);
        Gson gson = new Gson();
        Type type = new TypeToken<ChipProjectDisplayResponse>() {
        }.getType();
        ChipProjectDisplayResponse bean = gson.fromJson(res, type);
        ChipProjectDisplayResponse.ProjectDisplayModel model = bean.getResult();


        doCallBackAtActivity(model);


        ChipProjectDisplayResponse.ProjectDisplayModel.ProFinancingBean financing =
                model.getProFinancing();
        if (financing != null) {
            List<ChipProjectDisplayResponse.FinancingDetailResultListModel> resultList =
                    financing.getResultList();
            if (resultList != null) {
                fitDatas(resultList);
            }
        }
    }

    /**
     * Accepts any Object but acts only on a ProjectDisplayModel, and only when onAttach captured a
     * listener; any other input is ignored.
     */
    @Override
    protected void doCallBackAtActivity(Object response) {
        if (response instanceof ChipProjectDisplayResponse.ProjectDisplayModel) {
            ChipProjectDisplayResponse.ProjectDisplayModel model = (ChipProjectDisplayResponse.ProjectDisplayModel) response;


            if (mListener != null) {
                mListener.setProContent(model.getProName(), model.getAmountNum());
            }
        }
    }
}
