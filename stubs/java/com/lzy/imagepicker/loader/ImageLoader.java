package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Stand-in for the image picker library's loader interface (com.lzy.imagepicker, not served by
 * any registry): the app's implementation draws a local image file into an ImageView at a size.
 */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
