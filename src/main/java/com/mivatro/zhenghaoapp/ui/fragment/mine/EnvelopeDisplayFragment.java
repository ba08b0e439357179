/*
 * Shows the current member's red-envelope records as a paged list of date and amount rows.
 * onCreate reads member_id from the default preferences, using -1 when it is absent, and turns off
 * the empty-list view. requestData asks NetworkManager for one page of records for that member.
 * Each response goes first to the base class, then to the optional Callback so its owner can
 * update a title, and its record list is then handed to fitDatas. Item clicks do nothing.
 */
package com.mivatro.zhenghaoapp.ui.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.EnvelopeDisplayResponse;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.fragment.display.OriginalDisplayFragment;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import java.util.List;

public class EnvelopeDisplayFragment
        extends OriginalDisplayFragment<ResultListModel.EnvelopeResultListModel> implements OnResponseListener {
    /**
     * A factory with no arguments; the member id comes from preferences in onCreate, not from
     * arguments.
     */
    public static EnvelopeDisplayFragment newInstance() {
        return new EnvelopeDisplayFragment();
    }

    private Callback mCallback;
    /**
     * Stays -1 when no id is stored, and that value is sent as is in every request.
     */
    private long memberId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberId = Preferences.getDefaultPreferences(getActivity())
                .getLong("member_id", -1);

        // 永久关闭空列表显示
        setEmptyViewEnable(false);
    }


    @Override
    protected void handleItemClick(ResultListModel.EnvelopeResultListModel listModel) {
        // No op
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context,
                                                  List<ResultListModel.EnvelopeResultListModel> datas) {
        return new DisplayAdapter<InnerViewHolder>(context, datas) {
            @Override
            public void onBindViewHolder(
                    InnerViewHolder holder, int position) {
                holder
                        .tvDate.setText(mDatas.get(position).getAddTime());

                // Converted with String.valueOf so setText shows the number itself; an int passed
                // straight to setText would be looked up as a resource id.
                holder
                        .tvDeposit.setText(String.valueOf(mDatas.get(position).getRedAccount()));
            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(
                        R.layout.envelope_display_item_layout, parent, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View view, int viewType) {
                return new InnerViewHolder(view);
            }
        };
    }

    /**
     * Passing null, or never calling this, is allowed, because onResponse checks for null before
     * using it.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected void requestData() {
        NetworkManager.getInstance(getActivity())
                .doGetMineEnvelope(this, memberId, pageNo, PAGE_SIZE);
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        // The response is cast without checking requestCode, so every response arriving here must
        // be an EnvelopeDisplayModel, or a ClassCastException is thrown.
        super.onResponse(requestCode, response);
        EnvelopeDisplayResponse.EnvelopeDisplayModel envelopeResponse =
                (EnvelopeDisplayResponse.EnvelopeDisplayModel) response;
        // 回调callback更新title
        if (mCallback != null) {
            // Called with the whole model on every loaded page, before its rows are passed on for
            // display.
            mCallback.updateTitle(envelopeResponse);
        }

        // 之后显示数据
        fitDatas(envelopeResponse.getRedRecord().getResultList());
    }

    private class InnerViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private TextView tvDeposit;

        InnerViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.envelope_item_date);
            tvDeposit = (TextView) itemView.findViewById(R.id.envelope_item_deposit);
        }
    }

    /**
     * Receives each page's response model, which holds the record list along with whatever the
     * owner needs for its title.
     */
    public interface Callback {
        void updateTitle(EnvelopeDisplayResponse.EnvelopeDisplayModel model);
    }
}
