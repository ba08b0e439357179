/*
 * Base screen for detail pages shown in a web view, with collect and share buttons added to the
 * title bar. onCreate takes the item id from the intent and the member id from preferences, then
 * calls the subclass's requestUrl. Replies reach onResponse, which builds the page address from
 * the returned model and loads it; a detail reply also sets the collect icon and builds the share
 * window. Collect clicks pass this screen to NetworkManager add or remove calls, and replies
 * flagged for those requests update memCoId and the icon. Pause, resume, back and destroy are
 * forwarded to the WebViewLoader made in initViews.
 */
package com.mivatro.zhenghaoapp.ui.activity.common;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.ShareDataModel;
import com.mivatro.zhenghaoapp.model.response.AddCollectionResponse;
import com.mivatro.zhenghaoapp.model.response.DetailResponse;
import com.mivatro.zhenghaoapp.model.response.DynamicDetailResponse;
import com.mivatro.zhenghaoapp.ui.activity.component.WebViewLoader;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.MyWebView;
import com.mivatro.zhenghaoapp.ui.view.SharePopupWindow;

public abstract class WebViewActivity extends BaseWrapperActivity implements
        OnResponseListener, MyWebView.OnLoadUrlListener {

    /**
     * Defaults to 0 when the intent has no "item_id" extra; used in page addresses, collection
     * requests and the stored share id.
     */
    protected long itemId;
    /**
     * -1 when no member id is stored.
     */
    protected long memberId;
    /**
     * Boxed, so it stays null until a detail or add-collection reply sets it; the remove request
     * sends it as is.
     */
    private Long memCoId;

    private ImageView ivCollect;
    private ImageView ivShare;
    private View loadingView;

    private WebViewLoader loader;
    /**
     * Mirrors the icon shown and is only changed through changeCollectionBg.
     */
    private boolean isCollection;

    private ShareDataModel mDataModel;

    /**
     * Null until a detail reply arrives, so the share button and back key do nothing with it
     * before then.
     */
    private SharePopupWindow sharePopupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // intent传递过来的id
        itemId = getIntent().getLongExtra("item_id", 0L);
        // loader is created in initViews, which must already have run by this point.
        loader.setId(itemId);

        memberId = Preferences.getDefaultPreferences(this).getLong("member_id", -1);

        // The subclass starts its request here; the reply comes back through onResponse.
        requestUrl();
    }

    public abstract void requestUrl();

    protected void loadUrl(String url) {
        // Calls made before initViews creates the loader are dropped.
        if (loader != null) {
            loader.loadUrl(url);
        }
    }

    protected boolean isCollection() {
        return isCollection;
    }

    public void setItemId(long id) {
        // Only the JavaScript bridge gets the new id; the itemId field, used for addresses and
        // collection requests, keeps its old value.
        loader.setId(id);
    }

    protected void showColAndShare() {
        ivCollect.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(int requestFlag, Object data) {

        if (data instanceof DetailResponse.DetailModel) {

            DetailResponse.DetailModel model = (DetailResponse.DetailModel) data;
            memCoId = model.getMemcoId();
            String collection = model.getCollection();
            // Throws unless the reply's collection value is "0" or "1".
            setCollection(collection);
            loadUrl("https://app.example/" + model.getUrl() + itemId + appendUrl());
            showColAndShare();
            // The shared link is built the same way as the loaded page address.
            mDataModel = new ShareDataModel(
                    "https://app.example/" + model.getUrl() + itemId + appendUrl(),
                    model.getTitle(), model.getContent(), model.getImgUrl());
            sharePopupWindow = new SharePopupWindow(this, mDataModel);

        } else {
            // Flags not listed here are ignored.
            switch (requestFlag) {
                case HttpConstants.REQUEST_CODE_GET_DYNAMIC_DETAIL:
                case HttpConstants.REQUEST_CODE_GET_BUSINESS_DYNAMIC_DETAIL:
                case HttpConstants.REQUEST_CODE_GET_ENVELOPE_PAGE:
                    DynamicDetailResponse.DynamicDetailModel model =
                            (DynamicDetailResponse.DynamicDetailModel) data;

                    // With itemId 0 (no intent extra) the id is left out of the address.
                    if (itemId > 0) {
                        loadUrl("https://app.example/" + model.getUrl() + itemId + appendUrl());
                    } else {
                        loadUrl("https://app.example/" + model.getUrl() + appendUrl());
                    }
                    break;
                case HttpConstants.REQUEST_CODE_ADD_COLLECTION:
                    // Hides the overlay shown by the collect click.
                    loadingView.setVisibility(View.GONE);
                    AddCollectionResponse.AddCollectionModel addCollectionModel =
                            (AddCollectionResponse.AddCollectionModel) data;

                    // Keeps the new record id so a later remove sends it.
                    memCoId = addCollectionModel.getMemcoId();
                    changeCollectionBg(true);
                    break;
                case HttpConstants.REQUEST_CODE_REMOVE_COLLECTION:
                    loadingView.setVisibility(View.GONE);

                    // memCoId is left unchanged after a remove.
                    changeCollectionBg(false);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestFlag, int code, String msg) {
        // Only hides the overlay, so after a failed toggle the icon and isCollection keep their
        // previous state.
        loadingView.setVisibility(View.GONE);
    }

    public Long getMemcoId() {
        return memCoId;
    }

    public void setMemCoId(Long id) {
        memCoId = id;
    }

    /**
     * Sent as the type in add-collection requests and stored as "shareType" before sharing.
     */
    protected abstract int getCollectionType();

    protected String appendUrl() {
        // Suffix added to every page address; subclasses may override it.
        return "";
    }

    /**
     * 设置初始收藏状态
     *
     * @param collection 0表示不收藏，1表示收藏
     */
    private void setCollection(String collection) {
        // "1" means collected and "0" not; any other value throws IllegalArgumentException, and
        // null fails with NullPointerException at equals.
        if (collection.equals("1") == true) {
            changeCollectionBg(true);
        } else if (collection.equals("0") == true) {
            changeCollectionBg(false);
        } else {
            throw new IllegalArgumentException("invalid collection");
        }
    }

    /**
     * 改变收藏状态
     */
    protected void changeCollectionBg(boolean isCollect) {
        isCollection = isCollect;
        if (isCollect == true) {
            ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.collect_img));
        } else {
            ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.notcollect_img));
        }
    }

    /**
     * 发起收藏、取消收藏事件
     */
    private void switchCollection(boolean isCollection) {
        // The argument is the wanted new state; the click handler passes the negation of the
        // current state.
        if (isCollection == true) {
            // 发起收藏
            NetworkManager.getInstance(this).doAddCollection(
                    this, memberId, itemId, getCollectionType());
        } else {
            // 取消收藏
            NetworkManager.getInstance(this).doRemoveCollection(this, memCoId, memberId);
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        View titleView = attachToTitle(R.layout.detail_title_btn);
        ivCollect = (ImageView) titleView.findViewById(R.id.detail_title_btn_collect);
        ivShare = (ImageView) titleView.findViewById(R.id.detail_title_btn_share);

        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay stays up until a reply or onFailure hides it.
                loadingView.setVisibility(View.VISIBLE);
                switchCollection(!isCollection);
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // proId and shareType are written with commit, which stores them synchronously,
                // before the window opens.
                SharedPreferences.Editor editor = Preferences.getDefaultPreferences(
                        WebViewActivity.this).edit();
                editor.putLong("proId", itemId);
                editor.putInt("shareType", getCollectionType());
                editor.commit();

                showShareWindow();
            }
        });

        View view = attachToContainer(R.layout.detail_webview_layout);

        MyWebView webview = (MyWebView) view.findViewById(R.id.detail_webview);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.webview_progress);
        webview.setProgressBar(progressBar);
        loadingView = view.findViewById(R.id.share_loading_view);
        // Every lifecycle override below uses this loader.
        loader = new WebViewLoader(this, webview);
        loader.setOnLoadUrlListener(this);
    }

    @SuppressWarnings("deprecation")
	private void showShareWindow() {
        // Toggles: a showing window is dismissed, otherwise it opens at the bottom of
        // containerView.
        if (sharePopupWindow != null) {
            if (sharePopupWindow.isShowing() == true) {
                sharePopupWindow.dismiss();
            } else {
                sharePopupWindow.showAtLocation(containerView,
                        Gravity.BOTTOM, 0, 0);
            }
        }
    }

    public void showShareLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideShareLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The listener callbacks below do nothing here; subclasses such as TextWebViewActivity
     * override them.
     */
    @Override
    public void timeOut() {
    }

    @Override
    public void titleString(String str) {
    }

    @Override
    public void loadfinish() {
    }

    @Override
    public void loadStart() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (sharePopupWindow != null) {
            // Back closes an open share window and is consumed; any other key or state goes to the
            // inherited handling.
            if (sharePopupWindow.isShowing() == true && keyCode == KeyEvent.KEYCODE_BACK) {
                sharePopupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Other orientation values leave the window flags as they are.
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // 横屏
                // 设置去去掉头部
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                // 隐藏状态栏
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                // 竖屏
                // 取消全屏显示
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // 显示状态栏
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        loader.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        loader.onResume();
    }

    @Override
    public void onBackPressed() {
        // The web view steps back in its history when it can, and the inherited back handling
        // still runs afterwards.
        loader.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the inherited teardown.
        loader.onDestroy();
        super.onDestroy();
    }
}
