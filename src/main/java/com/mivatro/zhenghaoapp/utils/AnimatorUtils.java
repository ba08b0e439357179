package com.mivatro.zhenghaoapp.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class AnimatorUtils {

    //隐藏构造方法
    private AnimatorUtils() {
    }

    /**
     * An animator (not started) that slides the view's height from start to end px, for
     * expanding and collapsing a section. The caller sets the duration and starts it.
     */
    public static Animator getSlideAnimator(int start, int end, final View view) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    params.height = (Integer) valueAnimator.getAnimatedValue();
                    view.setLayoutParams(params);
                }
            }
        });
        return animator;
    }
}
