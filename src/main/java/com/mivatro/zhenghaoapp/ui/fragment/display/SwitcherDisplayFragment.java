/*
 * Abstract base for a fragment that pages through lazily loaded child fragments in a ViewPager,
 * with a sliding tab strip showing their titles. onCreateView inflates the layout and looks up the
 * pager, the tabs and containerView. onActivityCreated then has the subclass fill the page list
 * through addFragments, checks its size against getNumOfPage, and wires the adapter and tabs. The
 * adapter takes its titles from getTitles, and their count must also equal getNumOfPage, or an
 * AndroidRuntimeException is thrown.
 */
package com.mivatro.zhenghaoapp.ui.fragment.display;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.fragment.LazyLoadFragment;
import com.mivatro.zhenghaoapp.ui.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来建立具有切换功能的显示fragment
 */
public abstract class SwitcherDisplayFragment extends Fragment {

    private ViewPager                   mViewPager;
    private PagerSlidingTabStrip        tabs;
    private FragmentPagerAdapter        mPagerAdapter;
    private List<LazyLoadFragment>      fragments;
    /**
     * Open to subclasses for adding their own views; it stays null until onCreateView has run.
     */
    protected ViewGroup                 containerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_display_switcher, container, false);
        mViewPager = (ViewPager) contentView.findViewById(R.id.display_switcher_vp);
        tabs = (PagerSlidingTabStrip) contentView.findViewById(R.id.display_switcher_tab);
        containerView = (ViewGroup) contentView.findViewById(R.id.fragment_display_container);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every activity creation, so the page list and adapter are rebuilt each time.
        initViewPager();
    }

    private void initViewPager() {
        // A fresh list each time; the order in which addFragments adds pages is the page order, so
        // fragment i pairs with titles[i].
        fragments = new ArrayList<>();
        addFragments(fragments);
        // Example: if getNumOfPage returns 3 but addFragments added only 2 pages, the else branch
        // throws before any adapter is created.
        if (fragments.size() == getNumOfPage()) {
            // The child fragment manager ties the pages to this fragment's lifecycle rather than
            // to the activity's.
            mPagerAdapter = new InnerFragmentPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // A limit equal to the page count keeps every page alive once it is created, so
            // swiping away never destroys one.
            mViewPager.setOffscreenPageLimit(getNumOfPage());
            // Bound after setAdapter, so the strip reads the count and titles from an adapter that
            // is already attached.
            tabs.setViewPager(mViewPager);
            tabs.requestFocus();
        } else {
            throw new AndroidRuntimeException("fragments size is not match number of page");
        }

    }

    /**
     * Reads the outer fragment's list directly, so its count is always the list size; the titles
     * are fetched once, when the adapter is constructed.
     */
    private class InnerFragmentPagerAdapter extends FragmentPagerAdapter {

        private String[] titles;
        public InnerFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            Resources res = getResources();
            titles = getTitles(res);
            // Example: with 4 pages, 4 titles pass and 3 titles throw, so getPageTitle can never
            // index past the array.
            if (titles.length != getNumOfPage()) {
                throw new AndroidRuntimeException("titles length is not match number of page");
            }
        }

        @Override
        public LazyLoadFragment getItem(int position) {
            // Returns the instance built in addFragments; FragmentPagerAdapter calls this only
            // when its manager holds no fragment for that position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * 返回包含标题名称的string array
     */
    public abstract String[] getTitles(Resources res);

    /**
     * 返回需要显示的page的数目，如果titles长度和page数量不符则报错
     */
    public abstract int getNumOfPage();

    /**
     * Subclasses append their pages in display order, and the final size must equal getNumOfPage.
     */
    public abstract void addFragments(List<LazyLoadFragment> fragments);
}
