/*
 * Builds two-tab screens: the title holds a left and a right tab text, and the container holds a
 * ViewPager of fragments supplied by the subclass. initViews builds the tabs, records their ids in
 * order, then builds the pager. A tab tap and a swipe both end in switchPage, which marks the
 * chosen tab and calls the setSwitchVisibility hook. Tab position i matches page i, so the first
 * fragment belongs to the left tab.
 */
package com.mivatro.zhenghaoapp.ui.activity.common;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.view.TitleViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class SwitcherActivity extends BaseWrapperActivity {
    /**
     * Fixes the tab count. switchPage loops over this many text views, and the same value is the
     * pager's off-screen limit.
     */
    private static final int NUM_OF_PAGE = 2;
    private TitleViewPager mViewPager;
    private TextView tvLeft;
    private TextView tvRight;
    private FragmentPagerAdapter mPagerAdapter;
    private List<Fragment> fragments;
    private int[] textIds;
    private TextView[] textViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle();
        // Needs setTitle to have run first. The array order sets the mapping: index 0 is the left
        // tab and index 1 is the right tab.
        textIds = new int[]{tvLeft.getId(), tvRight.getId()};
        textViews = new TextView[]{tvLeft, tvRight};
        initViewPager();
    }

    private void setTitle() {
        LayoutInflater.from(this);
        View view = attachToTitle(R.layout.base_title_switcher);
        tvLeft = (TextView) view.findViewById(R.id.base_title_switcher_left);
        tvRight = (TextView) view.findViewById(R.id.base_title_switcher_right);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabSwitch(v);
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabSwitch(v);
            }
        });
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        // addFragments fills the list before the adapter is made. A page beyond index 1 would make
        // switchPage index past textViews; for example, selecting page 2 throws
        // ArrayIndexOutOfBoundsException.
        addFragments(fragments);
        View viewPagerView = attachToContainer(R.layout.base_switcher_viewpager);
        mViewPager = (TitleViewPager) viewPagerView.findViewById(R.id.base_switcher_vp);
        mPagerAdapter = new InnerFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switchPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With a limit of 2, the fragments of both pages stay attached while swiping, so neither
        // view is torn down.
        mViewPager.setOffscreenPageLimit(NUM_OF_PAGE);
    }

    public void tabSwitch(View view) {
        int index = indexOf(view.getId());
        if (index >= 0) {
            switchPage(index);
            // setCurrentItem can fire onPageSelected, so switchPage may run twice for one tap. It
            // only sets colors and calls the hook, so the repeat changes nothing.
            mViewPager.setCurrentItem(index);
        } else {
            // For example, tapping the right tab gives index 1, while an id from any other view
            // gives -1 and throws.
            throw new RuntimeException("Activity not match id");
        }
    }

    /**
     * @param id Click tab Id
     */
    private int indexOf(int id) {
        for (int i = 0; i < textIds.length; i++) {
            if (id == textIds[i]) {
                return i;
            }
        }
        return -1;
    }

    private void switchPage(int index) {
        // Change Tab background color
        for (int i = 0; i < NUM_OF_PAGE; i++) {
            // Clears both highlights before the chosen tab is marked.
            textViews[i].setBackgroundColor(Color.TRANSPARENT);
            textViews[i].setTextColor(getResources().getColor(R.color.white));

        }
        // Example: index 1 gives the right tab the chip background and orange-yellow text, while
        // the left tab stays white on a transparent background.
        textViews[index].setBackgroundDrawable(getResources().getDrawable(R.drawable.project_show_title_chip_bg));
        textViews[index].setTextColor(getResources().getColor(R.color.orangeyellow));
        setSwitchVisibility(index);
    }

    /**
     * 当切换fragment时的回调函数
     *
     * @param index 切换到的fragment的位置
     */
    protected void setSwitchVisibility(int index) {

    }

    public void setContentLeft(String content) {
        tvLeft.setText(content);
    }

    public void setContentRight(String content) {
        tvRight.setText(content);
    }

    protected abstract void addFragments(List<Fragment> fragments);

    private class InnerFragmentPagerAdapter extends FragmentPagerAdapter {

        public InnerFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instance addFragments created; position i is page i.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The default result is POSITION_UNCHANGED, so notifyDataSetChanged keeps the existing
            // pages instead of replacing them.
            return super.getItemPosition(object);
        }
    }
}
