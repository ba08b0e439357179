package com.mivatro.zhenghaoapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    //隐藏构造方法
    private DateUtils() {
    }

    /**
     * The date as zero-padded yyyy-MM-dd, the form the release forms send (see ReleaseChipActivity).
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
