/*
 * Lists a member's account change records in pages, each row showing date, remark and a signed,
 * colored amount. requestData asks NetworkManager for a page for the member id stored in
 * preferences. The result comes back through onResponse, which adds a column header above the list
 * once, on the first non-empty response, then hands the data to OriginalDisplayFragment. The
 * adapter binds each bean to an InnerViewHolder whose TextViews ButterKnife fills.
 */
package com.mivatro.zhenghaoapp.ui.fragment.wallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.AccountDetailedResponse;
import com.mivatro.zhenghaoapp.ui.fragment.display.OriginalDisplayFragment;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.SimpleDividerDecoration;

import java.util.List;

public class AccountDetailedListFragment extends OriginalDisplayFragment<AccountDetailedResponse.AccountDetailBean> {
    /**
     * Set once the header is added so that later responses never add a second one.
     */
    private boolean isAddHeaderA = false;

    public class InnerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.integral_item_date)
        TextView tvDate;
        @Bind(R.id.integral_item_operation)
        TextView tvOperation;
        @Bind(R.id.integral_item_points)
        TextView tvPoints;

        public InnerViewHolder(View itemView) {
            super(itemView);
            // Fills the three @Bind fields from itemView; they stay null until this call.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void handleItemClick(AccountDetailedResponse.AccountDetailBean entry) {

    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<AccountDetailedResponse.AccountDetailBean> datas) {
        return new DisplayAdapter<InnerViewHolder>(context, datas) {

            @Override
            public void onBindViewHolder(InnerViewHolder holder, int position) {
                holder.tvDate.setText(mDatas.get(position).getAddTime());
                holder.tvOperation.setText(mDatas.get(position).getRemark());
                // Positive amounts get a leading plus and orange-yellow text; zero and negatives
                // stay as printed and turn red. For example, 20 shows "+20", -5 shows "-5" and 0
                // shows "0" in red.
                int amount = mDatas.get(position).getChangeAmount();

                String changeAmount = String.valueOf(amount);
                if (amount > 0) {
                    changeAmount = "+" + changeAmount;
                    holder.tvPoints.setTextColor(getResources().getColor(R.color.orangeyellow));
                } else {
                    holder.tvPoints.setTextColor(Color.RED);
                }
                holder.tvPoints.setText(changeAmount);
            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.integral_detail_display_layout, parent, false);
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
        // Falls back to -1 when no member id is stored, and the request still goes out with it.
        long memberId = preferences.getLong("member_id", -1);
        // This call takes the page size before the page number.
        NetworkManager.getInstance(getContext()).doGainAccountDetailed(this, memberId, PAGE_SIZE, pageNo);
    }

    @Override
    protected int getEmptyViewType() {
        return SECOND_CONTENT_EMPTY;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new SimpleDividerDecoration(getContext(), 1, getResources().getColor(R.color.greywhite));
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        // The cast assumes the response for this screen is a list of detail beans.
        List<AccountDetailedResponse.AccountDetailBean> beans = (List<AccountDetailedResponse.AccountDetailBean>) response;
        // A null or empty response adds no header, and the flag keeps any later response from
        // adding another.
        if (beans != null && beans.size()!=0 && !isAddHeaderA) {
            View headerView = getActivity().getLayoutInflater().inflate(R.layout.integral_detail_header_layout, containerView, false);
            recyclerView.addHeaderView(headerView);
            isAddHeaderA = true;
        }
        // The header is attached before the base class processes the data.
        super.onResponse(requestCode, response);
    }
}
