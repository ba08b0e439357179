/*
 * Shows the stored member's messages as a paged list with a grey pull-to-refresh header, built on
 * OriginalDisplayFragment, which owns the list, the paging fields and the adapter plumbing. No
 * page is fetched until setLoaded is called; after that, requestData and refresh fetch pages for
 * the member id read from preferences. A delete starts from a confirm dialog. The listener shows a
 * spinner, remembers the row and sends the request. onResponse then removes that row and hides the
 * spinner, and onFailure hides the spinner after any failed request.
 */
package com.mivatro.zhenghaoapp.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.fragment.display.OriginalDisplayFragment;
import com.mivatro.zhenghaoapp.ui.listener.OnFooterClickListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class MessageDisplayFragment extends OriginalDisplayFragment<ResultListModel.MessageResultListModel> {
    /**
     * Stays false until setLoaded runs, and gates requestData so that nothing is fetched before
     * then.
     */
    private boolean isLoaded;
    private AVLoadingIndicatorView deleteLoadingView;

    /**
     * Index that the next delete response removes. Only one is held, so it reflects the most
     * recently confirmed delete.
     */
    private int removeIndex;
    /**
     * Holds -1 when no member_id preference is stored, and is sent unchanged with every request.
     */
    private long memberId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberId = Preferences.getDefaultPreferences(getActivity())
                .getLong("member_id", -1L);
    }

    @Override
    public void onActivityCreated(
            Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.message_bg));
        ArrowRefreshHeader header = new ArrowRefreshHeader(getActivity());
        header.setBackgroundColor(getResources().getColor(R.color.grey));
        recyclerView.setRefreshHeader(header);
        // With attachToRoot set to true, inflate adds the spinner layout to containerView and
        // returns containerView, so the spinner is then found inside it.
        deleteLoadingView = (AVLoadingIndicatorView) LayoutInflater.from(getActivity())
                .inflate(R.layout.delete_loading_layout, containerView, true)
                .findViewById(R.id.delete_loading_view);
    }

    public void refresh() {
        // Starts again from page 1, where new messages arrive, with a page size of 12, the same
        // size used by requestData and setLoaded.
        pageNo = 1;
        NetworkManager.getInstance(getActivity()).doGetMessageDisplay(this, memberId, pageNo, PAGE_SIZE);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public boolean isCollectType() {
        return true;
    }

    @Override
    protected void handleItemClick(ResultListModel.MessageResultListModel entry) {

    }

    @Override
    public OnFooterClickListener provideConfirmClickListener(final ResultListModel.MessageResultListModel entry, final int position) {
        return new OnFooterClickListener() {
            @Override
            public void onFooterClick(DialogInterface dialog) {
                dialog.dismiss();
                deleteLoadingView.smoothToShow();
                // Stores the position shifted by one, which removeItemIndex later receives. For
                // example, confirming the entry at position 2 stores 3.
                removeIndex = (position + 1);
                // The row is removed only when the delete response arrives, not here.
                NetworkManager.getInstance(getActivity()).doDeleteMessage(MessageDisplayFragment.this, memberId, entry.getId());
            }
        };
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.MessageResultListModel> datas) {
        return new DisplayAdapter<InnerViewHolder>(context, datas) {
            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.message_display_item_layout, parent, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View itemView, int viewType) {
                return new InnerViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(InnerViewHolder holder, int position) {
                // Only the first row gets a top margin on the time line and top padding on the
                // container, and every other row resets both to zero. The else branch is needed
                // because holders are recycled between positions.
                if (position == 0) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.lineView.getLayoutParams();
                    lp.setMargins(getResources().getDimensionPixelSize(R.dimen.message_item_time_line_margin_left),
                            getResources().getDimensionPixelSize(R.dimen.message_item_time_line_margin_top),
                            0, 0);
                    holder.lineView.setLayoutParams(lp);
                    holder.containerView.setPadding(getResources().getDimensionPixelSize(R.dimen.message_item_hpadding),
                            getResources().getDimensionPixelSize(R.dimen.message_margin_top),
                            getResources().getDimensionPixelSize(R.dimen.message_item_hpadding),
                            0);
                } else {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.lineView.getLayoutParams();
                    lp.setMargins(getResources().getDimensionPixelSize(R.dimen.message_item_time_line_margin_left),
                            0, 0, 0);
                    holder.lineView.setLayoutParams(lp);
                    holder.containerView.setPadding(getResources().getDimensionPixelSize(R.dimen.message_item_hpadding),
                            0,
                            getResources().getDimensionPixelSize(R.dimen.message_item_hpadding),
                            0);
                }
                holder.tvTime.setText(mDatas.get(position).getAddTime());
                holder.tvTitle.setText(mDatas.get(position).getTitle());
                holder.tvContent.setText(mDatas.get(position).getContent());
            }
        };
    }

    /**
     * Calls that arrive before setLoaded send nothing, and later calls fetch the current pageNo.
     */
    @Override
    protected void requestData() {
        if (isLoaded) {
            NetworkManager.getInstance(getActivity()).doGetMessageDisplay(this, memberId, pageNo, PAGE_SIZE);
        }
    }

    public void setLoaded() {
        // The isLoaded guard means repeated calls send the first request only once, and that
        // request uses the current pageNo.
        if (!isLoaded) {
            isLoaded = true;
            NetworkManager.getInstance(getActivity()).doGetMessageDisplay(MessageDisplayFragment.this, memberId, pageNo, PAGE_SIZE);
        }
    }

    @Override
    public void onResponse(int requestCode, Object data) {
        // The superclass handles list responses first, and only the delete result is handled here.
        super.onResponse(requestCode, data);
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_DELETE_MESSAGE:
                // Removes the row that the confirm listener remembered.
                removeItemIndex(removeIndex);
                deleteLoadingView.smoothToHide();
                break;
        }
    }

    @Override
    public void onFailure(int requstCode, int resultCode, String msg) {
        super.onFailure(requstCode, resultCode, msg);
        // The spinner is hidden on every failure, whatever request failed, so a failed delete does
        // not leave it showing and the row stays in the list.
        deleteLoadingView.smoothToHide();
    }

    @Override
    protected int getEmptyViewType() {
        return SECOND_CONTENT_EMPTY;
    }

    private class InnerViewHolder extends RecyclerView.ViewHolder {
        private View containerView;
        private View lineView;
        private TextView tvTime;
        private ImageView ivDelete;
        private TextView tvTitle;
        private TextView tvContent;

        public InnerViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.message_display_item);
            lineView = itemView.findViewById(R.id.message_time_line);
            tvTime = (TextView) itemView.findViewById(R.id.message_item_time);
            ivDelete = (ImageView) itemView.findViewById(R.id.message_item_delete);
            tvTitle = (TextView) itemView.findViewById(R.id.message_item_title);
            tvContent = (TextView) itemView.findViewById(R.id.message_item_content);
        }
    }

}
