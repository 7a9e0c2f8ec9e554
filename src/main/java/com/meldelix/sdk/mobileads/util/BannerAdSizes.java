/*
 * Banner size constants in dp, and the packing used for ad sizes in impression reports; for
 * example, 320 by 50 packs to 1374389534770.
 */
package com.meldelix.sdk.mobileads.util;

public final class BannerAdSizes {
    public static final int MEDIUM_WIDTH = 300;
    public static final int MEDIUM_HEIGHT = 250;

    private BannerAdSizes() {
    }

    /** The width in the high 32 bits, the height in the low 32. */
    public static long convertAdSizeToLong(int width, int height) {
        return ((long) width << 32) | (height & 0xFFFFFFFFL);
    }
}
