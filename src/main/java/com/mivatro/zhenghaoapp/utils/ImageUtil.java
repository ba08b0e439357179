package com.mivatro.zhenghaoapp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Gallery pick, system crop and upload encoding of profile and business card pictures, and Glide
 * display of head images. Not the same class as ImageUtils.
 */
public final class ImageUtil {

    private static final String TAG = "ImageUtil";

    //隐藏构造方法
    private ImageUtil() {
    }

    /**
     * The file path of the image a gallery pick returned (data.getData()), or null when the
     * provider gives none.
     */
    public static String getImgPath(Activity activity, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(activity, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // "image:42"
                String id = docId.substring(docId.indexOf(':') + 1);
                return queryDataColumn(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryDataColumn(activity, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryDataColumn(activity, uri, null, null);
        }
        return null;
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] args) {
        String column = MediaStore.Images.Media.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "queryDataColumn: " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Square crop for a head picture, 300 x 300 px; the result comes back under requestCode.
     */
    public static void imgTailor(Activity activity, Uri uri, String path, int requestCode) {
        imgTailor(activity, uri, path, requestCode, 1, 1, 300, 300);
    }

    /**
     * Starts the system crop (com.android.camera.action.CROP) on the picked image with the given
     * aspect ratio and output size in px. The cropped bitmap comes back in the result's "data"
     * extra under requestCode (read it with setPhoto). path is used only when uri is null.
     */
    public static void imgTailor(Activity activity, Uri uri, String path, int requestCode,
                                 int aspectX, int aspectY, int outputX, int outputY) {
        if (uri == null && path != null) {
            uri = Uri.fromFile(new File(path));
        }
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "imgTailor: no crop activity", e);
            Toast.makeText(activity, "无法裁剪图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the cropped bitmap of a crop result in target and returns it (null if the result
     * holds none).
     */
    public static Bitmap setPhoto(Intent data, ImageView target) {
        if (data == null) {
            return null;
        }
        Bundle extras = data.getExtras();
        Bitmap bitmap = extras == null ? null : (Bitmap) extras.getParcelable("data");
        if (bitmap != null && target != null) {
            target.setImageBitmap(bitmap);
        }
        return bitmap;
    }

    /**
     * The bitmap as JPEG (quality 100) in Base64 without line breaks, for upload; null for null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Loads url into target with Glide, showing placeholderResId while loading and when the load
     * fails. No cross-fade: CircleImageView cannot draw Glide's transition drawable. A finished or
     * missing screen is skipped (Glide refuses loads for destroyed activities).
     */
    public static void glideDisplay(Context context, String url, int placeholderResId, ImageView target) {
        if (context == null || target == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return;
            }
        }
        Glide.with(context)
                .load(url)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .dontAnimate()
                .into(target);
    }
}
