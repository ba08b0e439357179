package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the banner library's Banner view (com.youth.banner 1.x, not served by any
 * registry): a ViewPager of images drawn through the given ImageLoader, a row of dots (id
 * circleIndicator) marking the current page, turning by itself every delay while auto play runs,
 * and reporting taps by page position.
 */
public class Banner extends FrameLayout {
    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private ViewPager.PageTransformer mTransformer;
    private int mStyle = 1;
    private int mDelay = 2000;
    private boolean mAutoPlay = true;
    private boolean mPlaying;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            int count = mImages.size();
            // From the last page this scrolls back to the first across every page in between,
            // unlike the library's Banner, which pads its pager with extra pages at both ends so
            // auto play keeps moving in one direction.
            if (count > 1) mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count, true);
            if (mPlaying) mHandler.postDelayed(this, mDelay);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        int id = getResources().getIdentifier("circleIndicator", "id", context.getPackageName());
        if (id != 0) mIndicator.setId(id);
        int pad = dp(8);
        mIndicator.setPadding(pad, pad, pad, pad);
        mIndicator.setGravity(Gravity.CENTER);
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markIndicator(position);
            }
        });
    }

    /** 0 shows no indicator; any other style shows the row of dots. */
    public Banner setBannerStyle(int style) {
        mStyle = style;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        mImageLoader = loader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) mImages.addAll(images);
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        mTransformer = transformer;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delay) {
        mDelay = delay;
        return this;
    }

    /** 5 puts the dots on the left, 6 in the middle, 7 on the right. */
    public Banner setIndicatorGravity(int type) {
        int gravity = type == 5 ? Gravity.LEFT : type == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        mIndicator.setGravity(gravity | Gravity.CENTER_VERTICAL);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds the pages and dots from the settings made so far and starts turning if auto play. */
    public Banner start() {
        if (mTransformer != null) mPager.setPageTransformer(true, mTransformer);
        mPager.setAdapter(new ImagePages());
        buildIndicator();
        if (mAutoPlay) startAutoPlay();
        return this;
    }

    /**
     * Touches are not handled here, so a finger on the pager does not pause auto play, whereas the
     * library's Banner stops auto play on touch down and restarts it on release.
     */
    public void startAutoPlay() {
        if (!mAutoPlay) return;
        mPlaying = true;
        mHandler.removeCallbacks(mTurn);
        mHandler.postDelayed(mTurn, mDelay);
    }

    public void stopAutoPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mTurn);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            mHandler.removeCallbacks(mTurn);
            mHandler.postDelayed(mTurn, mDelay);
        }
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        // Every style other than 0 gets the plain row of dots in this stub, so the library's
        // number and title styles show dots without numbers or titles.
        mIndicator.setVisibility(mStyle == 0 || mImages.size() < 2 ? GONE : VISIBLE);
        int size = dp(7);
        for (int i = 0; i < mImages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = dp(3);
            mIndicator.addView(dot, lp);
        }
        markIndicator(mPager.getCurrentItem());
    }

    private void markIndicator(int current) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == current ? 0xFFFFFFFF : 0x88FFFFFF);
            View dot = mIndicator.getChildAt(i);
            dot.setBackground(circle);
            dot.setSelected(i == current);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class ImagePages extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(position), image);
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.OnBannerClick(position);
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
