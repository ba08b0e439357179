package com.mivatro.zhenghaoapp.utils;

import java.util.regex.Pattern;

public final class PhoneFormatCheckUtils {

    // Mainland mobile: 11 digits, 1 then 3-9.
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    // Hong Kong: 8 digits starting with 5, 6, 8 or 9.
    private static final Pattern HK_PHONE = Pattern.compile("^[5689]\\d{7}$");

    //隐藏构造方法
    private PhoneFormatCheckUtils() {
    }

    /**
     * A mainland or a Hong Kong number.
     */
    public static boolean isPhoneLegal(String phone) {
        return isChinaPhoneLegal(phone) || isHKPhoneLegal(phone);
    }

    /**
     * Mainland mobile number, e.g. 13812345678; no spaces, no +86.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }

    /**
     * Hong Kong number, e.g. 91234567; no spaces, no +852.
     */
    public static boolean isHKPhoneLegal(String phone) {
        return phone != null && HK_PHONE.matcher(phone).matches();
    }
}
