package com.youth.banner.listener;

/**
 * Stand-in for the banner library's click listener (com.youth.banner 1.x, not served by any
 * registry): told the position of the banner page that was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
