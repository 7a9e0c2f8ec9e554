/*
 * Receives the finished view of a banner or MREC adapter so that the host can place it.
 */
package com.meldelix.sdk.mobileads;

import android.view.View;

/**
 * The host's slot on screen that a banner or MREC view is shown in.
 */
public interface AdContainer {
    void showAd(View adView);
}
