/*
 * Forwards each call to android.util.Log at the same level with the same tag.
 */
package com.teldatia.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log, so the app's logging goes through one place.
 */
public class LogWrapper {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so Log is never handed a null
        // message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
