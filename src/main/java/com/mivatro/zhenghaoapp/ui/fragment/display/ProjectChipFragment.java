/*
 * Shows a paged list of chip projects and opens a chip detail screen when a row is tapped. Each
 * row picks one of three layouts from the item's chip type. Loading runs through requestData,
 * which asks the network manager for the page given by the inherited pageNo and PAGE_SIZE,
 * filtered by the chip type from the fragment arguments. In the adapter, the type picks a layout,
 * then a matching holder, then a bind method. When canRelease is set, a floating button that opens
 * the release screen is inflated into the container view.
 */
package com.mivatro.zhenghaoapp.ui.fragment.display;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.activity.home.ChipDetailActivity;
import com.mivatro.zhenghaoapp.ui.activity.project.ReleaseChipActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProjectChipFragment extends OriginalDisplayFragment<ResultListModel.ChipResultListModel> {
    /**
     * View type codes. Each must equal the value getItemViewType makes from the item's chip type,
     * so a type outside 1 to 3 has no layout or holder here.
     */
    private static final int CHIP_TYPE_NEWEST_INT = 1;
    private static final int CHIP_TYPE_NOTICE_INT = 2;
    private static final int CHIP_TYPE_OVER_INT = 3;
    /**
     * Whether the release button is shown. It is saved under "can_release" so it survives the
     * fragment being made again.
     */
    private boolean canRelease;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // canRelease is read only here, so changing it after onActivityCreated does not add or
        // remove the button. A fragment the framework made again gets it from its saved state.
        if (savedInstanceState != null) {
            canRelease = savedInstanceState.getBoolean("can_release");
        }
        if (canRelease) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // With attachToRoot true, inflate returns containerView itself rather than the new
            // button layout, so the lookup below searches the whole container.
            View contentView = inflater.inflate(R.layout.display_floating_button, containerView, true);
            CircleImageView ivFloating = (CircleImageView) contentView.findViewById(R.id.show_project_floating);
            ivFloating.setImageResource(R.drawable.go_chip);
            ivFloating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ReleaseChipActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    public void setCanRelease(boolean canRelease) {
        this.canRelease = canRelease;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("can_release", canRelease);
    }

    @Override
    protected void handleItemClick(ResultListModel.ChipResultListModel entry) {
        Intent intent = new Intent(getActivity(), ChipDetailActivity.class);
        intent.putExtra("item_id", entry.getProId());
        intent.putExtra("chip_type", entry.getCzType());
        startActivity(intent);
    }

    /**
     * Returns true only for a non-empty string made wholly of digits: "45" gives true, while
     * "4.5", "-3" and "" give false. The loop keeps going after a miss, but the result cannot turn
     * back to true. str must not be null.
     */
    protected boolean isNumberic(String str) {
        // an empty string is not a number
        boolean ret = !str.isEmpty();
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.ChipResultListModel> dataList) {
        return new DisplayAdapter<RecyclerView.ViewHolder>(context, dataList) {
            @Override
            public int getItemViewType(int position) {
                // The item's chip type becomes the view type, so the same value steers
                // inflateItemLayout and createViewHolder to matching choices.
                return Integer.valueOf(mDatas.get(position).getCzType());
            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                int layoutId = 0;
                // Layout per type: 1 is newest, 2 is notice, 3 is over. The holder built in
                // createViewHolder must find its ids in this layout.
                switch (viewType) {
                    case CHIP_TYPE_NEWEST_INT:
                        layoutId = R.layout.newestonline_item_layout;
                        break;
                    case CHIP_TYPE_NOTICE_INT:
                        layoutId = R.layout.chipnotice_item_layout;
                        break;
                    case CHIP_TYPE_OVER_INT:
                        layoutId = R.layout.chipover_item_layout;
                        break;
                    default:
                        break;
                }
                return inflater.inflate(layoutId, parent, false);
            }

            @Override
            public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
                RecyclerView.ViewHolder holder = null;
                // Each holder class looks up the view ids of the layout that inflateItemLayout
                // chose for the same type.
                switch (viewType) {
                    case CHIP_TYPE_NEWEST_INT:
                        holder = new NewestViewHolder(itemView);
                        break;
                    case CHIP_TYPE_NOTICE_INT:
                        holder = new NoticeViewHolder(itemView);
                        break;
                    case CHIP_TYPE_OVER_INT:
                        holder = new OverViewHolder(itemView);
                        break;
                    default:
                        break;
                }
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Dispatches on the holder's class rather than on the position's type, and any
                // holder that is none of the three throws.
                if (holder instanceof NewestViewHolder) {
                    bindNewest((NewestViewHolder) holder, position);
                } else if (holder instanceof NoticeViewHolder) {
                    bindNotice((NoticeViewHolder) holder, position);
                } else if (holder instanceof OverViewHolder) {
                    bindOver((OverViewHolder) holder, position);
                } else {
                    throw new AndroidRuntimeException("invalid chip type");
                }
            }

            private void bindNewest(NewestViewHolder holder, int position) {
                // The item's cover image path is appended to a fixed base address, and Glide loads
                // it into the icon.
                Glide.with(mContext).load("https://app.sample.example/" + mDatas.get(position).getCoverimg())
                        .into(holder.ivIcon);
                holder.tvTitle.setText(mDatas.get(position).getProName());
                // The server sends progress with a percent sign. For example, "45%" becomes "45"
                // and sets the bar to 45, while any other form sets it to 0 (holders are recycled).
                String proStr = mDatas.get(position).getZcProgressBar().replace("%", "");
                if (isNumberic(proStr)) {
                    holder.progress.setProgress(Integer.parseInt(proStr));
                } else {
                    holder.progress.setProgress(0);
                }
                holder.tvContentNum.setText(mDatas.get(position).getZcNumber());
                holder.tvContentMoney.setText(mDatas.get(position).getZcAlAmount());
                // The percent label shows the server text unchanged, percent sign included, while
                // the bar gets the stripped number.
                holder.tvPercent.setText(mDatas.get(position).getZcProgressBar());
            }

            // Notice rows have no progress bar; the begin time goes into the content line.
            private void bindNotice(NoticeViewHolder holder, int position) {
                Glide.with(mContext).load("https://app.sample.example/" + mDatas.get(position).getCoverimg())
                        .into(holder.ivIcon);
                holder.tvTitle.setText(mDatas.get(position).getProName());
                holder.tvContent.setText(mDatas.get(position).getZcBeginTime());
            }

            // Same fields and progress parsing as bindNewest, written to the views found by
            // OverViewHolder, so the two stay in step only if they are edited together.
            private void bindOver(OverViewHolder holder, int position) {
                Glide.with(mContext).load("https://app.sample.example/" + mDatas.get(position).getCoverimg())
                        .into(holder.ivIcon);
                holder.tvTitle.setText(mDatas.get(position).getProName());
                String proStr = mDatas.get(position).getZcProgressBar().replace("%", "");
                if (isNumberic(proStr)) {
                    holder.progress.setProgress(Integer.parseInt(proStr));
                } else {
                    holder.progress.setProgress(0);
                }
                holder.tvContentNum.setText(mDatas.get(position).getZcNumber());
                holder.tvContentMoney.setText(mDatas.get(position).getZcAlAmount());
                holder.tvPercent.setText(mDatas.get(position).getZcProgressBar());
            }
        };
    }

    @Override
    protected void requestData() {
        // Arguments must be set before loading starts. A missing "chip_type" entry sends 0, and
        // the page number and size come from the inherited fragment.
        Bundle bundle = getArguments();
        long chipType = bundle.getLong("chip_type", 0);
        NetworkManager.getInstance(getActivity()).doGetChipDisplay(this, chipType, pageNo, PAGE_SIZE);
    }

    /**
     * Holder for notice rows. It caches the three views, found once when the row is created, so
     * binding does not search again.
     */
    private class NoticeViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivIcon;
        private TextView tvTitle;
        private TextView tvContent;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            ivIcon = (RoundedImageView) itemView.findViewById(R.id.chipnotice_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.chipnotice_title);
            tvContent = (TextView) itemView.findViewById(R.id.chipnotice_begin_time);
        }
    }

    /**
     * Holder for newest rows, with the icon, title, progress bar and three labels that bindNewest
     * fills.
     */
    class NewestViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivIcon;
        private TextView tvTitle;
        private ProgressBar progress;
        private TextView tvContentNum;
        private TextView tvContentMoney;
        private TextView tvPercent;

        public NewestViewHolder(View itemView) {
            super(itemView);
            ivIcon = (RoundedImageView) itemView.findViewById(R.id.newest_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.newest_title);
            progress = (ProgressBar) itemView.findViewById(R.id.newest_progress);
            tvContentNum = (TextView) itemView.findViewById(R.id.newest_content_num);
            tvContentMoney = (TextView) itemView.findViewById(R.id.newest_content_money);
            tvPercent = (TextView) itemView.findViewById(R.id.newest_percent);
        }
    }

    /**
     * Holder for type 3 rows, mirroring NewestViewHolder but with the chipover view ids.
     */
    private class OverViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivIcon;
        private TextView tvTitle;
        private ProgressBar progress;
        private TextView tvContentNum;
        private TextView tvContentMoney;
        private TextView tvPercent;

        public OverViewHolder(View itemView) {
            super(itemView);
            ivIcon = (RoundedImageView) itemView.findViewById(R.id.chipover_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.chipover_title);
            progress = (ProgressBar) itemView.findViewById(R.id.chipover_progress);
            tvContentNum = (TextView) itemView.findViewById(R.id.chipover_content_num);
            tvContentMoney = (TextView) itemView.findViewById(R.id.chipover_content_money);
            tvPercent = (TextView) itemView.findViewById(R.id.chipover_percent);
        }
    }
}
