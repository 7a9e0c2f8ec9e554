/*
 * Writes one line item's bid floor through the adapter's setExtraParameter under the key
 * bid_floor, unchanged. A line item without a floor passes null.
 */
package com.meldelix.sdk.mobileads.applovinintegration;

/**
 * The line item's bid floor, a CPM in USD as text, passed to MAX as extra parameter bid_floor.
 */
public class AppLovinBidFloorParameters {
    private final String mBidFloor;

    public AppLovinBidFloorParameters(String bidFloor) {
        mBidFloor = bidFloor;
    }

    void setExtraParameters(BaseAppLovinCreativeAdapter adapter) {
        adapter.setExtraParameter("bid_floor", mBidFloor);
    }
}
