/*
 * Shows gift rows, each with an image, a name and the points needed, in the inherited paged list,
 * whose requestData pages through doGainGift. Tapping a row opens GiftExchangeDetailActivity with
 * the item and the points given to setMemPoints. The exchange button stores the gift's id and
 * image address, then sends the saved member id and the gift id to doVerifiGift with the host
 * activity as the listener. So the host activity must implement OnResponseListener, and getGiftId
 * and getGiftUrl return the gift pressed last until another one is pressed.
 */
package com.mivatro.zhenghaoapp.ui.fragment.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.GiftExchangeListResponse;
import com.mivatro.zhenghaoapp.ui.activity.mine.GiftExchangeDetailActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.OriginalDisplayFragment;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.SimpleDividerDecoration;

import java.util.List;

/**
 * Paged list of the gifts that points buy, twelve per page. A row opens the gift's detail; its
 * exchange button keeps the gift and asks the server to verify the exchange, answered under 2023
 * to the host activity, which then reads the kept gift.
 */
public class GiftExchangeListFragment extends OriginalDisplayFragment<GiftExchangeListResponse.GiftExchangeBean> {
    /**
     * Set by the host through setMemPoints. It is zero until then and is only forwarded to the
     * detail screen.
     */
    private long memPoints;
    private int giftId;
    private String giftUrl;

    public void setMemPoints(long points) {
        memPoints = points;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    @Override
    protected void handleItemClick(GiftExchangeListResponse.GiftExchangeBean entry) {
        Intent intent = new Intent(getActivity(), GiftExchangeDetailActivity.class);
        intent.putExtra("gift_exchange_item", entry);
        // GiftExchangeDetailFragment reads the points with getIntExtra.
        intent.putExtra("mem_points", (int) memPoints);
        startActivity(intent);
    }

    private void exchange(GiftExchangeListResponse.GiftExchangeBean entry) {
        // Stored before the request so that the host can read the chosen gift when the response
        // arrives. A second press before then overwrites both fields.
        giftId = entry.getId();
        // Same address form as the row image in onBindViewHolder: the server base followed by the
        // item's relative image path.
        giftUrl = "https://app.server.example/" + entry.getImgUrl();
        // The cast throws ClassCastException if the host activity does not implement
        // OnResponseListener. The member id falls back to -1 when none is saved.
        NetworkManager.getInstance(getActivity()).doVerifiGift((OnResponseListener) getActivity(),
                Preferences.getDefaultPreferences(getActivity()).getLong("member_id", -1), entry.getId());
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<GiftExchangeListResponse.GiftExchangeBean> datas) {
        return new DisplayAdapter<InnerViewHolder>(context, datas) {

            @Override
            public void onBindViewHolder(InnerViewHolder holder, int position) {
                // entry is final, so each row's click listener exchanges the gift bound to that
                // row. Rebinding replaces the listener, so a recycled row never acts on its
                // previous item.
                final GiftExchangeListResponse.GiftExchangeBean entry = mDatas.get(position);
                Glide.with(getActivity()).load("https://app.server.example/" + entry.getImgUrl()).into(holder.ivGift);
                holder.tvGiftName.setText(entry.getName());
                // Appending "" turns the number into text. Passing an int to setText would be read
                // as a string resource id.
                holder.tvNeedPoints.setText(entry.getNeedIntegral() + "");
                holder.btnExchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exchange(entry);
                    }
                });
            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView adds the row itself.
                return inflater.inflate(R.layout.gift_exchange_item_layout, parent, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View itemView, int viewType) {
                return new InnerViewHolder(itemView);
            }
        };
    }

    @Override
    protected void requestData() {
        // Page size comes before the page number in this call.
        NetworkManager.getInstance(getActivity()).doGainGift(this, PAGE_SIZE, pageNo);
    }

    @Override
    protected int getEmptyViewType() {
        return SECOND_CONTENT_EMPTY;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // 8 dp is converted to pixels for the screen, e.g. 24 px at density 3.0.
        return new SimpleDividerDecoration(getContext(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), getResources().getColor(R.color.greywhite));
    }

    private class InnerViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivGift;
        private TextView tvGiftName;
        private TextView tvNeedPoints;
        private Button btnExchange;

        InnerViewHolder(View itemView) {
            super(itemView);
            ivGift = (ImageView) itemView.findViewById(R.id.exchange_item_giv);
            tvGiftName = (TextView) itemView.findViewById(R.id.exchange_item_gift_name);
            tvNeedPoints = (TextView) itemView.findViewById(R.id.exchange_item_need_points);
            btnExchange = (Button) itemView.findViewById(R.id.exchange_item_exchange_btn);
        }
    }
}
