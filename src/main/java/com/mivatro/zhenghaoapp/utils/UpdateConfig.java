package com.mivatro.zhenghaoapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class UpdateConfig {

    //隐藏构造方法
    private UpdateConfig() {
    }

    /**
     * The installed versionCode of this app; -1 if the package cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
