package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Stand-in for the AVLoadingIndicatorView library's view (com.wang.avi, not served by any
 * registry): a ring of dots whose bright spot goes round while the view is shown; smoothToShow
 * fades it in, smoothToHide fades it out and makes it GONE.
 */
public class AVLoadingIndicatorView extends View {
    private static final int DOTS = 8;
    private static final long STEP_MS = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Custom XML attributes such as indicatorName and indicatorColor are not read here, so
        // this stub always draws white dots in a single ring style, whereas the library's view
        // takes its indicator style and color from those attributes.
        mPaint.setColor(0xFFFFFFFF);
    }

    public void smoothToShow() {
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(200);
        setVisibility(VISIBLE);
        startAnimation(fade);
        invalidate();
    }

    public void smoothToHide() {
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(200);
        startAnimation(fade);
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float ring = Math.min(cx, cy) * 0.75f;
        float dot = Math.min(cx, cy) * 0.18f;
        int lead = (int) ((SystemClock.uptimeMillis() / STEP_MS) % DOTS);
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            int behind = (lead - i + DOTS) % DOTS;
            mPaint.setAlpha(255 - behind * 200 / DOTS);
            canvas.drawCircle(cx + (float) (ring * Math.cos(angle)), cy + (float) (ring * Math.sin(angle)),
                    dot, mPaint);
        }
        if (getVisibility() == VISIBLE) postInvalidateDelayed(STEP_MS);
    }
}
