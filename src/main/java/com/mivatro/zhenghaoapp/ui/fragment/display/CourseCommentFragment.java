/*
 * Lists the comments left on one course page by page and goes back to that course's detail screen
 * when any comment is tapped. requestData reads the course id from the host activity's intent
 * extra "item_id" and keeps it in coursesId. handleItemClick reuses that field, so it relies on
 * requestData having run first. Each row shows the commenter's avatar, name, time and comment
 * text.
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
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.activity.home.CourseDetailActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 课程留言列表
 */

public class CourseCommentFragment extends OriginalDisplayFragment<ResultListModel.CommentResultListModel> {
    /**
     * Course id from the host intent. It is -1 when the intent has no "item_id", and 0 until
     * requestData first runs.
     */
    private long coursesId;
    @Override
    protected void handleItemClick(ResultListModel.CommentResultListModel entry) {
        // The tapped comment itself is not used. Every row leads to the same course, the one in
        // coursesId.
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        intent.putExtra("item_id", coursesId);
        startActivity(intent);
        // Finishing this activity after starting the detail removes it from the back stack, so
        // pressing back on the detail does not return here.
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.CommentResultListModel> list) {
        return new DisplayAdapter<InnerViewHolder>(context, list) {

            @Override
            public void onBindViewHolder(InnerViewHolder holder, final int position) {
                // The member's avatar path is joined to the server root, and CircleImageView shows
                // it cropped to a circle.
                Glide.with(mContext).load("https://app.server.example/"+mDatas.get(position).getMemImg()).into(holder.ivImage);
                holder.tvName.setText(mDatas.get(position).getMemName());
                holder.tvTime.setText(mDatas.get(position).getAddTime());
                holder.tvContent.setText(mDatas.get(position).getContent());

            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.course_comment_item, parent, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View view, int viewType) {
                return new InnerViewHolder(view);
            }
        };
    }

    @Override
    protected void requestData() {
        // Read again on every page request, so each page asks for the course the host intent
        // currently names.
        coursesId = getActivity().getIntent().getLongExtra("item_id",-1);
        NetworkManager.getInstance(getActivity()).doGetCourseCommentDisplay(this,coursesId,pageNo,PAGE_SIZE);
    }

    /**
     * Looks up the avatar, name, time and content views of course_comment_item once per holder.
     */
    private class InnerViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView ivImage;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvContent;

        public InnerViewHolder(View viewItem) {
            super(viewItem);
            ivImage = (CircleImageView)viewItem.findViewById(R.id.course_comment_item_image);
            tvName = (TextView) viewItem.findViewById(R.id.course_comment_item_name);
            tvTime = (TextView) viewItem.findViewById(R.id.course_comment_item_time);
            tvContent = (TextView) viewItem.findViewById(R.id.course_comment_item_content);
        }
    }
}
