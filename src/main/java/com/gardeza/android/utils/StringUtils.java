/*
 * Null-or-empty check, and text between two markers: getContent("a[b]c", "[", "]") returns "b".
 */
package com.gardeza.android.utils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String getContent(String src, String start, String end) {
        int from = src.indexOf(start) + start.length();
        return src.substring(from, src.indexOf(end, from));
    }
}
