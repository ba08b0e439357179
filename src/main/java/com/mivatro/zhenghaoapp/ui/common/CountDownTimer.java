package com.mivatro.zhenghaoapp.ui.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The app's copy of android.os.CountDownTimer: counts down millisInFuture, calling onTick every
 * countDownInterval and onFinish at the end, all on the main thread.
 */
public abstract class CountDownTimer {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStopTimeInFuture;
    private boolean mCancelled = false;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            synchronized (CountDownTimer.this) {
                if (mCancelled) {
                    return;
                }
                long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    mCancelled = true;
                    onFinish();
                    return;
                }
                long lastTickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft);
                // Time spent in onTick is taken off the wait; a short last step ends on time.
                long delay;
                if (millisLeft < mCountdownInterval) {
                    delay = millisLeft - (SystemClock.elapsedRealtime() - lastTickStart);
                    if (delay < 0) {
                        delay = 0;
                    }
                } else {
                    delay = mCountdownInterval - (SystemClock.elapsedRealtime() - lastTickStart);
                    while (delay < 0) {
                        delay += mCountdownInterval;
                    }
                }
                mHandler.postDelayed(this, delay);
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Starts (or restarts) the countdown; the first onTick is posted to the main thread at once.
     */
    public final synchronized CountDownTimer start() {
        mHandler.removeCallbacks(mTick);
        mCancelled = false;
        if (mMillisInFuture <= 0) {
            mCancelled = true;
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.post(mTick);
        return this;
    }

    /**
     * Stops the countdown; onFinish is not called.
     */
    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeCallbacks(mTick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
