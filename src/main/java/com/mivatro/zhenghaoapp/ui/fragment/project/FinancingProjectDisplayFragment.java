/*
 * Lists the financing projects of the member whose id is stored under member_id as cards, and
 * opens a detail screen for the one tapped. requestData asks NetworkManager for page pageNo, 12
 * per page, and the reply is handled by OriginalDisplayFragment because onResponse is not
 * overridden here. Each card shows a cover image, name, description and a type icon, and a tap
 * starts FinancingDetailActivity carrying the project id.
 */
package com.mivatro.zhenghaoapp.ui.fragment.project;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.activity.mine.FinancingDetailActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.OriginalDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import java.util.List;

/**
 * 融资项目展示Fragment
 */

public class FinancingProjectDisplayFragment extends OriginalDisplayFragment<ResultListModel
        .MineFinancingResultListModel> {

    /**
     * The id travels as a long extra under "proId", the same key the detail fragments read from
     * their arguments.
     */
    @Override
    protected void handleItemClick(ResultListModel.MineFinancingResultListModel entry) {
        Intent intent = new Intent(getActivity(), FinancingDetailActivity.class);
        long proId = entry.getId();
        Log.d("FinancingDisplay", "handleItemClick: proId = " + proId);
        intent.putExtra("proId", proId);
        getActivity().startActivity(intent);
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel
            .MineFinancingResultListModel> datas) {
        return new DisplayAdapter<FinancingInnerViewHolder>(context, datas) {
            @Override
            public void onBindViewHolder(FinancingInnerViewHolder holder, int position) {
                // The cover path is appended to a fixed base address, so getCoverImg must return a
                // relative path; Glide loads the image asynchronously into givProject.
                Glide.with(getActivity()).load("https://app.example/" + mDatas.get(position)
                        .getCoverImg()).into(holder.givProject);
                holder.tvProjcetName.setText(mDatas.get(position).getProName());
                holder.tvProjectDes.setText(mDatas.get(position).getContent());
                // A proType equal to 1 selects the company icon, and any other value, for example
                // 2, selects the chip icon; Integer.valueOf throws NumberFormatException if a text
                // proType is not a number.
                holder.ivProjectType.setImageResource(Integer.valueOf(mDatas.get(position)
                        .getProType()) == 1 ? R.drawable.company_project_right : R.drawable
                        .chip_project_right);
            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.mine_join_project_layout, parent, false);
            }

            @Override
            public FinancingInnerViewHolder createViewHolder(View itemView, int viewType) {
                return new FinancingInnerViewHolder(itemView);
            }
        };
    }

    @Override
    protected void requestData() {
        // member_id defaults to -1 when nothing is stored, and that value is still sent in the
        // request.
        NetworkManager.getInstance(getActivity()).doGetFinancingProject(this, Preferences
                .getDefaultPreferences(getActivity()).getLong("member_id", -1), 12, pageNo);
    }

    /**
     * 添加一条空项目View的类型
     */
    @Override
    protected int getEmptyViewType() {
        return SECOND_CONTENT_EMPTY;
    }

    public class FinancingInnerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.project_item_giv)
        ImageView givProject;
        @Bind(R.id.tv_project_name)
        TextView tvProjcetName;
        @Bind(R.id.iv_project_type)
        ImageView ivProjectType;
        @Bind(R.id.tv_project_descript)
        TextView tvProjectDes;

        public FinancingInnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
