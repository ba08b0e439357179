package com.mivatro.zhenghaoapp.app;

import android.app.Application;

/**
 * The application object. getInstance() is the Context that the app-wide singletons
 * (NetworkManager, Preferences) are built with, so none of them holds a screen.
 */
public class ZhengHaoApplication extends Application {
    private static ZhengHaoApplication sInstance;

    public static ZhengHaoApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
