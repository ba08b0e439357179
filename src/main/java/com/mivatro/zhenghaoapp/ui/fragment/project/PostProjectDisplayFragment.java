/*
 * Lists the projects a member has posted, each row showing cover, name, posting time, review state
 * and a type badge, on top of OriginalDisplayFragment, which supplies pageNo and asks for the
 * empty-view type. requestData fetches entries through NetworkManager with the stored member id,
 * the adapter built in createDisplayAdapter renders them, and handleItemClick routes a tapped
 * entry by its review state and project type. Entries in the passed state open a detail screen;
 * all others reopen the matching release form with the entry's id and review state.
 */
package com.mivatro.zhenghaoapp.ui.fragment.project;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.activity.home.ChipDetailActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.ProjectDetailActivity;
import com.mivatro.zhenghaoapp.ui.activity.project.ReleaseChipActivity;
import com.mivatro.zhenghaoapp.ui.activity.project.ReleaseProjectActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.OriginalDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import java.util.List;

/**
 * 个人发布项目Fragment
 */

public class PostProjectDisplayFragment extends OriginalDisplayFragment<ResultListModel.PostProjectResultListModel> {
    @Override
    protected void handleItemClick(ResultListModel.PostProjectResultListModel entry) {

        // equals is called on both strings, so an entry with a null shType or proType throws here.
        String shType = entry.getShType();
        String proType = entry.getProType();
        // Only SH_TYPE_PASS leads to a detail screen; any other review value goes to the
        // release-form branch below.
        if (shType.equals(Constants.SH_TYPE_PASS)) {
            Intent intent = new Intent();
            // Chip entries also carry their czType under chip_type, in addition to the id.
            if (proType.equals(Constants.PRO_TYPE_CHIP)) {
                intent.putExtra("chip_type",entry.getCzType());
                intent.setClass(getActivity(), ChipDetailActivity.class);
            } else {
                intent.setClass(getActivity(), ProjectDetailActivity.class);
            }
            // Both detail targets get the id under item_id, while the release forms below get it
            // under pro_id.
            intent.putExtra("item_id",entry.getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            if (proType.equals(Constants.PRO_TYPE_CHIP)) {
                intent.setClass(getActivity(), ReleaseChipActivity.class);
            } else {
                intent.setClass(getActivity(), ReleaseProjectActivity.class);
            }
            intent.putExtra("pro_id",entry.getId());
            // The review state goes with the id, so the release form receives the entry's current
            // state.
            intent.putExtra("sh_type",shType);
            startActivity(intent);
        }
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.PostProjectResultListModel> list) {
        return new DisplayAdapter<InnerViewHolder>(context, list) {

            @Override
            public void onBindViewHolder(InnerViewHolder holder, int position) {
                // The cover path is appended to a fixed base address; Glide ties the load to the
                // hosting activity's lifecycle.
                Glide.with(getActivity()).load("https://app.example/" + mDatas.get(position).getCoverImg()).into(holder.givProject);
                holder.tvProjcetName.setText(mDatas.get(position).getProName());
                // The add time is shown exactly as received, after the label, with no formatting.
                holder.tvSendTime.setText("发布时间:" + mDatas.get(position).getAddTime());

                // shType is parsed as a number (non-numeric text throws NumberFormatException) and
                // mapped: 1 shows the in-review text in the default color, 2 the approved text in
                // orange-yellow, 3 the rejected text in red; any other value leaves tvStatus
                // untouched.
                switch (Integer.valueOf(mDatas.get(position).getShType())) {
                    case 1:
                        holder.tvStatus.setText("审核中");
                        holder.tvStatus.setTextColor(getResources().getColor(R.color.default_text_color));
                        break;
                    case 2:
                        holder.tvStatus.setText("审核通过");
                        holder.tvStatus.setTextColor(getResources().getColor(R.color.orangeyellow));
                        break;
                    case 3:
                        holder.tvStatus.setText("审核未通过");
                        holder.tvStatus.setTextColor(Color.RED);
                        break;

                }
                // A proType of "1" shows company_project_right; any other number shows
                // chip_project_right.
                holder.ivProjectType.setImageResource(Integer.valueOf(mDatas.get(position).getProType()) == 1 ? R.drawable.company_project_right : R.drawable.chip_project_right);


            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView attaches the row itself.
                return inflater.inflate(R.layout.post_project_layout, parent, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View itemView, int viewType) {
                return new InnerViewHolder(itemView);
            }
        };
    }

    @Override
    protected void requestData() {
        // member_id falls back to -1 when nothing is stored; 12 and the inherited pageNo are
        // passed along with this fragment.
        NetworkManager.getInstance(getActivity()).doGetPostProject(this, Preferences.getDefaultPreferences(getActivity()).getLong("member_id", -1), 12, pageNo);

    }

    @Override
    protected int getEmptyViewType() {
        return SECOND_CONTENT_EMPTY;
    }


    /**
     * Fields stay package-private so the companion ViewBinder can assign them directly;
     * ButterKnife.bind in the constructor fills them once per inflated row.
     */
    public class InnerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.project_item_giv)
        ImageView givProject;
        @Bind(R.id.tv_project_name)
        TextView tvProjcetName;
        @Bind(R.id.tv_send_time)
        TextView tvSendTime;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.iv_project_type)
        ImageView ivProjectType;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
