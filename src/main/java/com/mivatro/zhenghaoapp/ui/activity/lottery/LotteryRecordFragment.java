/*
 * Lists the member's lottery records page by page and lets the user delete a record or claim a
 * real-goods prize. requestData loads pages through NetworkManager. The adapter binds each record
 * and its claim button, and the listener from provideConfirmClickListener sends the delete.
 * Responses return to onResponse: a delete removes the remembered row and hides the spinner, and a
 * prize transfer closes the dialog and marks the clicked button as received. memberId,
 * removeIndex, tvUpdate and mDialog carry state from the click to the matching response.
 */
package com.mivatro.zhenghaoapp.ui.activity.lottery;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.fragment.display.OriginalDisplayFragment;
import com.mivatro.zhenghaoapp.ui.listener.OnFooterClickListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.LotteryDialog;
import com.mivatro.zhenghaoapp.ui.view.LotteryDialogFactory;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class LotteryRecordFragment extends OriginalDisplayFragment<ResultListModel.LotteryRecordResultListModel> {
    /**
     * Read once in onCreate from default preferences; -1 when none is stored.
     */
    private long memberId;
    /**
     * Spinner shown while a delete request is in flight; it is hidden on the delete response or on
     * any failure.
     */
    private AVLoadingIndicatorView deleteLoadingView;
    private LotteryDialog mDialog;

    /**
     * Adapter index of the row to remove when the delete response arrives; set just before the
     * request is sent.
     */
    private int removeIndex;
    /**
     * Claim button of the row last clicked; the transfer response disables it and sets its text to
     * received.
     */
    private TextView tvUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberId = Preferences.getDefaultPreferences(getActivity()).getLong("member_id", -1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.message_bg));
        // Grey refresh header at the top of the list; the delete index has to account for it.
        ArrowRefreshHeader header = new ArrowRefreshHeader(getActivity());
        header.setBackgroundColor(getResources().getColor(R.color.grey));
        recyclerView.setRefreshHeader(header);

        // With attachToRoot true, inflate returns containerView itself, so the spinner is found by
        // searching the container it was just added to.
        deleteLoadingView = (AVLoadingIndicatorView) LayoutInflater.from(getActivity())
                .inflate(R.layout.delete_loading_layout, containerView, true)
                .findViewById(R.id.delete_loading_view);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // No divider is drawn between rows.
        return null;
    }

    @Override
    public boolean isCollectType() {
        return true;
    }

    @Override
    protected void handleItemClick(ResultListModel.LotteryRecordResultListModel entry) {
    }

    @Override
    public OnFooterClickListener provideConfirmClickListener(final ResultListModel.LotteryRecordResultListModel entry, final int position) {
        return new OnFooterClickListener() {
            @Override
            public void onFooterClick(DialogInterface dialog) {
                dialog.dismiss();
                // The spinner is shown before the request; onResponse or onFailure hides it. For
                // example, the third record, at position 2, is stored as removeIndex 3.
                deleteLoadingView.smoothToShow();
                // list index is offset by the refresh header
                removeIndex = position + 1;
                NetworkManager.getInstance(getActivity()).doDeleteLotteryRecord(LotteryRecordFragment.this, memberId, entry.getMemprId());
            }
        };
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(final Context context, List<ResultListModel.LotteryRecordResultListModel> list) {
        return new DisplayAdapter<InnerViewHolder>(context, list) {
            // Holders are recycled, so each branch sets every margin and padding it touches. Only
            // the first row gets a top margin on its time line and top padding on its container;
            // the others reset both to zero.
            @Override
            public void onBindViewHolder(final InnerViewHolder viewHolder, final int position) {
                if (position == 0) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewHolder.lineView.getLayoutParams();
                    lp.setMargins(getResources().getDimensionPixelSize(R.dimen.message_item_time_line_margin_left), getResources().getDimensionPixelSize(R.dimen.message_item_time_line_margin_top), 0, 0);
                    viewHolder.lineView.setLayoutParams(lp);

                    viewHolder.containerView.setPadding(getResources().getDimensionPixelSize(R.dimen.message_item_hpadding), getResources().getDimensionPixelSize(R.dimen.message_margin_top), getResources().getDimensionPixelSize(R.dimen.message_item_hpadding), 0);
                } else {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewHolder.lineView.getLayoutParams();
                    lp.setMargins(getResources().getDimensionPixelSize(R.dimen.message_item_time_line_margin_left), 0, 0, 0);
                    viewHolder.lineView.setLayoutParams(lp);

                    viewHolder.containerView.setPadding(getResources().getDimensionPixelSize(R.dimen.message_item_hpadding), 0, getResources().getDimensionPixelSize(R.dimen.message_item_hpadding), 0);
                }
                // The time is shown as the model's text, without reformatting.
                viewHolder.tvTime.setText(mDatas.get(position).getAddTime());

                // A state that is empty or matches neither constant leaves the button's enabled
                // flag and text as the recycled holder had them.
                String state = mDatas.get(position).getState();
                if (!TextUtils.isEmpty(state)) {
                    if (mDatas.get(position).getState().equals(Constants.PRIZE_STATE_NOT_RECEIVE)) {
                        viewHolder.tvReceive.setEnabled(true);
                        viewHolder.tvReceive.setText(mContext.getString(R.string.not_receive_prize));
                    } else if (mDatas.get(position).getState().equals(Constants.PRIZE_STATE_RECEIVE)) {
                        viewHolder.tvReceive.setEnabled(false);
                        viewHolder.tvReceive.setText(mContext.getString(R.string.receive_prize));
                    }
                }

                // Each bind sets a new listener, so the listener reads the record at this bind's
                // position. Only records whose isReal equals IS_REAL_PRIZE open the claim dialog.
                // Keeping tvReceive in tvUpdate lets onResponse change this button once the
                // transfer succeeds.
                viewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDatas.get(position).getIsReal().equals(Constants.IS_REAL_PRIZE)) {
                            tvUpdate = viewHolder.tvReceive;
                            mDialog = LotteryDialogFactory.createActualPrizeDialog(getActivity(), LotteryRecordFragment.this, memberId, mDatas.get(position).getMemprId());
                            mDialog.show();
                        }
                    }
                });
                // Both lines fill a format string from resources, one with the record's points and
                // one with its prize name.
                String integralStr = mContext.getString(R.string.lottery_record_integral);
                viewHolder.tvIntegral.setText(String.format(integralStr, mDatas.get(position).getAccount()));
                String prizeStr = mContext.getString(R.string.lottery_record_prize);
                viewHolder.tvPrize.setText(String.format(prizeStr, mDatas.get(position).getPrizeName()));

                // For isReal "5", the button moves below the points line and is centered, and the
                // prize text is no longer bound LEFT_OF it. Other rows get the layout's placement
                // back, because holders are recycled.
                if (mDatas.get(position).getIsReal().equals(Constants.FIVE_PRIZE_RECORD)) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.tvReceive.getLayoutParams();
                    layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.lottery_record_container_paddingLeft), 0, 0);
                    layoutParams.addRule(RelativeLayout.BELOW, viewHolder.tvIntegral.getId());
                    // An anchor of 0 removes the rule, so the ALIGN_PARENT_RIGHT rule from a
                    // previous bind no longer applies.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    viewHolder.tvReceive.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams prizeLayoutParams = (RelativeLayout.LayoutParams) viewHolder.tvPrize.getLayoutParams();
                    prizeLayoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                    viewHolder.tvPrize.setLayoutParams(prizeLayoutParams);
                    viewHolder.containerView.requestLayout();
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.tvReceive.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    layoutParams.addRule(RelativeLayout.BELOW, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    viewHolder.tvReceive.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams prizeLayoutParams = (RelativeLayout.LayoutParams) viewHolder.tvPrize.getLayoutParams();
                    // Places the prize text left of the button again, undoing the five-prize
                    // change on a reused holder.
                    prizeLayoutParams.addRule(RelativeLayout.LEFT_OF, viewHolder.tvReceive.getId());
                    viewHolder.tvPrize.setLayoutParams(prizeLayoutParams);
                }
            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                // Inflated with attachToRoot false; the RecyclerView attaches the item itself.
                return inflater.inflate(R.layout.lottery_record_item_layout, parent, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View itemView, int viewType) {
                return new InnerViewHolder(itemView);
            }
        };
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        super.onResponse(requestCode, response);
        switch (requestCode) {
            // prize delivery request sent
            case HttpConstants.REQUEST_CODE_TRANSFER_LOTTERY:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // tvUpdate was set by the claim click that opened the dialog, so the button of
                // that row is the one marked received.
                tvUpdate.setEnabled(false);
                tvUpdate.setText(getString(R.string.receive_prize));
                Toast.makeText(getActivity(), getString(R.string.send_successfully), Toast.LENGTH_SHORT).show();
                break;
            // lottery record deleted
            case HttpConstants.REQUEST_CODE_DELETE_LOTTERY_RECORD:
                // Removes the row saved in removeIndex, then hides the spinner.
                removeItemIndex(removeIndex);
                deleteLoadingView.smoothToHide();
                break;
        }
    }

    @Override
    public void onFailure(int requstCode, int resultCode, String msg) {
        // After the base class handles the failure, the delete spinner is hidden for any failed
        // request, not only for deletes.
        super.onFailure(requstCode, resultCode, msg);
        deleteLoadingView.smoothToHide();
    }

    @Override
    protected void requestData() {
        // pageNo and PAGE_SIZE come from the base class; the page comes back through onResponse.
        NetworkManager.getInstance(getActivity()).doGetLotteryRecord(this, memberId, pageNo, PAGE_SIZE);
    }

    /**
     * Holds the views of one lottery_record_item_layout row so that binding does not search the
     * view tree each time.
     */
    private class InnerViewHolder extends RecyclerView.ViewHolder {
        private View containerView;
        private View lineView;
        private TextView tvTime;
        private ImageView ivDelete;
        private TextView tvReceive;
        private TextView tvIntegral;
        private TextView tvPrize;

        public InnerViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.lottery_record_item);
            lineView = itemView.findViewById(R.id.lottery_record_time_line);
            tvTime = (TextView) itemView.findViewById(R.id.lottery_record_item_time);
            ivDelete = (ImageView) itemView.findViewById(R.id.lottery_record_item_delete);
            tvReceive = (TextView) itemView.findViewById(R.id.lottery_record_btn);
            tvIntegral = (TextView) itemView.findViewById(R.id.lottery_record_integral);
            tvPrize = (TextView) itemView.findViewById(R.id.lottery_record_prize);
        }

    }
}
