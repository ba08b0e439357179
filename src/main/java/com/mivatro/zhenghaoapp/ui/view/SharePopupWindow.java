/*
 * Shows a bottom popup with cancel, chat and timeline buttons, and sends the chosen content to
 * WeChat through the IWXAPI registered in the constructor. When the context is a WebViewActivity,
 * a click shares a web page built from ShareDataModel; its thumbnail comes from a bundled drawable
 * or is decoded from an image URL. Any other context shares the bitmap handed in through setBitmap
 * as an image. Both paths build a SendMessageToWX.Req with a timestamped transaction and a scene
 * picked from the type code, and the popup is dismissed after each share click.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.ShareDataModel;
import com.mivatro.zhenghaoapp.ui.activity.common.WebViewActivity;
import com.mivatro.zhenghaoapp.ui.listener.OnDecodeBitmapListener;
import com.mivatro.zhenghaoapp.utils.ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.URL;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Type codes passed from onClick to both share paths: 1 maps to the chat scene and 2 to the
     * timeline scene, and any other value throws AndroidRuntimeException.
     */
    private static final int SHARE_WEIXIN_TYPE = 1;
    private static final int SHARE_FRIENDS_TYPE = 2;
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    private static int THUME_SIZE = 50;
    private Context mContext;
    private IWXAPI api;
    /**
     * Null when the one-argument constructor is used; only the web page path reads it.
     */
    private ShareDataModel mDataModel;
    /**
     * Must be set through setBitmap before an image share, which recycles it, so each further
     * image share needs a new bitmap.
     */
    private Bitmap mBitmap;

    public SharePopupWindow(Context context) {
        this(context, null);
    }

    public SharePopupWindow(Context context, ShareDataModel dataModel) {
        super(context);
        mContext = context;
        mDataModel = dataModel;
        // The third argument asks the SDK to check the app signature, and registering here ties
        // every later sendReq to this app id.
        api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID, true);
        api.registerApp(WEIXIN_APP_ID);

        View view = LayoutInflater.from(context).inflate(R.layout.share_popup_window_layout, null, false);
        initViews(view);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Wires the three buttons to onClick and sizes the popup to full width, with its height from a
     * dimension resource, a background drawable and a bottom animation style. It is not focusable
     * but is outside-touchable, so touches outside reach it and can close it while the window
     * behind keeps input focus.
     */
    private void initViews(View view) {
        ImageView ivCancel = (ImageView) view.findViewById(R.id.share_popup_cancel);
        ImageView ivFriends = (ImageView) view.findViewById(R.id.share_popup_friendscircle);
        ImageView ivWeixin = (ImageView) view.findViewById(R.id.share_popup_weixin);
        ivCancel.setOnClickListener(this);
        ivFriends.setOnClickListener(this);
        ivWeixin.setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(mContext.getResources().getDimensionPixelSize(R.dimen.share_popup_height));
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.share_popup_window_bg));
        setFocusable(false);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.original_popup_bottom_animation);
    }

    @Override
    public void onClick(View v) {
        // The context type chooses between the web page and image paths; the button only chooses
        // the scene.
        switch (v.getId()) {
            case R.id.share_popup_cancel:
                dismiss();
                break;
            case R.id.share_popup_friendscircle:
                if (mContext instanceof WebViewActivity) {
                    shareMessage(SHARE_FRIENDS_TYPE);
                } else {
                    shareBusinessCard(SHARE_FRIENDS_TYPE);
                }
                dismiss();
                break;
            case R.id.share_popup_weixin:
                if (mContext instanceof WebViewActivity) {
                    shareMessage(SHARE_WEIXIN_TYPE);
                } else {
                    shareBusinessCard(SHARE_WEIXIN_TYPE);
                }
                dismiss();
                break;
        }
    }

    /**
     * Sends mBitmap as a full image plus a THUME_SIZE square thumbnail, 50 by 50 pixels. The
     * thumbnail is scaled before mBitmap is recycled, because a recycled bitmap can no longer be
     * read.
     */
    private void shareBusinessCard(int type) {
        WXImageObject imgObj = new WXImageObject(mBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(mBitmap, THUME_SIZE, THUME_SIZE, true);
        mBitmap.recycle();
        msg.thumbData = ImageUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (type == SHARE_WEIXIN_TYPE) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (type == SHARE_FRIENDS_TYPE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            throw new AndroidRuntimeException("invalid share type");
        }
        api.sendReq(req);
    }

    //type:1 会话
    //type:2 朋友圈
    private void shareMessage(final int type) {
        // The loading indicator shown here is hidden in shareMessageWidthBitmap just before the
        // request is sent.
        if (mContext instanceof WebViewActivity) {
            ((WebViewActivity) mContext).showShareLoading();
        }

        // With no image URL, the bundled icon is decoded at once on this thread. Otherwise the
        // path is appended to the fixed host, and the share continues in the decode callback.
        if (mDataModel.getImageUrl() == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_url_icon);
            shareMessageWidthBitmap(type, bitmap);
        } else {
            ImageUtils.decodeBitmapFromUrl(new OnDecodeBitmapListener() {
                @Override
                public void onDecodeBitmap(Bitmap bitmap) {
                    shareMessageWidthBitmap(type, bitmap);
                }
            }, "https://app.example/" + mDataModel.getImageUrl());
        }
    }

    /**
     * Builds a web page message whose link, title and description come from mDataModel, records
     * the chosen scene in default preferences, hides the loading indicator and sends the request.
     */
    private void shareMessageWidthBitmap(int type, Bitmap bitmap) {

        WXWebpageObject webpage = new WXWebpageObject();
        // The suffix starts with '&', so it extends a query string the URL already carries:
        // "page?id=7" becomes "page?id=7&share=1".
        webpage.webpageUrl = mDataModel.getUrl() + "&share=1";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mDataModel.getTitle();
        msg.description = mDataModel.getContent();

        // A null bitmap leaves thumbData unset, so the page is still shared, just without a
        // thumbnail.
        if (bitmap != null) {
            msg.thumbData = ImageUtils.scaleBitmapToByteArray(bitmap, 32, 0.95f, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The stored shareToType is 0 for chat and 1 for timeline, one less than the type code;
        // commit writes it synchronously before the request goes out.
        if (type == SHARE_WEIXIN_TYPE) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
            Preferences.getDefaultPreferences(mContext).edit()
                    .putInt("shareToType", 0).commit();
        } else if (type == SHARE_FRIENDS_TYPE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            Preferences.getDefaultPreferences(mContext).edit()
                    .putInt("shareToType", 1).commit();
        } else {
            throw new AndroidRuntimeException("invalid share type");
        }

        if (mContext instanceof WebViewActivity) {
            final WebViewActivity activity = (WebViewActivity) mContext;
            // runOnUiThread runs the Runnable at once when already on the main thread and posts it
            // otherwise, so this works whichever thread delivered the bitmap.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.hideShareLoading();
                }
            });
        }

        api.sendReq(req);
    }

    /**
     * Appends the current time in milliseconds to the type, so "img" at 12345 ms gives "img12345";
     * a null type yields just the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public DownloadImageTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String url = urls[0];
            Bitmap icon = null;
            try {
                URL u = new URL(url);
                InputStream in = u.openStream();

                icon = BitmapFactory.decodeStream(in);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return icon;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            ImageUtils.compressBitmap(result, 80);
            imageView.setImageBitmap(result);
        }
    }
}
