/*
 * Builds a three-tab switcher of chip lists. When allowed, it also overlays a floating button that
 * opens the chip release screen. As a SwitcherDisplayFragment it reports the page count and adds
 * one ProjectChipFragment per tab, each told its chip type through arguments. It supplies the tab
 * titles in the same order. setCanRelease must be called before onActivityCreated, the only place
 * the flag is read.
 */
package com.mivatro.zhenghaoapp.ui.fragment.display;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.activity.project.ReleaseChipActivity;
import com.mivatro.zhenghaoapp.ui.fragment.LazyLoadFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 行业找芯
 */

public class ChipDisplayFragment extends SwitcherDisplayFragment {
    /**
     * False by default, so the release button appears only after setCanRelease(true).
     */
    private boolean canRelease;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!canRelease) {
            return;
        }
        //添加一个悬浮的发布按钮
        View floatingButton = LayoutInflater.from(getActivity()).inflate(R.layout.display_floating_button, containerView, true);
        CircleImageView ivFloating = (CircleImageView) floatingButton.findViewById(R.id.show_project_floating);
        ivFloating.setImageResource(R.drawable.go_chip);
        ivFloating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //转到芯片发布界面
                Intent intent = new Intent(getActivity(), ReleaseChipActivity.class);
                startActivity(intent);
            }
        });
    }

    public void setCanRelease(boolean canrelease){
        canRelease = canrelease;
    }

    @Override
    public int getNumOfPage() {
        // Must equal the number of fragments added in addFragments and the number of titles from
        // getTitles.
        return 3;
    }

    @Override
    public void addFragments(List<LazyLoadFragment> list) {
        //最新上线
        ProjectChipFragment chipFragment = new ProjectChipFragment();
        // Tabs are added in the order newest, notice, over. getTitles returns its titles in the
        // same order.
        list.add(getChipTypeFragment(Constants.CHIP_TYPE_NEWEST));
        //待出片公告
        list.add(getChipTypeFragment(Constants.CHIP_TYPE_NOTICE));
        //流片结束信息
        list.add(getChipTypeFragment(Constants.CHIP_TYPE_OVER));
    }

    /**
     * The chip type is stored in the arguments under "chip_type".
     */
    private LazyLoadFragment getChipTypeFragment(long chipType){
        // Each tab gets its own instance with its own arguments Bundle.
        ProjectChipFragment chipFragment = new ProjectChipFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("chip_type",chipType);
        chipFragment.setArguments(bundle);

        return chipFragment;
    }

    @Override
    public String[] getTitles(Resources res) {
        //通过res资源，获取三个标题
        return new String[]{res.getString(R.string.newest_online), res.getString(R.string.chip_notice), res.getString(R.string.chip_over)};
    }
}
