package com.mivatro.zhenghaoapp.ui.activity.component;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Image picker's loader: shows a picture from a local file path through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    // application context of the last load, for clearing the memory cache
    private Context mAppContext;

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        mAppContext = activity.getApplicationContext();
        DrawableRequestBuilder<Uri> request = Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // the picker passes the size it shows the picture at; decode no larger than that
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        if (mAppContext != null) {
            Glide.get(mAppContext).clearMemory();
        }
    }
}
