/*
 * Fetches a file over HTTP off the main thread and hands it to the package installer. execute is
 * passed the URL. doInBackground streams the body to the file and publishes a percentage only when
 * the whole number changes. onProgressUpdate runs on the main thread and stores the last
 * percentage in mPercent, so that setProgressViews can show it again in views attached later.
 * onPostExecute either shows the failure text, or starts the installer and then tells the
 * listener. Cancelling stops the copy and deletes the partial file.
 */
package com.mivatro.zhenghaoapp.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.ui.listener.OnUpdateFinishListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK from the URL given to execute() into the app's external files folder (the
 * files folder when there is none) under fileName, showing the percentage in the bar and the text.
 * Once it is saved the package installer is started and the listener told.
 */
public class UpdateAsyncTask extends AsyncTask<String, Integer, File> {

    private static final String TAG = "UpdateAsyncTask";
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    /**
     * Thirty seconds, used both for connecting and for each read.
     */
    private static final int TIMEOUT = 30 * 1000;

    private final Context mContext;
    private TextView mProgressText;
    private ProgressBar mProgressBar;
    /**
     * Last percentage shown, replayed into any views attached later.
     */
    private int mPercent;
    private final String mFileName;
    private OnUpdateFinishListener mListener;

    public UpdateAsyncTask(Context context, TextView progressText, ProgressBar progressBar, String fileName) {
        mContext = context;
        mFileName = fileName;
        // Also gives the first views a maximum of 100 and a starting text of "0%".
        setProgressViews(progressText, progressBar);
    }

    public void setOnUpdateFinishListener(OnUpdateFinishListener listener) {
        mListener = listener;
    }

    /** Shows the progress so far, and from now on, in these views, as when the dialog is made again. */
    public void setProgressViews(TextView progressText, ProgressBar progressBar) {
        mProgressText = progressText;
        mProgressBar = progressBar;
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
        }
        // Called directly rather than through publishProgress, so setProgressViews must run on the
        // main thread because it touches views.
        onProgressUpdate(mPercent);
    }

    @Override
    protected File doInBackground(String... params) {
        // getExternalFilesDir returns null when external storage is not available.
        File dir = mContext.getExternalFilesDir(null);
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        // FileOutputStream overwrites any earlier download with the same name.
        File file = new File(dir, mFileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Any status other than 200 counts as a failure and returns null before the file is
            // opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "download failed: HTTP " + connection.getResponseCode());
                return null;
            }
            // -1 when the server does not say; then the bar stays at 0 until the end
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after each read, so a cancel stops the copy within one 8192-byte
                    // buffer.
                    if (isCancelled()) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // done is a long, so done * 100 cannot overflow for large files. For
                        // example, 1,250,000 of 5,000,000 bytes gives 25. Publishing only on a
                        // change keeps UI updates to about 101.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            publishProgress(percent);
                        }
                    }
                }
            } finally {
                // Both streams are closed before the outcome is decided, even when write or read
                // throws.
                out.close();
                in.close();
            }
            // The partial file is deleted on cancel. AsyncTask then calls onCancelled, not
            // onPostExecute, so neither the install nor the listener runs.
            if (isCancelled()) {
                file.delete();
                return null;
            }
            // Sent even when the length was unknown, so the bar jumps from 0 to 100 at the end.
            publishProgress(100);
            return file;
        } catch (IOException e) {
            Log.w(TAG, "download failed", e);
            // A partial file left by a failed read or write is removed.
            file.delete();
            return null;
        } finally {
            // The connection is released on every path, including the early HTTP failure return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the main thread. The views may be null between dialogs, but mPercent is still
        // kept up to date.
        int percent = values[0];
        mPercent = percent;
        if (mProgressBar != null) {
            mProgressBar.setProgress(percent);
        }
        if (mProgressText != null) {
            mProgressText.setText(percent + "%");
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // null covers both an HTTP status other than 200 and an I/O failure. In both cases the
        // listener is not told.
        if (file == null) {
            if (mProgressText != null) {
                mProgressText.setText("下载失败");
            }
            return;
        }
        // The installer is started before the listener hears of the finish.
        install(file);
        if (mListener != null) {
            mListener.onUpdateFinish();
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because mContext need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // from Android 7 a file: Uri may not leave the app; the manifest's FileProvider serves it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared with the package name plus
            // ".fileprovider" whose paths cover the file; otherwise getUriForFile throws
            // IllegalArgumentException.
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            // Lets the installer read the content Uri it is handed.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, APK_TYPE);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "cannot start the installer", e);
        }
    }
}
