/*
 * Shows a label and a prompt side by side in a RelativeLayout, configured from XML attributes.
 * leftText sets the label, and rightType chooses the prompt: 0, the default, shows the
 * please-input string, 1 shows the please-choose string, and any other value leaves the right text
 * as the layout defines it. All three constructors funnel into the three-argument one, which reads
 * the attributes before inflating the layout.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;

public class ReleaseTextView extends RelativeLayout {
    private static final int RIGHT_TYPE_CHOOSE = 1;

    private TextView tvLeft;
    private TextView tvRight;

    private String leftText;
    private int rightType;
    private static final int RIGHT_TYPE_INPUT = 0;

    public ReleaseTextView(Context context) {
        this(context, null);
    }

    public ReleaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReleaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReleaseTextView, defStyleAttr, 0);
        leftText = a.getString(R.styleable.ReleaseTextView_leftText);
        rightType = a.getInteger(R.styleable.ReleaseTextView_rightType, RIGHT_TYPE_INPUT);
        // Values are copied out before recycle, which returns the TypedArray for reuse.
        a.recycle();

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated views become children of this view and the
        // returned view is this view itself.
        View view = inflater.inflate(R.layout.release_text_layout, this, true);
        tvLeft = (TextView) view.findViewById(R.id.release_text_left);
        tvRight = (TextView) view.findViewById(R.id.release_text_right);
        tvLeft.setText(leftText);
        if(rightType == RIGHT_TYPE_INPUT){
            tvRight.setText(getResources().getString(R.string.please_input));
        }else if(rightType == RIGHT_TYPE_CHOOSE){
            tvRight.setText(getResources().getString(R.string.please_choose));
        }
        // Setting any click listener makes the view clickable; this one does nothing when tapped.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
