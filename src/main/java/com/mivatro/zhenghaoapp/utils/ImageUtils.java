package com.mivatro.zhenghaoapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.mivatro.zhenghaoapp.ui.listener.OnDecodeBitmapListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Upload encoding of picked image files and WeChat share thumbnails. Not the same class as
 * ImageUtil.
 */
public final class ImageUtils {

    private static final String TAG = "ImageUtils";
    // Picked photos are scaled down to about this size before upload.
    private static final int UPLOAD_MAX_WIDTH = 480;
    private static final int UPLOAD_MAX_HEIGHT = 800;
    private static final int UPLOAD_QUALITY = 80;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    //隐藏构造方法
    private ImageUtils() {
    }

    /**
     * The image file at filePath, scaled down to about 480 x 800, as JPEG (quality 80) in Base64
     * without line breaks (no commas, so several can be joined with ","). null when the file
     * cannot be decoded.
     */
    public static String bitmapToString(String filePath) {
        if (filePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, UPLOAD_MAX_WIDTH, UPLOAD_MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, UPLOAD_QUALITY, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.max(1, Math.min(heightRatio, widthRatio));
        }
        return inSampleSize;
    }

    /**
     * The bitmap as PNG bytes (WeChat thumbData); recycles it when needRecycle.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /**
     * The bitmap as JPEG bytes of at most maxKb KB (WeChat refuses thumbnails over 32 KB): while
     * too large, the picture is shrunk by at least the factor scale (e.g. 0.95) and encoded again.
     * Recycles bmp when needRecycle.
     */
    public static byte[] scaleBitmapToByteArray(Bitmap bmp, int maxKb, float scale, boolean needRecycle) {
        long maxBytes = maxKb * 1024L;
        Bitmap current = bmp;
        byte[] bytes = compress(current, Bitmap.CompressFormat.JPEG, 100);
        while (bytes.length > maxBytes && current.getWidth() > 1 && current.getHeight() > 1) {
            // The size goes with the area, so sqrt gives a side factor that lands near the limit.
            float factor = Math.min(scale, (float) Math.sqrt((double) maxBytes / bytes.length));
            int width = Math.max(1, (int) (current.getWidth() * factor));
            int height = Math.max(1, (int) (current.getHeight() * factor));
            Bitmap scaled = Bitmap.createScaledBitmap(current, width, height, true);
            if (current != bmp) {
                current.recycle();
            }
            current = scaled;
            bytes = compress(current, Bitmap.CompressFormat.JPEG, 100);
        }
        if (current != bmp) {
            current.recycle();
        }
        if (needRecycle) {
            bmp.recycle();
        }
        return bytes;
    }

    private static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    /**
     * Downloads and decodes the image at url on a background thread, then calls the listener on
     * the main thread with the bitmap, or with null when it could not be had.
     */
    public static void decodeBitmapFromUrl(final OnDecodeBitmapListener listener, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDecodeBitmap(bitmap);
                        }
                    }
                });
            }
        }, "decode-bitmap").start();
    }

    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.w(TAG, "decodeBitmapFromUrl: " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The bitmap re-encoded as JPEG at quality (0-100) and decoded again; null for null.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        byte[] bytes = compress(bitmap, Bitmap.CompressFormat.JPEG, quality);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
