/*
 * Two process-wide switches kept in static fields, both false until they are set. The adapters
 * read them rather than taking them as arguments, so a change reaches every adapter and lasts for
 * the whole JVM unless it is reset.
 */
package com.meldelix.sdk.mobileads;

/**
 * The host's switches that the adapters read.
 */
public class MeldelixAdsManager {
    private static boolean sMaxSuperBannerEnabled;
    private static boolean sAmazonPrebidEnabled;

    private MeldelixAdsManager() {
    }

    public static boolean isMaxSuperBannerEnabled() {
        return sMaxSuperBannerEnabled;
    }

    public static void setMaxSuperBannerEnabled(boolean enabled) {
        sMaxSuperBannerEnabled = enabled;
    }

    public static boolean isAmazonPrebidEnabled() {
        return sAmazonPrebidEnabled;
    }

    public static void setAmazonPrebidEnabled(boolean enabled) {
        sAmazonPrebidEnabled = enabled;
    }
}
