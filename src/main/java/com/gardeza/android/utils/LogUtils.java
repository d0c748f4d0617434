/*
 * Thin pass-throughs to android.util.Log at info and error level.
 */
package com.gardeza.android.utils;

import android.util.Log;

public class LogUtils {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
