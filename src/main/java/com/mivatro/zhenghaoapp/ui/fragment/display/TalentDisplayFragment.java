/*
 * Lists talent entries page by page, requesting each page from NetworkManager with the talent type
 * plus the inherited pageNo and PAGE_SIZE. Each row shows a cover image loaded with Glide, a name,
 * a school and a major. Tapping a row opens the detail activity with the entry id and the talent
 * type. When canRelease is true, onActivityCreated inflates a floating button into containerView
 * that opens the release activity. The flag is stored in the saved state under "can_release" and
 * read back when the framework rebuilds the fragment.
 */
package com.mivatro.zhenghaoapp.ui.fragment.display;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.ui.activity.home.DreamSailDetailActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.ReleaseTalentActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 人才展示基础页面
 */
public class TalentDisplayFragment extends OriginalDisplayFragment<ResultListModel.TalentResultListModel> {

    /**
     * Must be set before onActivityCreated runs. While it is false, which is the default, no
     * release button is added. A fragment the framework made again gets it from its saved state.
     */
    private boolean canRelease;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a rebuilt fragment has saved state; on first creation the value from setCanRelease
        // is kept.
        if (savedInstanceState != null) {
            canRelease = savedInstanceState.getBoolean("can_release");
        }
        if (canRelease) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());

            // With attachToRoot true the button is added to containerView, and the call returns
            // containerView itself, so the lookup below searches the whole container.
            View result = inflater.inflate(R.layout.display_floating_button, containerView, true);
            CircleImageView imageView = (CircleImageView) result.findViewById(R.id.show_project_floating);
            // Sets the talent icon on the shared floating-button layout.
            imageView.setImageResource(R.drawable.go_talent);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ReleaseTalentActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void handleItemClick(ResultListModel.TalentResultListModel resultListModel) {
        // The type constant is the same one requestData sends, so the detail screen gets the same
        // type the list was loaded with.
        Intent intent = new Intent(getActivity(), DreamSailDetailActivity.class);
        intent.putExtra("item_id", resultListModel.getPeId());
        intent.putExtra("dreamsail_type", Constants.DREAMSAIL_TYPE_TALENT);
        startActivity(intent);
    }

    /**
     * Calling this after onActivityCreated does not add or remove a button that is already shown.
     */
    public void setCanRelease(boolean canRelease) {
        this.canRelease = canRelease;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onActivityCreated, or the flag is lost when the
        // fragment is rebuilt.
        outState.putBoolean("can_release", canRelease);
    }

    @Override
    protected DisplayAdapter createDisplayAdapter(Context context, List<ResultListModel.TalentResultListModel> datas) {
        return new DisplayAdapter<InnerViewHolder>(context, datas) {
            @Override
            public void onBindViewHolder(InnerViewHolder holder, final int position) {
                // The cover value is appended to a fixed base, so it must be a relative path.
                Glide.with(mContext).load("https://media.example/" + mDatas.get(position).getPeCoverImg())
                        .into(holder.image);
                holder.title.setText(mDatas.get(position).getPeName());
                // The view named position shows the graduation school, and desc shows the major.
                holder.position.setText(mDatas.get(position).getPeGraSchool());
                holder.desc.setText(mDatas.get(position).getPeMajor());
            }

            @Override
            public View inflateItemLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.show_talent_item, parent, false);
            }

            @Override
            public InnerViewHolder createViewHolder(View view, int viewType) {
                return new InnerViewHolder(view);
            }
        };
    }

    /**
     * Holds the four child views looked up once per row, so binding does not search the layout
     * again.
     */
    private class InnerViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView image;
        private TextView title;
        private TextView position;
        private TextView desc;

        public InnerViewHolder(View itemView) {
            super(itemView);
            image = (CircleImageView) itemView.findViewById(R.id.expert_display_icon);
            title = (TextView) itemView.findViewById(R.id.expert_display_title);
            position = (TextView) itemView.findViewById(R.id.expert_display_position);
            desc = (TextView) itemView.findViewById(R.id.expert_display_descript);
        }
    }

    @Override
    protected void requestData() {
        // Sends this fragment as the listener along with the current page and page size.
        NetworkManager.getInstance(getActivity()).doGetTalentDisplay(this, Constants.DREAMSAIL_TYPE_TALENT, pageNo, PAGE_SIZE);
    }

}
