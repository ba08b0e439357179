/*
 * Shows roadshows on a two-sided switcher screen. onCreate labels the left side for notices and
 * the right side for reviews, using string resources. addFragments then supplies the notice
 * fragment and the review fragment in that same left-then-right order.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.common.SwitcherActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.RoadshowNoticeFragment;
import com.mivatro.zhenghaoapp.ui.fragment.display.RoadshowReviewFragment;

import java.util.List;

public class RoadshowDisplayActivity extends SwitcherActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Resources resources = getResources();
		setContentLeft(resources.getString(R.string.roadshow_notice));
		setContentRight(resources.getString(R.string.roadshow_review));
	}

	@Override
	protected void addFragments(List<Fragment> fragments) {
		fragments.add(new RoadshowNoticeFragment());
		fragments.add(new RoadshowReviewFragment());
	}
}
