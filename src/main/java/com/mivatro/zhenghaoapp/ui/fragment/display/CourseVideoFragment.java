/*
 * Shows the videos of one course as a two-column grid of thumbnail, title and add time, paged
 * through the base display fragment. requestData reads the course id from the host activity's
 * intent. It then asks NetworkManager for the page set by the inherited pageNo and PAGE_SIZE,
 * passing this fragment along. The adapter from createDisplayAdapter binds each entry of the
 * inherited mDatas list into an InnerViewHolder. A tap opens CourseDetailActivity for the tapped
 * entry.
 */
package com.mivatro.zhenghaoapp.ui.fragment.display;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.activity.home.CourseDetailActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import java.util.List;

public class CourseVideoFragment extends OriginalDisplayFragment<ResultListModel.VideoResultListModel> {
    /**
     * Course id from the "item_id" intent extra, or -1 when that extra is absent.
     */
    private long coursesId;

    public CourseVideoFragment() {
    }

    @Override
    protected void handleItemClick(ResultListModel.VideoResultListModel entry) {
        // The entry's own id goes under "item_id", the same key requestData reads. The current
        // activity is then finished, so the new screen replaces it instead of stacking on top of
        // it.
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        intent.putExtra("item_id", entry.getId());
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two spans, vertical, not reversed. Positions 0 and 1 share the first row, 2 and 3 the
        // second, and so on.
        return new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Returns null, so no item decoration is supplied from here.
        return null;
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.VideoResultListModel> datas) {
        return new DisplayAdapter<InnerViewHolder>(context, datas) {
            @Override
            public void onBindViewHolder(InnerViewHolder viewHolder, int position) {
                Glide.with(mContext).load("https://media.example/" + mDatas.get(position).getImgUrl()).into(viewHolder.ivImage);
                viewHolder.tvTitle.setText(mDatas.get(position).getTitle());
                viewHolder.tvTime.setText(mDatas.get(position).getAddTime());

            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
                return inflater.inflate(R.layout.course_video_item, viewGroup, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View itemView, int viewType) {
                return new InnerViewHolder(itemView);
            }
        };
    }

    private class InnerViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView ivImage;
        private TextView tvTitle;
        private TextView tvTime;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ivImage = (RoundedImageView) itemView.findViewById(R.id.course_video_item_image);
            tvTitle = (TextView) itemView.findViewById(R.id.course_video_item_title);
            tvTime = (TextView) itemView.findViewById(R.id.course_video_item_time);
        }
    }

    @Override
    protected void requestData() {
        Intent intent = getActivity().getIntent();
        // Read again on every request, so each page uses the id the host activity was started
        // with.
        coursesId = intent.getLongExtra("item_id", -1);
        NetworkManager.getInstance(getActivity()).doGetCourseVideoDisplay(this, coursesId, pageNo, PAGE_SIZE);
    }
}
