package com.mivatro.zhenghaoapp.utils;

import java.util.regex.Pattern;

public final class EmailFormatCheckUtils {

    // local@domain.tld: letters, digits and ._%+- before the @, dot-separated labels after it and
    // a top-level domain of at least two letters.
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    //隐藏构造方法
    private EmailFormatCheckUtils() {
    }

    /**
     * null and empty are not valid.
     */
    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
