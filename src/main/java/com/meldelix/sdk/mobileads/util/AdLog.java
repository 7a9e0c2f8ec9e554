/*
 * Thin static wrappers that pass tag and message unchanged to android.util.Log at debug, info and
 * warning level.
 */
package com.meldelix.sdk.mobileads.util;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
