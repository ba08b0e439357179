/*
 * Wraps a MyWebView. The constructor registers a JavascriptInterfaceUtils bridge under the name
 * "android" so page scripts can call it. The other methods pass URL loads, the listener, the item
 * id and lifecycle events on to the view or the bridge. onDestroy destroys the view, so it should
 * be the last call.
 */
package com.mivatro.zhenghaoapp.ui.activity.component;

import android.content.Context;

import com.mivatro.zhenghaoapp.ui.view.MyWebView;
import com.mivatro.zhenghaoapp.utils.JavascriptInterfaceUtils;

/**
 * WebView的一些常用行为
 */
public class WebViewLoader {
	private Context mContext;
	private JavascriptInterfaceUtils jsUtils;
	private MyWebView mWebView;

	public WebViewLoader(Context context, MyWebView webView) {
		mContext = context;
		mWebView = webView;
		
		jsUtils = new JavascriptInterfaceUtils(context);
		// The bridge keeps the view and the id given through setId.
		jsUtils.setWebView(webView);
		mWebView.addJavascriptInterface(jsUtils, "android");
	}
	
	public void setOnLoadUrlListener(MyWebView.OnLoadUrlListener listener) {
		mWebView.setOnLoadUrlListener(listener);
	}
	
	public String getTitle() {
		return mWebView.getTitle();
	}
	
	public String getUrl() {
		return mWebView.getUrl();
	}
	
	public void loadUrl(String url) {
		mWebView.myloadUrl(url);
	}

	public void setId(long id) {
		jsUtils.setId(id);
	}

	public void onPause() {
		mWebView.onPause();
	}

	public void onResume() {
		mWebView.onResume();
	}

	public void onBackPressed() {
		// When there is no page history, nothing happens here.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		}
	}

	public void onDestroy() {
		mWebView.destroy();
	}
}
