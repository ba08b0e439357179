/*
 * Shows search results in a single fragment, chosen by the type the caller put in the launching
 * intent, under the caller's title. generateFragment reads "search_type" and maps project,
 * roadshow, partner, course, activity and dream-sail searches to a result fragment. Project,
 * roadshow and partner searches each go through a helper whose switch is on a fixed constant, so
 * each of those always yields the same fragment type.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AndroidRuntimeException;

import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.activity.common.ContentTextActivity;
import com.mivatro.zhenghaoapp.ui.fragment.result.ActivityResultFragment;
import com.mivatro.zhenghaoapp.ui.fragment.result.CompanyPartnerResultFragment;
import com.mivatro.zhenghaoapp.ui.fragment.result.CourseResultFragment;
import com.mivatro.zhenghaoapp.ui.fragment.result.DreamSailResultFragment;
import com.mivatro.zhenghaoapp.ui.fragment.result.ExpertPersonalResultFragment;
import com.mivatro.zhenghaoapp.ui.fragment.result.PartnerResultFragment;
import com.mivatro.zhenghaoapp.ui.fragment.result.ProjectResultFragment;
import com.mivatro.zhenghaoapp.ui.fragment.result.ProjectShowResultFragment;
import com.mivatro.zhenghaoapp.ui.fragment.result.RoadshowResultFragment;
import com.mivatro.zhenghaoapp.ui.fragment.result.RoadshowReviewResultFragment;

/**
 * Search Display Activity
 */
public class SearchDisplayActivity extends ContentTextActivity {

	/**
	 * Search type read from the intent in generateFragment; it is -1 when the extra is absent.
	 */
	private int mType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// A missing "search_title" extra gives null, which is passed on unchanged as the header
		// text.
		String searchTitle = intent.getStringExtra("search_title");
		setContentText(searchTitle);
	}

	@Override
	protected Fragment generateFragment() {
		Intent intent = getIntent();
		mType = intent.getIntExtra("search_type", -1);
		Fragment fragment = null;
		switch (mType) {
		case Constants.PROJECT_SEARCH:
			fragment = getProjectFragment();
			break;
		case Constants.ROADSHOW_SEARCH:
			fragment = getRoadshowFragment();
			break;
		case Constants.PARTNER_SEARCH:
			fragment = getPartnerFragment();
			break;
		case Constants.COURSE_SEARCH:
			fragment = new CourseResultFragment();
			break;
		case Constants.ACTIVITY_SEARCH:
			fragment = new ActivityResultFragment();
			break;
		case Constants.DREAMSAIL_SEARCH:
			fragment = new DreamSailResultFragment();
			break;
		}
		// A type that matches no case, including the -1 default, leaves fragment null, and null is
		// what is returned.
		return fragment;
	}

	private static final int SHOW_ALL = 0;
	private static final int SHOW_PROJECT = 1;
	private static final int SHOW_PERSONAL_EXPERT = 3;

	/**
	 * The switch is on SHOW_PROJECT (1), so this always returns ProjectShowResultFragment; neither
	 * the SHOW_ALL branch nor the throwing branch ever runs.
	 */
	private Fragment getProjectFragment() {
		Fragment fragment;
		switch (SHOW_PROJECT) {
		case SHOW_ALL:
			fragment = new ProjectResultFragment();
			break;
		case SHOW_PROJECT:
			fragment = new ProjectShowResultFragment();
			break;
		default:
			throw new AndroidRuntimeException("invalid show project param.");
		}
		return fragment;
	}

	private static final int SHOW_NOTICE_ROADSHOW = 1;
	private static final int SHOW_REVIEW_ROADSHOW = 2;

	/**
	 * The switch is on SHOW_REVIEW_ROADSHOW, so this always returns RoadshowReviewResultFragment.
	 */
	private Fragment getRoadshowFragment() {
		Fragment fragment;
		switch (SHOW_REVIEW_ROADSHOW) {
		case SHOW_ALL:
			fragment = new RoadshowResultFragment();
			break;
		case SHOW_NOTICE_ROADSHOW:
			throw new UnsupportedOperationException(
					"not support show notice roadshow");
		case SHOW_REVIEW_ROADSHOW:
			fragment = new RoadshowReviewResultFragment();
			break;
		default:
			throw new AndroidRuntimeException("invalid show roadshow param.");
		}
		return fragment;
	}

	/**
	 * The switch is on SHOW_PERSONAL_EXPERT (3), so this always returns
	 * ExpertPersonalResultFragment. The two partner-search constants used as case labels must
	 * differ from 0 and 3 for the switch to compile.
	 */
	private Fragment getPartnerFragment() {
		Fragment fragment;
		switch (SHOW_PERSONAL_EXPERT) {
		case SHOW_ALL:
			fragment = new PartnerResultFragment();
			break;
		case Constants.PARTNER_SEARCH_PERSONAL:
			throw new UnsupportedOperationException(
					"not support show personal partner");
		case Constants.PARTNER_SEARCH_COMPANY:
			fragment = new CompanyPartnerResultFragment();
			break;
		case SHOW_PERSONAL_EXPERT:
			fragment = new ExpertPersonalResultFragment();
			break;
		default:
			throw new AndroidRuntimeException("invalid show partner param.");
		}
		return fragment;
	}
}
