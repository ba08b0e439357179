/*
 * Shows a paged list of activity entries and opens a detail screen for the tapped entry. As a
 * subclass of OriginalDisplayFragment it fills in three hooks. requestData asks NetworkManager for
 * the current page. The adapter from createDisplayAdapter binds each entry's image, title, content
 * and add time into a row. handleItemClick passes the entry's id on. InnerViewHolder looks up the
 * row views once, so binding only has to set values.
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
import com.mivatro.zhenghaoapp.ui.activity.home.ActivityDetailActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import java.util.List;

/**
 * 活动展示
 */

public class ActivityDisplayFragment extends OriginalDisplayFragment<ResultListModel.ActivityResultListModel> {
    @Override
    protected void handleItemClick(ResultListModel.ActivityResultListModel entry) {
        // The id is passed under the key "item_id", the same key each list fragment in this
        // package uses for its detail screen.
        Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
        intent.putExtra("item_id", entry.getAcId());
        startActivity(intent);
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.ActivityResultListModel> list) {
        return new DisplayAdapter<InnerViewHolder>(context, list) {
            @Override
            public void onBindViewHolder(InnerViewHolder holder, final int position) {
                // The model holds an image path relative to the server, so the path is joined to
                // the server root before Glide loads it. Glide.with(mContext) ties the load to
                // that context's lifecycle.
                Glide.with(mContext).load("https://app.server.example/"+mDatas.get(position).getAcImgUrl()).into(holder.ivIcon);
                holder.tvTitle.setText(mDatas.get(position).getAcTitle());
                holder.tvContent.setText(mDatas.get(position).getAcContent());
                holder.tvTime.setText(mDatas.get(position).getAcAddTime());
            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView attaches the row itself. The parent
                // is still passed so the layout's own width and height parameters are kept.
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
        // pageNo comes from the base fragment and PAGE_SIZE fixes the number of rows per page.
        // This fragment is passed along with the request.
        NetworkManager.getInstance(getActivity()).doGetActivityDisplay(this, pageNo, PAGE_SIZE);
    }

    /**
     * Holds the four views of activity_display_item_layout, whose ids share the show_project
     * prefix used by the other item layouts.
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
