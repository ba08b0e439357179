/*
 * Shows, as a paged list, the investment projects of the member whose id is stored under
 * member_id, on top of OriginalDisplayFragment, which supplies pageNo and asks for the empty-view
 * type. requestData fetches entries through NetworkManager, createDisplayAdapter supplies an
 * adapter that inflates one row per entry and fills it from the entry at that position, and
 * handleItemClick opens the detail screen for a tapped entry. Rows are held by
 * InvestementInnerViewHolder, whose views ButterKnife binds when the holder is built.
 */
package com.mivatro.zhenghaoapp.ui.fragment.project;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.mivatro.zhenghaoapp.ui.activity.mine.InvestmentDetailActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.OriginalDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import java.util.List;

/**
 * 个人投资项目Fragment
 */

public class InvestmentProjectDisplayFragment extends OriginalDisplayFragment<ResultListModel.MineFinancingResultListModel> {
    @Override
    protected void handleItemClick(ResultListModel.MineFinancingResultListModel entry) {
        // Only the entry id travels to InvestmentDetailActivity, under the extra key proId.
        Intent intent = new Intent(getActivity(), InvestmentDetailActivity.class);
        intent.putExtra("proId",entry.getId());
        getActivity().startActivity(intent);
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.MineFinancingResultListModel> list) {
        // mDatas, read in onBindViewHolder, is the entry list held by the inherited
        // DisplayAdapter.
        return new DisplayAdapter<InvestementInnerViewHolder>(context, list) {
            @Override
            public void onBindViewHolder(InvestementInnerViewHolder holder, int position) {
                // The cover path is appended to a fixed base address, and Glide is tied to the
                // hosting activity, so the load follows that activity's lifecycle.
                Glide.with(getActivity()).load("https://app.example/" + mDatas.get(position).getCoverImg()).into(holder.givProject);
                holder.tvProjcetName.setText(mDatas.get(position).getProName());
                holder.tvProjectDes.setText(mDatas.get(position).getContent());
                // proType is parsed as a number, so a non-numeric string throws
                // NumberFormatException; "1" selects company_project_right and any other number,
                // such as "2", selects chip_project_right.
                holder.ivProjectType.setImageResource(Integer.valueOf(mDatas.get(position).getProType()) == 1 ? R.drawable.company_project_right : R.drawable.chip_project_right);


            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView adds the row itself; passing
                // parent still lets the row's layout params be resolved.
                return inflater.inflate(R.layout.mine_join_project_layout, parent, false);
            }

            @Override
            public InvestementInnerViewHolder createViewHolder(View itemView, int viewType) {
                return new InvestementInnerViewHolder(itemView);
            }
        };
    }

    @Override
    protected void requestData() {
        // member_id falls back to -1 when nothing is stored; 12 and the inherited pageNo are
        // passed along with this fragment.
        NetworkManager.getInstance(getActivity()).doGetInvestmentProject(this, Preferences.getDefaultPreferences(getActivity()).getLong("member_id", -1), 12, pageNo);

    }

    @Override
    protected int getEmptyViewType() {
        return SECOND_CONTENT_EMPTY;
    }

    /**
     * Inner, not static, so each holder keeps a reference to the fragment; the fields stay
     * package-private because the companion ViewBinder assigns them directly.
     */
    public class InvestementInnerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.project_item_giv)
        ImageView givProject;
        @Bind(R.id.tv_project_name)
        TextView tvProjcetName;
        @Bind(R.id.iv_project_type)
        ImageView ivProjectType;
        @Bind(R.id.tv_project_descript)
        TextView tvProjectDes;

        public InvestementInnerViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per inflated row, so the fields are set before onBindViewHolder
            // fills them.
            ButterKnife.bind(this, itemView);
        }
    }
}
