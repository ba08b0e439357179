/*
 * Lists the dynamics of one project page by page and opens a detail screen for a tapped item. On
 * each requestData call, the project id is read from the host activity's intent extra "pro_id" and
 * sent to NetworkManager with the page. The fragment therefore depends on its activity being
 * started with that extra. Rows reuse activity_display_item_layout and show image, title, content
 * and add time.
 */
package com.mivatro.zhenghaoapp.ui.fragment.display;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.activity.home.BusinessDynamicDetailActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import java.util.List;

/**
 * 创业动态
 */

public class BusinessDynamicDisplayFragment extends OriginalDisplayFragment<ResultListModel.BusinessDynamicResultLstModel> {
    /**
     * Project id cached by the last requestData. It is -1 when the host intent has no "pro_id".
     */
    private long proId;
    @Override
    protected void handleItemClick(ResultListModel.BusinessDynamicResultLstModel entry) {
        Intent intent = new Intent(getActivity(), BusinessDynamicDetailActivity.class);
        // Only the dynamic's own id is added to the intent; proId is not.
        intent.putExtra("item_id", entry.getDyId());

        startActivity(intent);
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.BusinessDynamicResultLstModel> list) {
        return new DisplayAdapter<InnerViewHolder>(context, list) {
            @Override
            public void onBindViewHolder(InnerViewHolder holder, int position) {
                // The image path is relative, so it is joined to the server root before loading.
                Glide.with(mContext).load("https://app.server.example/"+mDatas.get(position).getDyImgUrl()).into(holder.ivIcon);
                holder.tvTitle.setText(mDatas.get(position).getDyTitle());
                holder.tvContent.setText(mDatas.get(position).getDyContent());
                holder.tvTime.setText(mDatas.get(position).getDyAddTime());
            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                // Shares the item layout of ActivityDisplayFragment, so InnerViewHolder looks up
                // the same four ids.
                return inflater.inflate(R.layout.activity_display_item_layout, parent, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View view, int viewType) {
                return new InnerViewHolder(view);
            }
        };
    }

    @Override
    protected void requestData() {
        // Read again before every page request. getLongExtra returns -1 when the extra is missing,
        // and that -1 is then sent as the project id.
        proId = getActivity().getIntent().getLongExtra("pro_id", -1);
        NetworkManager.getInstance(getActivity()).doGetBusinessDynamicDisplay(this,proId,pageNo,PAGE_SIZE);
    }

    /**
     * Same view lookups as the activity row: an icon, a title, content and a time.
     */
    private class InnerViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;

        public InnerViewHolder(View convertView) {
            super(convertView);
            ivIcon = (ImageView) convertView.findViewById(R.id.show_project_item_icon);
            tvTitle = (TextView) convertView.findViewById(R.id.show_project_item_title);
            tvContent = (TextView) convertView.findViewById(R.id.show_project_item_content);
            tvTime = (TextView) convertView.findViewById(R.id.show_project_item_time);
        }
    };
}
