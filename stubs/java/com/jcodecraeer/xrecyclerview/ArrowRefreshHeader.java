package com.jcodecraeer.xrecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the XRecyclerView library's pull-to-refresh header (com.jcodecraeer.xrecyclerview,
 * not served by any registry): a strip whose visible height follows the pull; past its full
 * height a release starts a refresh, which holds the strip open until refreshComplete. A text
 * label shows the state.
 */
public class ArrowRefreshHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final LinearLayout mContainer;
    private final TextView mLabel;
    private final int mRefreshHeight;
    private int mState = STATE_NORMAL;
    private ValueAnimator mAnimator;

    public ArrowRefreshHeader(Context context) {
        this(context, null);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mRefreshHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        mContainer = new LinearLayout(context);
        mContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // State shows only as this text in the stub; the library's header also has an arrow image
        // and a progress indicator.
        mLabel = new TextView(context);
        mLabel.setGravity(Gravity.CENTER);
        mContainer.addView(mLabel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRefreshHeight));
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        mState = state;
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mLabel.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mLabel.setText("正在刷新...");
                break;
            case STATE_DONE:
                mLabel.setText("刷新完成");
                break;
            default:
                mLabel.setText("下拉刷新");
        }
    }

    public int getState() {
        return mState;
    }

    public int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mContainer.getLayoutParams();
        lp.height = Math.max(0, height);
        mContainer.setLayoutParams(lp);
    }

    /** Follows a pull by delta pixels; past the full height a release would start a refresh. */
    public void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mRefreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** Ends a pull: returns true when it starts a refresh (the strip then stays at full height). */
    public boolean releaseAction() {
        boolean starts = getVisibleHeight() > mRefreshHeight && mState < STATE_REFRESHING;
        if (starts) setState(STATE_REFRESHING);
        slideTo(mState == STATE_REFRESHING ? mRefreshHeight : 0, false);
        return starts;
    }

    public void refreshComplete() {
        setState(STATE_DONE);
        slideTo(0, true);
    }

    private void slideTo(int target, final boolean resetAfter) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(getVisibleHeight(), target);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (resetAfter && mState == STATE_DONE) setState(STATE_NORMAL);
            }
        });
        mAnimator.start();
    }
}
