/*
 * Static entry points that build each MAX adapter from the host's line item, delegate, report
 * service and slot configuration. Each one wraps the line item's bid floor as it stands when the
 * adapter is created.
 */
package com.meldelix.sdk.mobileads.applovinintegration;

import com.meldelix.sdk.mobileads.AdConfiguration;
import com.meldelix.sdk.mobileads.AdReportService;
import com.meldelix.sdk.mobileads.CreativeAdapterDelegate;
import com.meldelix.sdk.mobileads.model.LineItem;

/**
 * What the host calls to create the MAX adapters for a line item.
 */
public final class AppLovinCreativeAdapterFactory {
    private AppLovinCreativeAdapterFactory() {
    }

    /**
     * maxAdWidth and maxAdHeight are in dp. The tests expect 300 by 250 to give an MREC, and 320
     * by 100 with the super banner switch on to give a 320 by 50 view.
     */
    public static AppLovinBannerCreativeAdapter createBannerAdapter(LineItem lineItem, CreativeAdapterDelegate delegate,
            AdReportService reportService, AdConfiguration adConfiguration, int maxAdWidth, int maxAdHeight) {
        return new AppLovinBannerCreativeAdapter(lineItem, delegate, reportService, adConfiguration,
                maxAdWidth, maxAdHeight, new AppLovinBidFloorParameters(lineItem.getBidFloor()));
    }

    /**
     * The fullscreen adapters take no size; they are shown by placement through showDirectAd.
     */
    public static AppLovinInterstitialCreativeAdapter createInterstitialAdapter(LineItem lineItem,
            CreativeAdapterDelegate delegate, AdReportService reportService, AdConfiguration adConfiguration) {
        return new AppLovinInterstitialCreativeAdapter(lineItem, delegate, reportService, adConfiguration,
                new AppLovinBidFloorParameters(lineItem.getBidFloor()));
    }

    public static AppLovinRewardedCreativeAdapter createRewardedAdapter(LineItem lineItem,
            CreativeAdapterDelegate delegate, AdReportService reportService, AdConfiguration adConfiguration) {
        return new AppLovinRewardedCreativeAdapter(lineItem, delegate, reportService, adConfiguration,
                new AppLovinBidFloorParameters(lineItem.getBidFloor()));
    }
}
