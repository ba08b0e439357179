/*
 * Adds an icon-and-text row to the title of a web-view screen. The text is the location passed in
 * the intent extra "expert_location".
 */
package com.mivatro.zhenghaoapp.ui.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;

/**
 * description：含有location view的base webview
 */

public abstract class LocationWebViewActivity extends WebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        super.initViews();
        View view = attachToTitle(R.layout.expert_detail_subview_layout);
        ImageView imageView = (ImageView) view.findViewById(R.id.expert_detail_subview_icon);
        imageView.setImageResource(R.drawable.expert_detail_location);
        TextView tvLocation = (TextView) view.findViewById(R.id.expert_detail_subview_text);
        String location = getIntent().getStringExtra("expert_location");
        // Without that extra, getStringExtra returns null, which TextView shows as empty text.
        tvLocation.setText(location);
    }
}
