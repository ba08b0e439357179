/*
 * Shows a paged list of roadshows of type "1" and opens the roadshow detail screen for a tapped
 * row. The same "1" is sent in requestData and as the detail extra, so the list and the detail
 * screen ask for the same kind. The review list differs only in using "2" and its own row layout.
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
import com.mivatro.zhenghaoapp.ui.activity.home.RoadshowDetailActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import java.util.List;

public class RoadshowNoticeFragment extends OriginalDisplayFragment<ResultListModel.RoadshowResultListModel> {
    @Override
    protected void handleItemClick(ResultListModel.RoadshowResultListModel entry) {
        Intent intent = new Intent(getActivity(), RoadshowDetailActivity.class);
        intent.putExtra("item_id", entry.getId());
        // Must match the "1" in requestData, so the detail screen opens with the same type the
        // list was loaded with.
        intent.putExtra("raodshow_type", "1");
        startActivity(intent);
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.RoadshowResultListModel> dataList) {
        return new DisplayAdapter<InnerViewHolder>(context, dataList) {
            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.roadshow_display_item_layout, parent, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View itemView, int viewType) {
                return new InnerViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(InnerViewHolder holder, int position) {
                // The image path is appended to a fixed base address. The content line shows the
                // item's getTdName value and the date line shows its start time.
                Glide.with(mContext).load("https://app.sample.example/" + mDatas.get(position).getImgUrl())
                        .into(holder.ivImage);
                holder.tvTitle.setText(mDatas.get(position).getTitle());
                holder.tvContent.setText(mDatas.get(position).getTdName());
                holder.tvDate.setText(mDatas.get(position).getStartTime());
            }
        };
    }

    @Override
    protected void requestData() {
        // Asks for type "1" with the inherited page number and page size.
        NetworkManager.getInstance(getActivity()).doGetRoadshowDisplay(this, "1", pageNo, PAGE_SIZE);
    }

    /**
     * Holder that finds the image, title, content and date views once per row view.
     */
    private class InnerViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivImage;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvDate;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ivImage = (RoundedImageView) itemView.findViewById(R.id.roadshow_item_image);
            tvTitle = (TextView) itemView.findViewById(R.id.roadshow_item_title);
            tvContent = (TextView) itemView.findViewById(R.id.roadshow_item_content);
            tvDate = (TextView) itemView.findViewById(R.id.roadshow_item_date);
        }
    }
}
