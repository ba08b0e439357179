/*
 * Lists courses page by page, optionally narrowed by a filter string, and opens the course detail
 * screen for a tapped entry. The fragment is also a FilterCallback. onFilter stores the new
 * filter, resets pageNo to 1 and calls requestData, so the next fetch starts from the first page
 * with the filter applied. The same filter field is used by every later page request until it
 * changes. Rows show image, title, sponsor and add time.
 */
package com.mivatro.zhenghaoapp.ui.fragment.display;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.activity.common.FilterCallback;
import com.mivatro.zhenghaoapp.ui.activity.home.CourseDetailActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import java.util.List;

/**
 * 课程展示
 */
public class CourseDisplayFragment extends OriginalDisplayFragment<ResultListModel.CourseResultListModel> implements FilterCallback {
    /**
     * Null until onFilter is first called, so requests before that are sent with a null filter.
     */
    private String filter;
    @Override
    protected void handleItemClick(ResultListModel.CourseResultListModel entry) {
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        // The course id goes under "item_id", the same key CourseCommentFragment reads from its
        // own host intent.
        intent.putExtra("item_id", entry.getId());

        startActivity(intent);
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.CourseResultListModel> list) {
        return new DisplayAdapter<InnerViewHolder>(context, list) {
            @Override
            public void onBindViewHolder(InnerViewHolder holder, int position) {
                Glide.with(mContext).load("https://app.server.example/"+mDatas.get(position).getImgUrl()).into(holder.ivImage);
                holder.tvTitle.setText(mDatas.get(position).getTitle());
                // The content view shows the sponsor, not a description.
                holder.tvContent.setText(mDatas.get(position).getSponsor());
                holder.tvDate.setText(mDatas.get(position).getAddTime());

            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                // The ids in this layout use a roadshow prefix, and InnerViewHolder must match
                // them.
                return inflater.inflate(R.layout.course_display_item_layout, parent, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View view, int viewType) {
                return new InnerViewHolder(view);
            }
        };
    }

    @Override
    protected void requestData() {
        // Sends the current filter with every page, so a scroll after filtering stays inside the
        // filtered results.
        NetworkManager.getInstance(getActivity()).doGetCourseDisplay(this,filter,pageNo,PAGE_SIZE);
    }

    @Override
    public void onFilter(String filter) {
        this.filter= filter;
        // Reset first so the filtered request asks for page 1 and does not continue from the page
        // an earlier scroll had reached.
        pageNo = 1;
        // Fetches right away with the new filter, without waiting for a scroll.
        requestData();
    }

    private class InnerViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivImage;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvDate;

        public InnerViewHolder(View convertView) {
            super(convertView);
            // The cast requires roadshow_item_image to be a RoundedImageView in
            // course_display_item_layout.
            ivImage = (RoundedImageView) convertView.findViewById(R.id.roadshow_item_image);
            tvTitle = (TextView) convertView.findViewById(R.id.roadshow_item_title);
            tvContent = (TextView) convertView.findViewById(R.id.roadshow_item_content);
            tvDate = (TextView) convertView.findViewById(R.id.roadshow_item_date);
        }
    };
}
