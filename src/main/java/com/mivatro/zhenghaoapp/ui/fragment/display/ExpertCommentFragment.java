/*
 * Lists the expert comments on one project, each row showing an avatar, name, add time and comment
 * text, paged through the base display fragment. requestData reads the project id from the host
 * activity's "pro_id" extra and requests the current page from NetworkManager. Tapping a row does
 * nothing, because handleItemClick is empty.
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
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ExpertCommentFragment extends OriginalDisplayFragment<ResultListModel.ExpertCommentResultListModel> {
    /**
     * Project id from "pro_id", or -1 when that extra is absent.
     */
    private long proId;

    public ExpertCommentFragment() {
    }

    @Override
    protected void handleItemClick(ResultListModel.ExpertCommentResultListModel entry) {
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.ExpertCommentResultListModel> datas) {
        return new DisplayAdapter<InnerViewHolder>(context, datas) {
            @Override
            public void onBindViewHolder(InnerViewHolder viewHolder, int position) {
                // The avatar path is relative and gets the media host prefixed before Glide loads
                // it into the circular image view.
                Glide.with(mContext).load("https://media.example/" + mDatas.get(position).getImgUrl()).into(viewHolder.ivImage);
                viewHolder.tvName.setText(mDatas.get(position).getName());
                viewHolder.tvTime.setText(mDatas.get(position).getAddTime());
                viewHolder.tvContent.setText(mDatas.get(position).getContent());

            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
                return inflater.inflate(R.layout.expert_comment_item, viewGroup, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View itemView, int viewType) {
                return new InnerViewHolder(itemView);
            }
        };
    }

    private class InnerViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView ivImage;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvContent;

        public InnerViewHolder(View viewItem) {
            super(viewItem);
            // Here itemView is the ViewHolder's own field, which super has just set to the
            // viewItem argument, so the lookups run against the inflated row.
            ivImage = (CircleImageView) itemView.findViewById(R.id.course_comment_item_image);
            tvName = (TextView) itemView.findViewById(R.id.course_comment_item_name);
            tvTime = (TextView) itemView.findViewById(R.id.course_comment_item_time);
            tvContent = (TextView) itemView.findViewById(R.id.course_comment_item_content);
        }
    }

    @Override
    protected void requestData() {
        Intent intent = getActivity().getIntent();
        proId = intent.getLongExtra("pro_id", -1);
        // Sends this fragment, the id and the inherited pageNo and PAGE_SIZE to NetworkManager.
        NetworkManager.getInstance(getActivity()).doGetExpertCommentDisplay(this, proId, pageNo, PAGE_SIZE);

    }
}
