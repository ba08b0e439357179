/*
 * Builds the home screen: an auto-playing image banner, a three-column grid of entry icons, and a
 * nested activity list that loads more as the sticky scroll view reaches its end. onCreateView
 * finds the views. onActivityCreated then builds the intent list and the grid, whose click handler
 * indexes that list by grid position. doLoad sends two requests with this fragment as the
 * listener, and onResponse routes each result by request code, one to the banner and one into the
 * list the grid adapter shares. Banner auto-play follows onStart and onStop.
 */
package com.mivatro.zhenghaoapp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AndroidRuntimeException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.hx.MyChatActivity;
import com.mivatro.zhenghaoapp.model.response.BannerResponse;
import com.mivatro.zhenghaoapp.model.response.HomeInfoResponse;
import com.mivatro.zhenghaoapp.ui.activity.change.ExpertPartnerDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.ActivityDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.BannerDetailActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.CourseDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.DreamSailDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.PartnerDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.ProjectDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.RoadshowDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.main.SearchActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.HomeActivityFragment;
import com.mivatro.zhenghaoapp.ui.listener.OnItemClickListener;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.sticky.ui.StickyScrollView;
import com.mivatro.zhenghaoapp.ui.sticky.ui.interfaces.IScrollMoreListener;
import com.mivatro.zhenghaoapp.utils.ActivityUtils;
import com.mivatro.zhenghaoapp.utils.Configuration;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives network results as the OnResponseListener that doLoad passes to NetworkManager.
 */
public class HomeFragment extends LazyLoadFragment implements OnResponseListener {
    private static final int FLIP_INTERVAL = 50;
    private static final int NUM_OF_COLUMN = 3;
    private StickyScrollView mScrollView;
    private Banner banner;
    /**
     * Target screens for the grid icons, indexed by the icon's adapter position and filled by
     * initIntents.
     */
    private List<Intent> intents;
    /**
     * Banner entries last passed to initBanner; the banner click listener reads the rich text at
     * the clicked position here.
     */
    private List<BannerResponse.BannerModel> mDatas;
    /**
     * The adapter holds this same list object, so onResponse refills it in place rather than
     * assigning a new list.
     */
    private List<HomeInfoResponse.HomeInfoModel> infoDatas;
    private ImageView ivSearch;
    private RecyclerView recyclerView;
    private HomeAdapter homeAdapter;
    private HomeActivityFragment mHomeActivityFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        banner = (Banner) view.findViewById(R.id.home_banner);
        LinearLayout indicatorView = (LinearLayout) banner.findViewById(R.id.circleIndicator);
        // Lifts the indicator row off the bottom edge by the banner_padding_bottom dimension and
        // keeps its other three paddings.
        indicatorView.setPadding(indicatorView.getPaddingLeft(), indicatorView.getPaddingTop(),
                indicatorView.getPaddingRight(),
                getResources().getDimensionPixelSize(R.dimen.banner_padding_bottom));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getActivity(), BannerDetailActivity.class);
                // The position matches mDatas because initBanner builds exactly one image per
                // entry, in list order.
                intent.putExtra("banner_url", mDatas.get(position).getRicText());
                startActivity(intent);
            }
        });
        ivSearch = (ImageView) view.findViewById(R.id.home_search);
        recyclerView = (RecyclerView) view.findViewById(R.id.home_rv);
        // With nested scrolling off, the grid does not scroll by itself, and its rows move with
        // the outer StickyScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        TextView tvCheckMore = (TextView) view.findViewById(R.id.home_check_more);
        tvCheckMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityDisplayActivity.class);
                startActivity(intent);
            }
        });
        // root container for the Home Activity's Fragment
        mHomeActivityFragment = (HomeActivityFragment) getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.home_activity_fragment_container);
        // The lookup comes first so that, when the activity's fragments are restored, the existing
        // instance is reused rather than a second one added to the same container.
        if (mHomeActivityFragment == null) {
            mHomeActivityFragment = HomeActivityFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getActivity().getSupportFragmentManager(),
                    mHomeActivityFragment,
                    R.id.home_activity_fragment_container);
        }
        mScrollView = (StickyScrollView) view.findViewById(R.id.home_sticky_scrollview);
        // A load-more request from the scroll view is passed, with the callback the scroll view
        // supplied, to the nested fragment's loadMore.
        mScrollView.setScrollMoreListener(new IScrollMoreListener() {
            @Override
            public void scrollMore(StickyScrollView.CheckLoadMoreListener checkLoadMoreListener) {
                if (mHomeActivityFragment != null) {
                    mHomeActivityFragment.loadMore(checkLoadMoreListener);
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initIntents must run before any grid click, because the click handler reads intents.
        // Both steps run after onCreateView has found the views.
        initIntents();
        initViews();
    }

    /**
     * The order here defines the icon mapping: grid positions 0 to 4 open these screens in turn,
     * so position 2, for example, opens the roadshow screen.
     */
    private void initIntents() {
        Activity activity = getActivity();
        intents = new ArrayList<>();
        // 创业项目列表
        intents.add(getProjectDisplay());
        // 追梦之帆
        intents.add(new Intent(activity, DreamSailDisplayActivity.class));
        // 创业路演
        intents.add(getRoadshowDisplay());
        // 创业合伙人
        intents.add(getPartnerDisplay());
        // 创业课程
        intents.add(new Intent(activity, CourseDisplayActivity.class));

    }

    /**
     * Picks one of two project list screens from Configuration.SHOW_PROJECT_PARAM. The two classes
     * share a simple name, so the second is written fully qualified. Any other value throws, and
     * the exception propagates out of onActivityCreated through initIntents.
     */
    private Intent getProjectDisplay() {
        Intent intent;
        switch (Configuration.SHOW_PROJECT_PARAM) {
            case Configuration.SHOW_PROJECT_ALL:
                intent = new Intent(getActivity(), ProjectDisplayActivity.class);
                break;
            case Configuration.SHOW_PROJECT_DISPLAY:
                intent = new Intent(getActivity(), com.mivatro.zhenghaoapp.ui.activity.change.ProjectDisplayActivity.class);
                break;
            default:
                throw new AndroidRuntimeException("invalid show project param.");
        }
        return intent;
    }

    /**
     * Follows the same scheme for roadshows. ALL and REVIEW map to screens, NOTICE throws
     * UnsupportedOperationException, and any other value throws AndroidRuntimeException.
     */
    private Intent getRoadshowDisplay() {
        Intent intent;
        switch (Configuration.SHOW_ROADSHOW_PARAM) {
            case Configuration.SHOW_ROADSHOW_ALL:
                intent = new Intent(getActivity(), RoadshowDisplayActivity.class);
                break;
            case Configuration.SHOW_ROADSHOW_NOTICE:
                throw new UnsupportedOperationException("not support show notice roadshow");
            case Configuration.SHOW_ROADSHOW_REVIEW:
                intent = new Intent(getActivity(),com.mivatro.zhenghaoapp.ui.activity.change.RoadshowDisplayActivity.class);
                break;
            default:
                throw new AndroidRuntimeException("invalid show roadshow param.");
        }
        return intent;
    }

    /**
     * Three partner settings map to screens: all, company and expert personal. PERSONAL throws
     * UnsupportedOperationException, and unknown values throw AndroidRuntimeException.
     */
    private Intent getPartnerDisplay() {
        Intent intent;
        switch (Configuration.SHOW_PARTNER_PARAM) {
            case Configuration.SHOW_PARTNER_ALL:
                intent = new Intent(getActivity(), PartnerDisplayActivity.class);
                break;
            case Configuration.SHOW_PARTNER_PERSONAL:
                throw new UnsupportedOperationException("not support show personal partner");
            case Configuration.SHOW_PARTNER_COMPANY:
                intent = new Intent(getActivity(),com.mivatro.zhenghaoapp.ui.activity.change.PartnerDisplayActivity.class);
                break;
            case Configuration.SHOW_PARTNER_EXPERT_PERSONAL:
                intent = new Intent(getActivity(), ExpertPartnerDisplayActivity.class);
                break;
            default:
                throw new AndroidRuntimeException("invalid show partner param.");
        }
        return intent;
    }

    private void initViews() {
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        // Uses three columns, so the adapter treats positions 0 to 2 as the first row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),NUM_OF_COLUMN,
                GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        infoDatas = new ArrayList<>();
        // The adapter keeps this list reference, so refilling infoDatas and notifying the adapter
        // is enough to redraw the grid.
        homeAdapter = new HomeAdapter(getActivity(),infoDatas);
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The adapter passes only the clicked view, so the position is recovered from the
                // RecyclerView here.
                int position = recyclerView.getChildAdapterPosition(view);
                // Position 5, the sixth icon, opens the chat screen instead of an entry from
                // intents. An icon past those, or a view with no position yet, opens nothing.
                if(position != 5){
                    if(position >= 0 && position < intents.size()){
                        HomeFragment.this.startActivity(intents.get(position));
                    }
                }else{
                    HomeFragment.this.startActivity(new Intent(getActivity(), MyChatActivity.class));
                }
            }
        });
        recyclerView.setAdapter(homeAdapter);
    }
    @Override
    public void onResponse(int requestCode, Object data) {
        // Results are told apart by request code, and codes not listed here are ignored. The casts
        // assume each code's data is a list of the matching model type.
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_GET_ADS:
                initBanner((List<BannerResponse.BannerModel>) data);
                break;
            case HttpConstants.REQUEST_CODE_GET_HOME_INFO:
                // Clearing first means a repeated response replaces the icons instead of appending
                // duplicates.
                infoDatas.clear();
                infoDatas.addAll((List<HomeInfoResponse.HomeInfoModel>)data);
                homeAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailure(int requstCode, int resultCode, String msg) {

    }


    /**
     * Each call replaces mDatas and the image list and then restarts the banner with them, so a
     * later ads response fully replaces the earlier pages. An empty list gives the banner no
     * images.
     */
    private void initBanner(List<BannerResponse.BannerModel> list) {
        mDatas = list;
        List<Uri> images = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each photo path is appended to a fixed base address to form the image URI, one per
            // entry in list order.
            images.add(Uri.parse("https://app.example/" + list.get(i).getPhoto()));
        }
        //设置图片加载样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * The two results arrive asynchronously in onResponse. onFailure is empty, so a failed request
     * leaves the banner and grid as they were.
     */
    @Override
    protected void doLoad() {
        // The two requests are independent, and their responses can reach onResponse in either
        // order.
        // 加载广告图
        NetworkManager.getInstance(getActivity()).doGetEnterpriseAds(this);
        // 加载首页图标对应的数据等
        getHomeInfo();
    }

    private void getHomeInfo(){
        NetworkManager.getInstance(getActivity()).doGetHomeInfo(this);


    }

    /**
     * Auto-play is paused while the fragment is stopped and resumed on start. The banner is
     * assigned in onCreateView, which runs before onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    /**
     * banner图片加载器
     */
    public class GlideImageLoader extends ImageLoader {
        /**
         * Loads each banner page through Glide with the application context, so the load is not
         * bound to this activity's lifecycle. path is the Uri built in initBanner.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }

    /**
     * Acts as the click listener for every item view it creates and forwards the view to the
     * fragment's listener, which resolves the position.
     */
    private class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.InnerViewHolder> implements View.OnClickListener{
        private Context mContext;
        private List<HomeInfoResponse.HomeInfoModel> mDatas;
        private OnItemClickListener mOnItemClickListener;

        public HomeAdapter(Context context, List<HomeInfoResponse.HomeInfoModel> datas) {
            mContext = context;
            mDatas = datas;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        @Override
        public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.home_item_layout, parent, false);
            InnerViewHolder viewHolder = new InnerViewHolder(itemView);
            itemView.setOnClickListener(this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(InnerViewHolder viewHolder, int position) {
            // Each icon loads from the base address plus its entry's image path.
            Glide.with(mContext.getApplicationContext()).load("https://app.example/" +mDatas.get(position).getImgUrl()).into(viewHolder.ivIcon);
            viewHolder.tvText.setText(mDatas.get(position).getName());
            View containerView = viewHolder.containerView;
            // Positions below NUM_OF_COLUMN form the first row, for example 0 to 2 with three
            // columns. Those items sit at the bottom of their cell with a bottom margin, and later
            // rows sit at the top with a top margin. Both branches rewrite the gravity and all
            // four margins because holders are recycled between rows and would otherwise keep the
            // other row's layout.
            if(position < NUM_OF_COLUMN){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) containerView.getLayoutParams();
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                lp.setMargins(0, 0, 0,
                        getResources().getDimensionPixelOffset(R.dimen.home_item_container_margin_bottom));
                containerView.setLayoutParams(lp);
            }else{
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) containerView.getLayoutParams();
                lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                lp.setMargins(0,
                        getResources().getDimensionPixelOffset(R.dimen.home_item_container_margin_top),
                        0, 0);
                containerView.setLayoutParams(lp);
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onClick(View view) {
            // Clicks that arrive before a listener is set are dropped.
            if(mOnItemClickListener != null){
                mOnItemClickListener.onItemClick(view);
            }
        }

        class InnerViewHolder extends RecyclerView.ViewHolder{
            private ImageView ivIcon;
            private TextView tvText;
            private View containerView;

            public InnerViewHolder(View itemView) {
                super(itemView);
                ivIcon = (ImageView) itemView.findViewById(R.id.home_item_image);
                tvText = (TextView) itemView.findViewById(R.id.home_item_text);
                containerView = itemView.findViewById(R.id.home_item_container);
            }
        }
    }
}
