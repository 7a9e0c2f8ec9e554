/*
 * Converts dp to pixels by the screen density and rounds the result; at density 2.0, 300 dp
 * becomes 600 pixels.
 */
package com.meldelix.sdk.mobileads.util;

import android.content.Context;

public final class ZMobileAdUtils {
    private ZMobileAdUtils() {
    }

    public static int convertDpToPixels(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
