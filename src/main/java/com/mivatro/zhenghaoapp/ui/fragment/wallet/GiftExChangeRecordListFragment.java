/*
 * Lists a member's gift exchange records in pages, each row showing the gift image, name, points
 * spent and exchange time. requestData fetches a page for the stored member id through
 * NetworkManager, and the results go to OriginalDisplayFragment's handling. The adapter created
 * here binds each bean to an InnerViewHolder whose views ButterKnife fills.
 */
package com.mivatro.zhenghaoapp.ui.fragment.wallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.GiftExRecordListResponse;
import com.mivatro.zhenghaoapp.ui.fragment.display.OriginalDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.SimpleDividerDecoration;

import java.util.List;

public class GiftExChangeRecordListFragment extends OriginalDisplayFragment<GiftExRecordListResponse.GiftExRecordBean> {

    @Override
    protected void handleItemClick(GiftExRecordListResponse.GiftExRecordBean entry) {

    }

    public class InnerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.record_item_giv)
        ImageView ivGift;   // 礼品的缩略图
        @Bind(R.id.record_item_gift_name)
        TextView tvGiftName;    // 礼品的名字
        @Bind(R.id.record_item_need_points)
        TextView tvNeedPoints;      //  兑换礼品所需要的积分
        @Bind(R.id.record_item_exchange_time)
        TextView tvExchangeTime;

        public InnerViewHolder(View itemView) {
            super(itemView);
            // Fills the four @Bind fields from itemView; they stay null until then.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<GiftExRecordListResponse.GiftExRecordBean> datas) {
        return new DisplayAdapter<InnerViewHolder>(context, datas) {

            @Override
            public void onBindViewHolder(InnerViewHolder holder, int position) {
                // The image address is a fixed base address followed by the bean's relative image
                // path, and Glide loads it into the row's ImageView.
                Glide.with(getActivity()).load("https://app.server.example/" + mDatas.get(position).getImgUrl()).into(holder.ivGift);
                holder.tvGiftName.setText(mDatas.get(position).getName());
                // Appending "" converts the points value to text before setText.
                holder.tvNeedPoints.setText(mDatas.get(position).getNeedIntegral() + "");
                holder.tvExchangeTime.setText(mDatas.get(position).getAddTime());
            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.exchang_record_display_layout, parent, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View itemView, int viewType) {
                return new InnerViewHolder(itemView);
            }
        };
    }

    @Override
    protected void requestData() {
        SharedPreferences preferences = Preferences.getDefaultPreferences(getActivity());
        // 从手机中存储的用户数据信息中获取用户的id
        long memberId = preferences.getLong("member_id", -1);
        // Sends -1 as the member id when none is stored; the arguments give the page size first,
        // then the page number.
        NetworkManager.getInstance(getActivity()).doGainGiftEx(this, memberId, PAGE_SIZE, pageNo);
    }

    @Override
    protected int getEmptyViewType() {
        return SECOND_CONTENT_EMPTY;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // The second argument is 8dp turned into pixels: at a density of 2.0 that is 16, and at
        // 1.5 it is 12, with any fraction dropped by the int cast.
        return new SimpleDividerDecoration(getContext(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), getResources().getColor(R.color.greywhite));
    }
}
