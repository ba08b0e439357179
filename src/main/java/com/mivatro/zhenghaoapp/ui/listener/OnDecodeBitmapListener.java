package com.mivatro.zhenghaoapp.ui.listener;

import android.graphics.Bitmap;

/**
 * Result of decoding a bitmap off the main thread; called on the main thread, bitmap is null when
 * decoding failed.
 */
public interface OnDecodeBitmapListener {
    void onDecodeBitmap(Bitmap bitmap);
}
