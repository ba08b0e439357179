package com.mivatro.zhenghaoapp.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the pages that load their data lazily: doLoad() runs once, the first time the fragment
 * is both resumed (so its view, its activity and its child fragments are ready) and visible to the
 * user. Pages of a ViewPager become visible through setUserVisibleHint; a fragment outside a pager
 * keeps the default hint, true, and loads when it is first resumed. A new view loads again.
 */
public abstract class LazyLoadFragment extends Fragment {

    private boolean mLoaded;

    /**
     * Loads the page's data.
     */
    protected abstract void doLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the next view starts empty, so it loads again
        mLoaded = false;
    }

    private void tryLoad() {
        if (!mLoaded && isResumed() && getUserVisibleHint()) {
            mLoaded = true;
            doLoad();
        }
    }
}
