/*
 * Shows one course's detail and its comment popup. requestUrl fetches the course for itemId and
 * memberId. onNewIntent either opens the comment window or reloads the page for a new item_id,
 * depending on the show_comment_edit extra.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.mivatro.zhenghaoapp.constants.Constants;
import com.mivatro.zhenghaoapp.ui.activity.common.TextWebViewActivity;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.CommentPopupWindow;

/**
 * 精彩课程详情
 */
public class CourseDetailActivity extends TextWebViewActivity {
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // MoreCommentActivity sets show_comment_edit when its write-comment button is pressed. In
        // that case the current item is kept and only the comment window opens.
        if (intent.getBooleanExtra("show_comment_edit", false))
            showCommentWindow();
        else {
            // item_id falls back to 0 when the extra is missing; the page is then requested again
            // for the new id.
            itemId = getIntent().getLongExtra("item_id", 0);
            setItemId(itemId);
            requestUrl();
        }
    }

    @Override
    public void requestUrl() {
        NetworkManager.getInstance(this).doGetCourseDetail(this, memberId, itemId);
    }

    @Override
    protected String appendUrl() {
        return "&type=1";
    }

    @Override
    protected int getCollectionType() {
        return Constants.COURSE_COLLECTION;
    }

    public void showCommentWindow() {
        PopupWindow commentWindow = new CommentPopupWindow(CourseDetailActivity.this, itemId);
        // On API level N the window is placed with NO_GRAVITY; on every other level it is anchored
        // at the bottom of containerView.
        if (Build.VERSION.SDK_INT==Build.VERSION_CODES.N)
            commentWindow.showAtLocation(containerView, Gravity.NO_GRAVITY, 0, 0);
        else
            commentWindow.showAtLocation(containerView, Gravity.BOTTOM, 0, 0);
        // Focus is set after showing, so update() is needed to apply the changed flag to the
        // window already on screen.
        commentWindow.setFocusable(true);
        commentWindow.update();
    }
}
