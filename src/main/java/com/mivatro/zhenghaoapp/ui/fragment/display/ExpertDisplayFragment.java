/*
 * Lists experts as rows of avatar, name, position, industry and city, paged through the base
 * display fragment and narrowed by a filter string. The filter arrives through onFilter, which
 * stores it, rewinds to the first page and requests again. requestData sends the last stored
 * filter together with the inherited pageNo and PAGE_SIZE. A tap opens ExpertDetailActivity with
 * the expert's id and city.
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
import com.mivatro.zhenghaoapp.ui.activity.common.FilterCallback;
import com.mivatro.zhenghaoapp.ui.activity.home.ExpertDetailActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ExpertDisplayFragment extends OriginalDisplayFragment<ResultListModel.ExpertResultListModel>
    implements FilterCallback{
    /**
     * The last filter received through onFilter. It is null until the first call, and that null is
     * what requestData sends until then.
     */
    private String filter;

    public ExpertDisplayFragment() {
    }
    @Override
    protected void handleItemClick(ResultListModel.ExpertResultListModel entry) {
        Intent intent = new Intent(getActivity(), ExpertDetailActivity.class);
        intent.putExtra("item_id", entry.getId());
        // The city is sent under "expert_location" next to the id, so the detail screen gets the
        // location without looking it up.
        intent.putExtra("expert_location", entry.getCityName());
        startActivity(intent);

    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.ExpertResultListModel> datas) {
        return new DisplayAdapter<InnerViewHolder>(context, datas) {
            @Override
            public void onBindViewHolder(InnerViewHolder viewHolder, int position) {
                // The head image path is relative and gets the media host prefixed.
                Glide.with(mContext).load("https://media.example/" + mDatas.get(position).getHeadImg()).into(viewHolder.image);
                viewHolder.title.setText(mDatas.get(position).getName());
                viewHolder.position.setText(mDatas.get(position).getPosition());
                // The desc view shows the industry name.
                viewHolder.desc.setText(mDatas.get(position).getIndustryName());
                viewHolder.location.setText(mDatas.get(position).getCityName());
            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
                return inflater.inflate(R.layout.expert_display_item,viewGroup,false);
            }

            @Override
            public InnerViewHolder createViewHolder(View itemView, int viewType) {
                return new InnerViewHolder(itemView);
            }
        };
    }

    /**
     * Holds the five row views, looked up once per inflated row, so binding does not search the
     * view tree again.
     */
    class InnerViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView image;
        private TextView title;
        private TextView position;
        private TextView desc;
        private TextView location;
        public InnerViewHolder(View itemView) {
            super(itemView);
            image = (CircleImageView) itemView.findViewById(R.id.expert_display_icon);
            title = (TextView) itemView.findViewById(R.id.expert_display_title);
            position = (TextView) itemView.findViewById(R.id.expert_display_position);
            desc = (TextView) itemView.findViewById(R.id.expert_display_descript);
            location = (TextView) itemView.findViewById(R.id.expert_display_location);
        }
    }

    @Override
    protected void requestData() {
        NetworkManager.getInstance(getActivity()).doGetExpertDisplay(this, filter, pageNo, PAGE_SIZE);
    }

    @Override
    public void onFilter(String filter) {
        this.filter = filter;
        // restart from the first page with the new filter
        pageNo = 1;
        // Because pageNo is reset first, the request made for a new filter is always for page 1,
        // however far the list had paged before.
        requestData();
    }
}
