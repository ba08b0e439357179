package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for the banner library's page animations (com.youth.banner 1.x, not served by any
 * registry): DepthPage lets the leaving page shrink and fade behind the one sliding over it.
 */
public final class Transformer {
    private Transformer() {
    }

    public static final ViewPager.PageTransformer DepthPage = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            if (position <= 0f || position > 1f) {
                // the current page, the one coming in from the left, and pages out of sight
                page.setAlpha(position < -1f || position > 1f ? 0f : 1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            } else {
                // the page to the right stays in place under the sliding page, shrinking and fading
                float scale = 0.75f + 0.25f * (1f - position);
                page.setAlpha(1f - position);
                page.setTranslationX(-position * page.getWidth());
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    };
}
