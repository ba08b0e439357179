/*
 * Builds a login input row from XML attributes: the constructor reads an icon resource and hint
 * text, then inflates the row layout and applies both to its icon and text field. Subclasses reach
 * the field through etContent, and getContentText reads its current text.
 */
package com.mivatro.zhenghaoapp.ui.view.login;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivatro.zhenghaoapp.R;

public class OriginalEditView extends LinearLayout {

    /**
     * Used when the leftIcon attribute is absent, and passed unchanged to setImageResource.
     */
    private static final int DEFAULT_LEFT_ICON = -1;
    private static final String DEFAULT_CONTENT_HINT = "";

    private int leftIcon;
    private String contentHint;
    private ImageView ivIcon;
    protected EditText etContent;


    public OriginalEditView(Context context) {
        this(context,null);
    }

    public OriginalEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OriginalEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义的属性值
        TypedArray tr = context.obtainStyledAttributes(attrs, R.styleable.OriginalEditView,defStyleAttr,0);
        // A missing hint gives null, which leaves the field without a hint.
        leftIcon = tr.getResourceId(R.styleable.OriginalEditView_leftIcon, DEFAULT_LEFT_ICON);
        contentHint = tr.getString(R.styleable.OriginalEditView_textHint);
        // Recycled before initViews runs, which only uses the two values already copied into
        // fields.
        tr.recycle();
        initViews(context);
    }

    private void initViews(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.login_edit_layout, this,true);
        ivIcon = (ImageView) v.findViewById(R.id.login_edit_icon);
        etContent = (EditText) v.findViewById(R.id.login_edit_content);
        ivIcon.setImageResource(leftIcon);
        etContent.setHint(contentHint);
    }

    /**
     * Returns the text exactly as typed, untrimmed; an empty field gives an empty string.
     */
    public String getContentText() {
        return etContent.getText().toString();
    }
}
