/*
 * Lists company partners page by page and opens the partner detail screen for a tapped entry. The
 * string "2" is sent as the partner category in the NetworkManager request. The same string is
 * sent as the "partner_type" extra, so the list and the detail screen name the same category. Each
 * row shows a rounded image, name, description and city name, using views that InnerViewHolder
 * looks up once.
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
import com.mivatro.zhenghaoapp.ui.activity.home.PartnerDetailActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import java.util.List;

/**
 * 企业牵手
 */

public class CompanyPartnerDisplayFragment extends OriginalDisplayFragment<ResultListModel.CompanyPartnerResultListModel> {
    @Override
    protected void handleItemClick(ResultListModel.CompanyPartnerResultListModel entry) {
        Intent intent = new Intent(getActivity(), PartnerDetailActivity.class);
        // The partner id goes under "item_id", like in the other lists in this package.
        intent.putExtra("item_id", entry.getId());
        // Same literal "2" as in requestData. The two are kept equal by hand, so change them
        // together.
        intent.putExtra("partner_type","2");
        startActivity(intent);
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.CompanyPartnerResultListModel> list) {
        return new DisplayAdapter<InnerViewHolder>(context, list) {
            @Override
            public void onBindViewHolder(InnerViewHolder holder, final int position) {
                // The image path is relative, so it is joined to the server root before Glide
                // loads it.
                Glide.with(mContext).load("https://app.server.example/"+mDatas.get(position).getImgUrl()).into(holder.ivIcon);
                holder.tvTitle.setText(mDatas.get(position).getName());
                holder.tvContent.setText(mDatas.get(position).getDescribe());
                // This row shows the city name in place of a time field.
                holder.tvCity.setText(mDatas.get(position).getCityName());
            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                // Inflated once per row. attachToRoot is false so RecyclerView can attach the view
                // itself.
                return inflater.inflate(R.layout.fragment_company_partner_display, parent, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View view, int viewType) {
                return new InnerViewHolder(view);
            }
        };
    }

    @Override
    protected void requestData() {
        // The second argument is the partner category, matching the "partner_type" extra in
        // handleItemClick.
        NetworkManager.getInstance(getActivity()).doGetCompanyPartnerDisplay(this,"2",pageNo,PAGE_SIZE);
    }

    private class InnerViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivIcon;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvCity;

        public InnerViewHolder(View convertView) {
            super(convertView);
            // The cast requires show_project_item_icon to be a RoundedImageView in
            // fragment_company_partner_display.
            ivIcon = (RoundedImageView) convertView.findViewById(R.id.show_project_item_icon);
            tvTitle = (TextView) convertView.findViewById(R.id.show_project_item_title);
            tvContent = (TextView) convertView.findViewById(R.id.show_project_item_content);
            tvCity = (TextView) convertView.findViewById(R.id.show_project_item_city);

        }
    };
}
