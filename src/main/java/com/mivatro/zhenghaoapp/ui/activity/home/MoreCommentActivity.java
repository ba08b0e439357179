/*
 * Lists course comments with a write-comment action on the right of the title bar. Pressing it
 * hands control back to the course detail screen with the comment editor requested.
 */
package com.mivatro.zhenghaoapp.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.activity.common.OperationTextActivity;
import com.mivatro.zhenghaoapp.ui.fragment.display.CourseCommentFragment;

/**
 * 课程点评
 */
public class MoreCommentActivity extends OperationTextActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentText(getResources().getString(R.string.course_related_comment));
        setRightText(getResources().getString(R.string.write_comment));
    }

    @Override
    protected void onRightClick(View view) {
        // The intent carries only show_comment_edit, with no item id. CourseDetailActivity reads
        // that flag in onNewIntent and opens the comment window for the course it already holds.
        Intent intent = new Intent(MoreCommentActivity.this, CourseDetailActivity.class);
        intent.putExtra("show_comment_edit", true);
        startActivity(intent);
        // Finishing removes this list, so returning from the course detail does not come back
        // here.
        finish();
    }

    @Override
    protected Fragment generateFragment() {
        return new CourseCommentFragment();
    }
}
