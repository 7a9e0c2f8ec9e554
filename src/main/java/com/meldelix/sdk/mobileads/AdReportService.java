/*
 * The adapters call this with one impression for each revenue callback they accept, and with each
 * click and banner expansion.
 */
package com.meldelix.sdk.mobileads;

import com.applovin.mediation.MaxAd;

/**
 * The host's reporting: impressions, clicks and banner expansions.
 */
public interface AdReportService {
    void reportBannerExpandDetails(MaxAd ad, String networkRequestID, String networkType, String adGroupId);

    /**
     * adSize packs width and height as BannerAdSizes.convertAdSizeToLong does, or is null when the
     * adapter gives no size. eCPMMicros is the CPM times one million.
     */
    void reportImpressionDetails(String impressionID, String lineItemID, String lineItemName, String creativeID,
                                 Long adSize, String networkRequestID, String networkType, long eCPMMicros,
                                 String currency);

    void reportClickDetails(String adUnitId, String networkRequestID, String networkType, String adGroupId);
}
