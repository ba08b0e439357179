/*
 * Lists the dynamics of one project as rows of icon, title, content and add time, paged through
 * the base display fragment. requestData reads the project id from the host activity's "pro_id"
 * extra and asks NetworkManager for the current page. The adapter binds each entry of the
 * inherited mDatas into an InnerViewHolder whose views come from activity_display_item_layout. A
 * tap opens DynamicDetailActivity for the tapped entry and leaves this screen underneath.
 */
package com.mivatro.zhenghaoapp.ui.fragment.display;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.activity.home.DynamicDetailActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import java.util.List;

public class DynamicDisplayFragment extends OriginalDisplayFragment<ResultListModel.DynamicResultListModel> {
    /**
     * Project id from the "pro_id" extra, or -1 when that extra is absent.
     */
    private long proId;

    public DynamicDisplayFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void handleItemClick(ResultListModel.DynamicResultListModel entry) {
        Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
        // The detail screen receives the entry's dyId under "item_id". Unlike the course video
        // list, the current activity is not finished here.
        intent.putExtra("item_id", entry.getDyId());
        startActivity(intent);
    }
    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.DynamicResultListModel> datas) {
        return new DisplayAdapter<InnerViewHolder>(context, datas) {
            @Override
            public void onBindViewHolder(InnerViewHolder viewHolder, int position) {
                Glide.with(mContext).load("https://media.example/" + mDatas.get(position).getDyImgUrl()).into(viewHolder.ivIcon);
                viewHolder.tvTitle.setText(mDatas.get(position).getDyTitle());
                viewHolder.tvContent.setText(mDatas.get(position).getDyContent());
                viewHolder.tvTime.setText(mDatas.get(position).getDyAddTime());

            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
                return inflater.inflate(R.layout.activity_display_item_layout, viewGroup, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View itemView, int viewType) {
                return new InnerViewHolder(itemView);
            }
        };
    }

    private class InnerViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;


        public InnerViewHolder(View itemView) {
            super(itemView);
            // These show_project_item ids are the same ones HomeActivityFragment looks up in its
            // own row layout.
            ivIcon = (ImageView) itemView.findViewById(R.id.show_project_item_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.show_project_item_title);
            tvContent = (TextView) itemView.findViewById(R.id.show_project_item_content);
            tvTime = (TextView) itemView.findViewById(R.id.show_project_item_time);
        }
    }

    @Override
    protected void requestData() {
        Intent intent = getActivity().getIntent();
        proId = intent.getLongExtra("pro_id", -1);
        // Sends this fragment, the project id and the inherited pageNo and PAGE_SIZE to
        // NetworkManager.
        NetworkManager.getInstance(getActivity()).doGetDynamicDisplay(this, proId, pageNo, PAGE_SIZE);
    }
}
