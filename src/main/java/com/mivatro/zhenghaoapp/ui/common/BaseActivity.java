/*
 * Base for screens: onCreate runs an ordered setup in which optional window flags come first, then
 * the subclass's setContentView, then ButterKnife binding, then the subclass's initViews. Each
 * lifecycle callback logs its name through logd, and onDestroy releases the ButterKnife bindings.
 * setupUI lets a subclass make taps outside text fields close the keyboard, and two helpers start
 * activities by class.
 */
package com.mivatro.zhenghaoapp.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.mivatro.zhenghaoapp.utils.ActivityUtils;

public abstract class BaseActivity extends FragmentActivity {
    public static final String TAG = BaseActivity.class.getSimpleName();
    private boolean isSetStatusBar = false;
    private boolean isAllowFullscreen = false;
    private boolean isDebug = true;
    private String appName = "zhenghaoapp";
    private InputMethodManager mInputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logd("BaseActivity-->onCreate()");

        // Runs before setContentView because requestWindowFeature in fullScreen is only accepted
        // before content is added.
        if (isAllowFullscreen) {
            fullScreen();
        }

        if (isSetStatusBar) {
            steepStatusBar();
        }

        setContentView();
        // Binding must follow setContentView so the annotated views exist, and initViews runs
        // after it so it can use them.
        ButterKnife.bind(this);
        initViews();

        mInputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

    }

    /**
     * Walks the whole view tree from the given root, so pass the content root after
     * setContentView. Each non-EditText view gets a listener that replaces any touch listener it
     * already had.
     */
    protected void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    ActivityUtils.hideSoftKeyboard(BaseActivity.this);
                    // Returning false leaves the touch unconsumed, so clicks and scrolling still
                    // reach the view.
                    return false;
                }

            });
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }
    private void hideSoftKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
    public abstract void setContentView();

    public abstract void initViews();

    private void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void steepStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Tagged with appName and printed only while isDebug is true.
     */
    protected void logd(String msg) {
        if (isDebug) {
            Log.d(appName, msg);
        }
    }

    protected void startActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * The Intent is built from packageContext rather than from this activity.
     */
    protected void startActivityForResult(Context packageContext, Class<?> cls, int requestCode) {
        Intent intent = new Intent(packageContext, cls);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        logd("BaseActivity-->onStart()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        logd("BaseActivity-->onResume()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        logd("BaseActivity-->onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        logd("BaseActivity-->onStop()");
    }

    @Override
    protected void onDestroy() {
        // Clears the ButterKnife view references held for this activity.
        ButterKnife.unbind(this);
        super.onDestroy();

        logd("BaseActivity-->onDestroy()");
    }
}
