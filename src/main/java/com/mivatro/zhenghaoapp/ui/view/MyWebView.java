/*
 * A WebView that must be created with a WebViewActivity as its Context. At construction it enables
 * JavaScript and installs its own page client and chrome client. The page client loads every
 * navigation inside this view and shows or hides an optional ProgressBar. The chrome client passes
 * load progress to that bar and page titles to an OnLoadUrlListener. For full-screen content, the
 * chrome client puts the custom view in this view's parent, hides this view and the activity's
 * title (and footer in a FooterWebViewActivity), and forces landscape; onHideCustomView reverses
 * each step and restores portrait.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.mivatro.zhenghaoapp.ui.activity.common.FooterWebViewActivity;
import com.mivatro.zhenghaoapp.ui.activity.common.WebViewActivity;

public class MyWebView extends WebView {
	/**
	 * Non-null exactly while a full-screen custom view is shown; both show and hide use it as that
	 * flag.
	 */
	private View videoView;
	private WebViewActivity mActivity;
	/**
	 * Stored in onShowCustomView and called in onHideCustomView to tell the WebView the custom
	 * view is gone.
	 */
	private WebChromeClient.CustomViewCallback viewCallback;
	private MyWebChromeViewClient webChromeViewClient;
	private OnLoadUrlListener mLoadUrlListener;
	private ProgressBar mProgressBar;
	private WebSettings mWebSettings;

	public MyWebView(Context context) {
		super(context);
		initializeOptions(context);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initializeOptions(context);
	}

	/**
	 * Optional and can be set at any time, because each callback reads the field when it runs.
	 */
	public void setProgressBar(ProgressBar progressBar) {
		mProgressBar = progressBar;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initializeOptions(Context context) {
		// Throws ClassCastException if the context is not a WebViewActivity, including when the
		// view is inflated from XML under another kind of context.
		mActivity = (WebViewActivity) context;
		webChromeViewClient = new MyWebChromeViewClient();
		this.setWebChromeClient(webChromeViewClient);
		this.setWebViewClient(new MyWebViewClient());
		mWebSettings = getSettings();
		mWebSettings.setJavaScriptEnabled(true);
	}

	/**
	 * Always returns true, so shouldOverrideUrlLoading reports each link as handled after loading
	 * it here.
	 */
	public boolean myloadUrl(String url) {
		super.loadUrl(url);
		return true;
	}

	/**
	 * 监听加载网页的状态
	 * 该接口提供加载网页前后，以及加载失败，加载过沉中的各个状态
	 */

	public interface OnLoadUrlListener {
		public void loadfinish();

		public void timeOut();

		public void loadStart();
		
		/**
		 * Delivered from the chrome client's onReceivedTitle with the page's title.
		 */
		public void titleString(String titleString);
	}

	public void setOnLoadUrlListener(OnLoadUrlListener onLoadUrlListener) {
		this.mLoadUrlListener = onLoadUrlListener;
	}

	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		}
	}

	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true stops the WebView's own handling, so the URL loads once, through
			// myloadUrl.
			return myloadUrl(url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Shown on page start and hidden on finish; both checks allow a missing bar.
			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.GONE);
			}
		}

		@Override
		@SuppressLint("NewApi")
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Cancelling aborts the load of any page whose certificate fails, without prompting.
			handler.cancel();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		}
	}

	class MyWebChromeViewClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			if (mLoadUrlListener != null) {
				mLoadUrlListener.titleString(title);
			}
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants double the estimated need; for example, an estimate of 5 MB sets the quota to
			// 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// For example, spaceNeeded of 2 MB raises the app cache limit to 4 MB.
			quotaUpdater.updateQuota(spaceNeeded * 2);
		}

		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
			// A second full-screen request while one is showing is refused at once by reporting it
			// as hidden.
			if (videoView != null) {
				callback.onCustomViewHidden();
			} else {
				mActivity.getTitleView().setVisibility(View.GONE);
				if (mActivity instanceof FooterWebViewActivity){
					((FooterWebViewActivity)mActivity).hideFooter();
				}
				// The custom view joins this WebView's parent and this view is then hidden, so the
				// video takes its place.
				ViewGroup parent = (ViewGroup) getParent();
				parent.addView(view);
				videoView = view;
				viewCallback = callback;

				setVisibility(View.GONE);
				mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}

		@Override
		public void onHideCustomView() {
			if (videoView != null) {
				// Detaches the view and clears videoView before calling the callback, so a later
				// onShowCustomView is accepted again.
				ViewGroup parent = (ViewGroup) videoView.getParent();
				videoView.setVisibility(View.GONE);
				parent.removeView(videoView);
				videoView = null;
				viewCallback.onCustomViewHidden();
				mActivity.getTitleView().setVisibility(View.VISIBLE);
				if (mActivity instanceof FooterWebViewActivity){
					((FooterWebViewActivity)mActivity).showFooter();
				}
				setVisibility(View.VISIBLE);
				mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (mProgressBar != null) {
				// newProgress runs from 0 to 100, which matches ProgressBar's default maximum of
				// 100.
				mProgressBar.setProgress(newProgress);
			}
		}

		// The undocumented magic method override
		// Eclipse will swear at you if you try to put @Override here
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // The one- and two-argument forms forward to the three-argument form, with "" for each
            // missing argument.
            this.openFileChooser(uploadMsg, "", "");
        }

        // The undocumented magic method override
        // Eclipse will swear at you if you try to put @Override here
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            this.openFileChooser(uploadMsg, acceptType, "");
        }

        // The undocumented magic method override
        // Eclipse will swear at you if you try to put @Override here
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        }
	}

	@Override
	public void reload() {
		super.reload();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
