/*
 * A thin static pass-through to android.util.Log. Each call hands its tag, message and optional
 * throwable on unchanged, with no level check, so every message always goes to logcat.
 */
package com.android.support;

import android.util.Log;

/**
 * Static wrapper over android.util.Log with the forms the tree calls. The one-argument e uses the
 * tag "Logger".
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
