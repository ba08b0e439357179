/*
 * Adds a text view to the title bar and shows in it whatever string titleString receives, instead
 * of the parent screen's empty handler.
 */
package com.mivatro.zhenghaoapp.ui.activity.common;

import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;

/**
 * 文本标题
 */
public abstract class TextWebViewActivity extends WebViewActivity {
	private TextView tvContent;
	
	@Override
	public void initViews() {
		super.initViews();
		tvContent = (TextView) attachToTitle(R.layout.base_title_content_text).findViewById(R.id.base_title_content_text);
	}

	@Override
	public void titleString(String str) {
		tvContent.setText(str);
	}
}
