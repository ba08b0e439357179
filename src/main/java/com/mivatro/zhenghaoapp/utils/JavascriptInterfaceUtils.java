/*
 * Exposes methods that JavaScript in a WebView page calls to reach native screens. The owner
 * creates it with a context and may call setId with the current item. Each callable method either
 * starts an activity with that id or a JavaScript-supplied id as a long extra, or calls into the
 * hosting activity. The context also serves as the host: the comment and lottery methods use it as
 * a specific activity.
 */
package com.mivatro.zhenghaoapp.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.mivatro.zhenghaoapp.ui.activity.home.BusinessDynamicDetailActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.BusinessDynamicDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.CourseDetailActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.DynamicDetailActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.DynamicDisplayActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.ExpertCommentActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.MoreCommentActivity;
import com.mivatro.zhenghaoapp.ui.activity.home.MoreVideoActivity;
import com.mivatro.zhenghaoapp.ui.activity.lottery.LotteryPageActivity;
import com.mivatro.zhenghaoapp.ui.activity.lottery.LotteryRecordActivity;
import com.mivatro.zhenghaoapp.ui.activity.lottery.LotteryRuleActivity;
import com.mivatro.zhenghaoapp.ui.view.MyWebView;

/**
 * javascript 中 onclick 方法响应的监听类， 用于调起native的跳转方法
 */

public class JavascriptInterfaceUtils {

    private Context mContext;
    /**
     * Stays 0 unless setId is called; the course methods send it as "item_id" and the project
     * methods as "pro_id".
     */
    private long mId;
    private MyWebView mWebView;

    public JavascriptInterfaceUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void setWebView(MyWebView webview) {
        mWebView = webview;
    }

    public void setId(long id) {
        mId = id;
    }

    // 查看更多课程视频
    @JavascriptInterface
    public void moreCourseVideo() {
        Intent intent = new Intent(mContext, MoreVideoActivity.class);
        intent.putExtra("item_id", mId);
        mContext.startActivity(intent);
    }

    // 查看更多课程评论
    @JavascriptInterface
    public void moreCourseComment() {
        Intent intent = new Intent(mContext, MoreCommentActivity.class);
        intent.putExtra("item_id", mId);
        mContext.startActivity(intent);
    }

    // 写课程评论
    @JavascriptInterface
    public void writeCourseComment() {
        // Requires the context to be a CourseDetailActivity; any other context makes this cast
        // throw ClassCastException. The call also runs on the thread the WebView uses for
        // JavaScript calls, not the main thread.
        CourseDetailActivity activity = (CourseDetailActivity) mContext;
        activity.showCommentWindow();
    }

    // 查看更多项目动态
    @JavascriptInterface
    public void MoreProjectDynamic() {
        Intent intent = new Intent(mContext, DynamicDisplayActivity.class);
        intent.putExtra("pro_id", mId);
        mContext.startActivity(intent);
    }

    // 查看项目单个动态
    @JavascriptInterface
    public void ProjectDetailItemClick(long item_id) {
        // Uses the id passed from JavaScript rather than mId.
        Intent intent = new Intent(mContext, DynamicDetailActivity.class);
        intent.putExtra("item_id", item_id);
        mContext.startActivity(intent);
    }

    // 查看更多项目的专业点评
    @JavascriptInterface
    public void moreExpertComment() {
        Intent intent = new Intent(mContext, ExpertCommentActivity.class);
        intent.putExtra("pro_id", mId);
        mContext.startActivity(intent);
    }

    // 查看更多项目的经营动态
    @JavascriptInterface
    public void moreBusinessDynamic() {
        Intent intent = new Intent(mContext, BusinessDynamicDisplayActivity.class);
        intent.putExtra("pro_id", mId);
        mContext.startActivity(intent);
    }

    // 查看单个经营动态
    @JavascriptInterface
    public void moreBusinessItemClick(long item_id) {
        Intent intent = new Intent(mContext, BusinessDynamicDetailActivity.class);
        intent.putExtra("item_id", item_id);
        mContext.startActivity(intent);
    }

    // 抽奖结果显示
    @JavascriptInterface
    public void winPrizeDisplay(final int prizeType,final String msg,final String color) {
        // Any other context ignores the call, so the dialog appears only on the lottery page.
        if (mContext instanceof LotteryPageActivity) {
            final LotteryPageActivity activity = (LotteryPageActivity) mContext;
            // Bridge calls arrive off the main thread, so showing the dialog is posted to the UI
            // thread; the final parameters let the Runnable capture them.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showLotteryDialog(prizeType,msg,color);
                }
            });
        }
    }

    //中奖记录
    @JavascriptInterface
    public void showLotteryRecord(){
        // Opens the record screen with no extras; mId is not used.
        Intent intent = new Intent(mContext, LotteryRecordActivity.class);
        mContext.startActivity(intent);
    }

    //抽奖规则
    @JavascriptInterface
    public void lotteryRule(){
        Intent intent = new Intent(mContext, LotteryRuleActivity.class);
        mContext.startActivity(intent);
    }
}
