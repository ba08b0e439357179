/*
 * Lists personal partners in pages on top of OriginalDisplayFragment. requestData asks
 * NetworkManager for page pageNo of PAGE_SIZE entries with partner type "1", and the base class
 * places the reply in the shared list. The adapter binds each entry's head image, name, position,
 * industry and city into the expert item layout. Tapping a row opens PartnerDetailActivity with
 * the entry id and the same partner type.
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
import com.mivatro.zhenghaoapp.ui.activity.home.PartnerDetailActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PersonalPartnerDisplayFragment extends
		OriginalDisplayFragment<ResultListModel.PersonalPartnerResultListModel> {

	@Override
	protected void handleItemClick(ResultListModel.PersonalPartnerResultListModel entry) {
		Intent intent = new Intent(getActivity(), PartnerDetailActivity.class);
		intent.putExtra("item_id", entry.getId());
		// Same partner type value that requestData sends.
		intent.putExtra("partner_type", "1");
		startActivity(intent);
	}

	@Override
	protected DisplayAdapter createDisplayAdapter(Context context,
			List<ResultListModel.PersonalPartnerResultListModel> list) {
		return new DisplayAdapter<InnerViewHolder>(context, list) {

			@Override
			public void onBindViewHolder(InnerViewHolder viewHolder,
					int position) {
				// Here position is already a data index. The head-image path is appended to a
				// fixed base address and loaded with Glide into the round image view.
				Glide.with(mContext).load("https://images.example/" + mDatas.get(position).getHeadImg()).into(viewHolder.image);
				viewHolder.title.setText(mDatas.get(position).getName());
				viewHolder.position.setText(mDatas.get(position).getPosition());
				viewHolder.desc.setText(mDatas.get(position).getIndustryName());
				viewHolder.location.setText(mDatas.get(position).getCityName());
			}

			@Override
			public View inflateItemLayout(LayoutInflater inflater,
					ViewGroup parent, int viewType) {
				return inflater
						.inflate(R.layout.expert_display_item, parent, false);
			}

			@Override
			public InnerViewHolder createViewHolder(View itemView,
					int viewType) {
				return new InnerViewHolder(itemView);
			}
		};
	}

	@Override
	protected void requestData() {
		// pageNo has already been set by a refresh, a load-more or the initial 1; the reply comes
		// back through the base class's onResponse or onFailure.
		NetworkManager.getInstance(getActivity()).doGetPersonalPartnerDisplay(
				this, "1", pageNo, PAGE_SIZE);
	}

	/**
	 * Holds the five views of one expert_display_item row, found once when the row is created so
	 * binding reuses them.
	 */
	private class InnerViewHolder extends RecyclerView.ViewHolder {

		private TextView title;

		private CircleImageView image;

		private TextView desc;
		private TextView position;
		private TextView location;

		public InnerViewHolder(View itemView) {
			super(itemView);
			image = (CircleImageView) itemView
					.findViewById(R.id.expert_display_icon);
			title = (TextView) itemView
					.findViewById(R.id.expert_display_title);
			position = (TextView) itemView
					.findViewById(R.id.expert_display_position);
			desc = (TextView) itemView
					.findViewById(R.id.expert_display_descript);
			location = (TextView) itemView
					.findViewById(R.id.expert_display_location);
		}

	}

}
