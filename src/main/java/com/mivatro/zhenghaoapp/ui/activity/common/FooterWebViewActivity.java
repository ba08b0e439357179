/*
 * Appends a tappable footer after whatever the parent puts in the content container. Subclasses
 * supply its icon and string resource ids, and handle taps in onFooterDialogClick.
 */
package com.mivatro.zhenghaoapp.ui.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;

public abstract class FooterWebViewActivity extends TextWebViewActivity {
    private View footer;
    private TextView textView;
    private ImageView imageView;

    @Override
    public void initViews() {
        super.initViews();
        View view = attachToContainer(R.layout.webview_footer_layout);
        footer = view.findViewById(R.id.webview_footer);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFooterDialogClick();
            }
        });
        imageView = (ImageView) view.findViewById(R.id.webview_footer_image);
        // getFooterImageId and getFooterTextId are read inside initViews, so their values must not
        // depend on fields a subclass sets later in onCreate.
        imageView.setImageResource(getFooterImageId());
        textView = (TextView) view.findViewById(R.id.webview_footer_text);
        textView.setText(getResources().getString(getFooterTextId()));
    }

    public void showFooter(){
        footer.setVisibility(View.VISIBLE);

    }
    public void hideFooter() {
        // GONE frees the footer's space, unlike INVISIBLE; showFooter makes it visible again.
        footer.setVisibility(View.GONE);
    }

    protected abstract int getFooterImageId();

    protected abstract int getFooterTextId();

    /**
     * footer view click
     */
    protected abstract void onFooterDialogClick();
}
