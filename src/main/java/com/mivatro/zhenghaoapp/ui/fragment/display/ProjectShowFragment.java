/*
 * Shows a paged list of projects in one row layout and opens a project detail screen for a tapped
 * row. Each request goes through the network manager with three filter strings, the inherited page
 * number and PAGE_SIZE. onFilter replaces the filters and starts again from page 1. As in the chip
 * list, canRelease decides once, in onActivityCreated, whether a floating button that opens the
 * release screen is added to the container.
 */
package com.mivatro.zhenghaoapp.ui.fragment.display;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.activity.home.ProjectDetailActivity;
import com.mivatro.zhenghaoapp.ui.activity.project.ReleaseProjectActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProjectShowFragment extends OriginalDisplayFragment<ResultListModel.ProjectResultListModel> {
    /**
     * Filter values sent with every request. All three stay null until onFilter is first called.
     */
    private String iIdstr;
    private String pIdstr;
    private String cIdstr;
    /**
     * Saved under "can_release" in onSaveInstanceState and read back in onActivityCreated.
     */
    private boolean canRelease;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // canRelease is checked only here, so setCanRelease must run before the activity is
        // created. A fragment the framework made again gets it from its saved state.
        if (savedInstanceState != null) {
            canRelease = savedInstanceState.getBoolean("can_release");
        }
        if (canRelease) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // With attachToRoot true, inflate hands back containerView, so findViewById below
            // searches the whole container for the button.
            View contentView = inflater.inflate(R.layout.display_floating_button, containerView, true);
            CircleImageView ivFloating = (CircleImageView) contentView.findViewById(R.id.show_project_floating);
            ivFloating.setImageResource(R.drawable.go_project);
            ivFloating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ReleaseProjectActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    public void setCanRelease(boolean canRelease) {
        this.canRelease = canRelease;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("can_release", canRelease);
    }

    @Override
    protected void handleItemClick(ResultListModel.ProjectResultListModel entry) {
        Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
        intent.putExtra("item_id", entry.getProId());
        startActivity(intent);
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.ProjectResultListModel> dataList) {
        return new DisplayAdapter<InnerViewHolder>(context, dataList) {
            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                // Every row uses the same layout, so viewType is ignored here and in
                // createViewHolder.
                return inflater.inflate(R.layout.show_project_item, parent, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View itemView, int viewType) {
                return new InnerViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(InnerViewHolder holder, int position) {
                // The cover path is appended to a fixed base address, and Glide loads the image
                // into the rounded icon.
                Glide.with(mContext).load("https://app.sample.example/" + mDatas.get(position).getCoverimg())
                        .into(holder.ivIcon);
                holder.tvTitle.setText(mDatas.get(position).getProName());
                holder.tvContent.setText(mDatas.get(position).getContent());
                holder.tvCity.setText(mDatas.get(position).getCity());
                holder.tvIndustry.setText(mDatas.get(position).getIndustry());
                holder.tvStage.setText(mDatas.get(position).getProstage());
            }
        };
    }

    @Override
    protected void requestData() {
        NetworkManager.getInstance(getActivity()).doGetProjectDisplay(this, iIdstr, pIdstr, cIdstr, pageNo, PAGE_SIZE);
    }

    /**
     * Stores the new filters and resets pageNo to 1 before requesting, so the request is for the
     * first page of the new filter rather than the next page of the old one.
     */
    public void onFilter(String iIdstr, String pIdstr, String cIdstr) {
        this.iIdstr = iIdstr;
        this.pIdstr = pIdstr;
        this.cIdstr = cIdstr;
        pageNo = 1;
        requestData();
    }

    /**
     * Holder for show_project_item rows. It finds the six views once, so onBindViewHolder only
     * sets their content.
     */
    private class InnerViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivIcon;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvCity;
        private TextView tvIndustry;
        private TextView tvStage;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ivIcon = (RoundedImageView) itemView.findViewById(R.id.show_project_item_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.show_project_item_title);
            tvContent = (TextView) itemView.findViewById(R.id.show_project_item_content);
            tvCity = (TextView) itemView.findViewById(R.id.show_project_item_city);
            tvIndustry = (TextView) itemView.findViewById(R.id.show_project_item_industry);
            tvStage = (TextView) itemView.findViewById(R.id.show_project_item_stage);
        }
    }

}
