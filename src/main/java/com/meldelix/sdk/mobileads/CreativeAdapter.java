/*
 * The host loads an adapter and then shows it, either in a container or directly by placement. It
 * may move a loaded ad to another line item, and it destroys the adapter last.
 */
package com.meldelix.sdk.mobileads;

import android.content.Context;

import com.meldelix.sdk.mobileads.model.LineItem;

/**
 * An ad network's creative as the host drives it: load, show in a container or directly, reuse
 * for another line item, destroy.
 */
public interface CreativeAdapter {
    void loadAd(Context context);

    void showAd(AdContainer container);

    void showDirectAd(String placementID);

    void onReusedAd(LineItem lineItem);

    void destroyAd();

    void reportImpressionDetails(String impressionID, long adFloorMicros, String currencies);
}
