package com.mivatro.zhenghaoapp.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.mivatro.zhenghaoapp.ui.listener.AnimationEndListener;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Alpha fades of whole views (loading overlays). Note: same simple name as
 * android.view.animation.AnimationUtils.
 */
public final class AnimationUtils {

    // The fade running on each view, so a newer fade replaces it. Main thread only.
    private static final Map<View, Animator> RUNNING = new WeakHashMap<>();

    //隐藏构造方法
    private AnimationUtils() {
    }

    public static void viewAlphaAnimated(View view, float alpha, int duration) {
        viewAlphaAnimated(view, alpha, duration, null);
    }

    /**
     * Fades the view from its current alpha to alpha over duration ms, cancelling a fade still
     * running on it. A fade to 0 ends with the view GONE, so the invisible overlay no longer takes
     * touches. listener (may be null) is told when the fade has run to its end; a fade cut short by
     * a newer one does not call it.
     */
    public static void viewAlphaAnimated(final View view, final float alpha, int duration,
                                         final AnimationEndListener listener) {
        Animator previous = RUNNING.remove(view);
        if (previous != null) {
            previous.cancel();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), alpha);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (RUNNING.get(view) == animation) {
                    RUNNING.remove(view);
                }
                if (cancelled) {
                    return;
                }
                if (alpha == 0f) {
                    view.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.animationEnd();
                }
            }
        });
        RUNNING.put(view, animator);
        animator.start();
    }
}
