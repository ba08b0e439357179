/*
 * Base popup for filter panels. It inflates a shared layout with a content container and a
 * reset/confirm bar, and leaves the handling of those two buttons to subclasses. The superclass
 * constructor runs initial(), so mParent and the button listeners are ready before a subclass
 * constructor body runs. Clicks only reach confirmClick and resetClick once the popup is shown.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;

/**
 * 筛选框基类
 */
public abstract class FilterWindow extends PopupWindow {
	
	private Context mContext;

	private LayoutInflater mInflater;

	/**
	 * Container that subclasses fill with their own filter content.
	 */
	protected ViewGroup mParent;

	private TextView tvReset;

	private TextView tvConfirm;

	public FilterWindow(Context context){
		super(context);
		mContext = context;
		initial();
	}

	private void initial(){
		mInflater = LayoutInflater.from(mContext);
		View contentView = mInflater.inflate(R.layout.filter_window_layout,null,false);
		initViews(contentView);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Full width, but only as tall as its content, so the window beneath it stays visible.
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.filter_popup_window_bg));
	}
	
	private void initViews(View contentView){
		mParent = (ViewGroup)contentView.findViewById(R.id.filter_window_container);
		View bottomView = contentView.findViewById(R.id.original_filter_bottom);
		tvReset = (TextView)bottomView.findViewById(R.id.filter_reset);
		tvReset.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				resetClick();
			}

		});
		tvConfirm = (TextView)bottomView.findViewById(R.id.filter_confirm);
		tvConfirm.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				confirmClick();
			}

		});
	}

	public abstract void confirmClick();
	
	public abstract void resetClick();
}
