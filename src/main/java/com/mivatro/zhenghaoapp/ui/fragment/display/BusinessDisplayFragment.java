/*
 * Lists business entries page by page and opens the dream-sail detail screen for a tapped entry.
 * requestData fetches pages through NetworkManager with Constants.DREAMSAIL_TYPE_BUSINESS as the
 * category. The adapter fills each row with a cover image, name, content and a formatted visit
 * count. handleItemClick sends the entry id together with that same type constant. The list and
 * its detail screen therefore stay on one category.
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
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.activity.home.DreamSailDetailActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import java.util.List;

/**
 * 创业梦想
 */

public class BusinessDisplayFragment extends OriginalDisplayFragment<ResultListModel.BusinessResultListModel> {

    @Override
    protected void handleItemClick(ResultListModel.BusinessResultListModel entry) {
        // Besides the id, the type constant goes along under "dreamsail_type". It matches the
        // category this list is fetched with in requestData.
        Intent intent = new Intent(getActivity(), DreamSailDetailActivity.class);
        intent.putExtra("item_id", entry.getEhId());
        intent.putExtra("dreamsail_type", Constants.DREAMSAIL_TYPE_BUSINESS);
        startActivity(intent);
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.BusinessResultListModel> list) {
        return new DisplayAdapter<InnerViewHolder>(context, list) {
            @Override
            public void onBindViewHolder(InnerViewHolder holder, int position) {
                // The cover path is relative, so it is joined to the server root before Glide
                // loads it into the rounded icon.
                Glide.with(mContext).load("https://app.server.example/"+mDatas.get(position).getEhCoverimg()).into(holder.ivIcon);
                holder.tvTitle.setText(mDatas.get(position).getEhName());
                holder.tvContent.setText(mDatas.get(position).getEhContent());
                // String.format puts getEhVisits() into the placeholder of R.string.page_views.
                // The placeholder and the value's type must agree, or String.format throws.
                String pageviewsstr = String.format(mContext.getString(R.string.page_views),mDatas.get(position).getEhVisits());
                holder.tvPageView.setText(pageviewsstr);
            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                // show_business_item must hold a RoundedImageView under show_project_item_icon,
                // because the holder casts that view to RoundedImageView.
                return inflater.inflate(R.layout.show_business_item, parent, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View view, int viewType) {
                return new InnerViewHolder(view);
            }
        };
    }

    @Override
    protected void requestData() {
        NetworkManager.getInstance(getActivity()).doGetBusinessDisplay(this,Constants.DREAMSAIL_TYPE_BUSINESS,pageNo,PAGE_SIZE);
    }

    /**
     * Unlike the activity row, this holder shows a page-view text instead of a time.
     */
    private class InnerViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivIcon;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvPageView;

        public InnerViewHolder(View convertView) {
            super(convertView);
            ivIcon = (RoundedImageView) convertView.findViewById(R.id.show_project_item_icon);
            tvTitle = (TextView) convertView.findViewById(R.id.show_project_item_title);
            tvContent = (TextView) convertView.findViewById(R.id.show_project_item_content);
            tvPageView = (TextView) convertView.findViewById(R.id.show_project_item_pageviews);

        }
    };
}
