package com.mivatro.zhenghaoapp.ui.listener;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Keeps an EditText's text at most maxLength characters. Input beyond the limit is cut from what
 * was just typed or pasted (the text already there stays), and a short Toast tells the user.
 */
public class TextLimitWatcher implements TextWatcher {

    /**
     * Used by the free-text callers (comments, contact fields); the same as the release input
     * dialog's content limit.
     */
    public static final int DEFAULT_MAX_LENGTH = 200;

    private final Context mContext;
    private final EditText mEditText;
    private final int mMaxLength;
    // Where the last change put its new characters.
    private int mChangeStart;
    private int mChangeCount;

    public TextLimitWatcher(Context context, EditText editText) {
        this(context, editText, DEFAULT_MAX_LENGTH);
    }

    public TextLimitWatcher(Context context, EditText editText, int maxLength) {
        mContext = context;
        mEditText = editText;
        mMaxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mChangeStart = start;
        mChangeCount = count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int excess = s.length() - mMaxLength;
        if (excess <= 0) {
            return;
        }
        int end = mChangeStart + mChangeCount;
        if (mChangeCount >= excess && end <= s.length()) {
            // Drop the tail of the inserted characters; the cursor stays after what was kept.
            s.delete(end - excess, end);
            mEditText.setSelection(Math.min(end - excess, s.length()));
        } else {
            s.delete(mMaxLength, s.length());
            mEditText.setSelection(s.length());
        }
        Toast.makeText(mContext, "最多输入" + mMaxLength + "个字", Toast.LENGTH_SHORT).show();
    }
}
