/*
 * Turns null or the text "null" into an empty string; other strings are returned as given.
 */
package com.mivatro.zhenghaoapp.utils;

public class StringUtil {

    public static String getDefaultString(String s) {
        return (s == null || "null".equals(s)) ? "" : s;
    }
}
