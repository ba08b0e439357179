/*
 * A bottom popup where a member writes a comment on one course. The constructor stores the course
 * id and reads the member id from default preferences, then inflates the layout and configures the
 * window. Tapping confirm sends non-empty text through NetworkManager, with this window as the
 * listener. When the add-comment request code comes back, onResponse posts a message to the
 * handler, which shows a success toast and dismisses the window. The cancel icon dismisses without
 * sending anything.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.listener.TextLimitWatcher;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

/**
 * Description: 课程评论窗
 */


public class CommentPopupWindow extends PopupWindow implements OnResponseListener {

    private Context mContext;
    private long mCourseId, memberId;
    private InputMethodManager imm;

    private static final int MESSAGE_WHAT = 0x101;

    public CommentPopupWindow(Context context, long courseId) {
        mContext = context;
        mCourseId = courseId;
        // If no member id is stored, this yields -1, and -1 is still sent with the comment
        // request.
        memberId = Preferences.getDefaultPreferences(mContext).getLong("member_id", -1);
        initial();
    }

    private void initial() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.write_comment_layout, null, false);
        initViews(layout);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(mContext.getResources().getDimensionPixelSize(R.dimen.write_comment_height));
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.filter_popup_window_bg));
        // The window is not focusable but closes on outside touches, and the soft input mode lets
        // it resize when the keyboard is shown.
        setFocusable(false);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.original_popup_bottom_animation);
    }

    private void initViews(View layout) {

        ImageView ivCancel = (ImageView) layout.findViewById(R.id.comment_view_cancel);
        ImageView ivConfirm = (ImageView) layout.findViewById(R.id.comment_view_confirm);
        final EditText etContent = (EditText) layout.findViewById(R.id.comment_edit);

        etContent.addTextChangedListener(new TextLimitWatcher(mContext, etContent));

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = etContent.getText().toString();
                // Only zero-length text is rejected here; whitespace-only text such as "  " passes
                // and is sent.
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.input_comment), Toast.LENGTH_SHORT).show();
                } else {
                    NetworkManager.getInstance(mContext).doAddCourseCommentDisplay(CommentPopupWindow.this, memberId, mCourseId, comment);
                }
            }
        });

        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                final EditText editText = (EditText) v;
                if (hasFocus) {
                    // Moves the cursor to the end before asking for the keyboard, so text "abc"
                    // gets selection 3. Losing focus hides the keyboard using the field's window
                    // token.
                    editText.setSelection(editText.getText().toString().length());
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * created the window. The toast and dismiss therefore run there, whatever thread calls
     * onResponse. Messages with any other what are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_WHAT) {
                TextToast.showToast(mContext, mContext.getResources().getString(R.string.add_comment_success));
                dismiss();
            }
        }
    };

    @Override
    public void onResponse(int requestCode, Object response) {
        // Only the add-comment request code is handled; other codes fall through with no effect.
        switch (requestCode) {
            case HttpConstants.REQUEST_CODE_GET_COURSE_ADD_COMMENT:
                Message msg = Message.obtain();
                msg.what = MESSAGE_WHAT;
                handler.sendMessage(msg);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int responseCode, String msg) {

    }
}
