/*
 * Provides the shared frame for these screens: a title container whose back button finishes the
 * activity, and a content container below it. Subclasses add their views by inflating layouts into
 * either container. Because of that, each subclass's initViews must call super first.
 */
package com.mivatro.zhenghaoapp.ui.activity.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.common.BaseActivity;

/**
 * description：提供一个title和一个fragment container, 以及back的基类.
 */

public abstract class BaseWrapperActivity extends BaseActivity {

	protected RelativeLayout titleView;
	private ImageView ivBack;
	protected LayoutInflater mInflater;
	protected LinearLayout containerView;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_base_display);
	}

	@Override
	public void initViews() {
		containerView = (LinearLayout) findViewById(R.id.base_container);
		titleView = (RelativeLayout) findViewById(R.id.base_title_container);
		ivBack = (ImageView) findViewById(R.id.base_title_back);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public View getTitleView(){
		return titleView;
	}

	protected View attachToTitle(int layoutId){
		// With attachToRoot true, inflate returns the container itself, not the new layout.
		// Callers' findViewById therefore searches every view already in the title.
		return mInflater.inflate(layoutId, titleView, true);
	}
	protected View attachToContainer(int layoutId){
		return mInflater.inflate(layoutId, containerView, true);
	}
}
