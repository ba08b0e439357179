/*
 * Shows the home screen's activities as rows of image, title, content and add time, paged through
 * the base display fragment. onActivityCreated sets a white list background and switches off pull
 * refresh and nested scrolling on the list. loadMore hands a StickyScrollView load-more listener
 * to the list. requestData asks NetworkManager for the page given by pageNo alone, and a tap opens
 * ActivityDetailActivity for the tapped activity.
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
import com.mivatro.zhenghaoapp.model.response.HomeActivityResponse;
import com.mivatro.zhenghaoapp.ui.activity.home.ActivityDetailActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.sticky.ui.StickyScrollView;

import java.util.List;

public class HomeActivityFragment extends OriginalDisplayFragment<HomeActivityResponse.HomeActivityModel> {

    /**
     * Factory taking no arguments: this fragment reads no intent extras, unlike the project and
     * course lists.
     */
    public static HomeActivityFragment newInstance() {
        return new HomeActivityFragment();
    }

    public HomeActivityFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        // Pull refresh and nested scrolling are both turned off. With nested scrolling disabled,
        // the list does not dispatch nested scroll events to a scrolling parent.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Returns null, so no item decoration is supplied from here.
        return null;
    }

    @Override
    protected void handleItemClick(HomeActivityResponse.HomeActivityModel entry) {
        Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
        // The activity's acId goes under "item_id", the same key the other lists use for their
        // detail screens.
        intent.putExtra("item_id", entry.getAcId());
        startActivity(intent);
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<HomeActivityResponse.HomeActivityModel> datas) {
        return new DisplayAdapter<InnerViewHolder>(context, datas) {
            @Override
            public void onBindViewHolder(InnerViewHolder viewHolder, int position) {

                Glide.with(mContext).load("https://media.example/" + mDatas.get(position).getAcImgUrl()).into(viewHolder.ivIcon);
                viewHolder.tvTitle.setText(mDatas.get(position).getAcTitle());
                viewHolder.tvContent.setText(mDatas.get(position).getAcContent());
                viewHolder.tvTime.setText(mDatas.get(position).getAcAddTime());
            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
                return inflater.inflate(R.layout.home_activity_item_layout, viewGroup, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View itemView, int viewType) {
                return new InnerViewHolder(itemView);
            }
        };
    }

    @Override
    protected void requestData() {
        // Only pageNo is passed; no page size or id comes from this fragment.
        NetworkManager.getInstance(getActivity()).doGetHomeActivity(this, pageNo);
    }


    private class InnerViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivIcon;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;

        public InnerViewHolder(View itemView) {
            super(itemView);
            // Uses the same show_project_item ids as DynamicDisplayFragment. The icon is cast to
            // RoundedImageView, so home_activity_item_layout must declare that view as one.
            ivIcon = (RoundedImageView) itemView.findViewById(R.id.show_project_item_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.show_project_item_title);
            tvContent = (TextView) itemView.findViewById(R.id.show_project_item_content);
            tvTime = (TextView) itemView.findViewById(R.id.show_project_item_time);
        }
    }

    /**
     * Passes the given StickyScrollView check listener straight to the list's own loadMore.
     */
    public void loadMore(StickyScrollView.CheckLoadMoreListener checkLoadListener) {
        recyclerView.loadMore(checkLoadListener);
    }
}
