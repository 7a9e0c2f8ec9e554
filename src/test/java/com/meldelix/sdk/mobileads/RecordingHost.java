/*
 * Test double that plays the host's three roles at once and turns each call into a short text
 * event. Tests compare the events list with expected strings, so changing any format here breaks
 * their assertions. record is the one place a subclass overrides to send events elsewhere.
 */
package com.meldelix.sdk.mobileads;

import android.view.View;

import com.applovin.mediation.MaxAd;

import java.util.ArrayList;
import java.util.List;

/** The host's delegate, report service and container, recording each call that reaches them. */
public class RecordingHost implements CreativeAdapterDelegate, AdReportService, AdContainer {
    public final List<String> events = new ArrayList<>();
    /**
     * Overwritten by every call that carries details, even with null, so it reflects only the
     * latest one.
     */
    public AdLifeCycleCallbackDetails details;

    protected void record(String event) {
        events.add(event);
    }

    @Override
    public void onLoadedAd(CreativeAdapter adapter, AdLifeCycleCallbackDetails details) {
        this.details = details;
        record("loaded");
    }

    @Override
    public void onFailedToLoadAd(CreativeAdapter adapter, String message, AdLifeCycleCallbackDetails details) {
        this.details = details;
        record("failed to load: " + message);
    }

    @Override
    public void onDisplayedDirectAd(CreativeAdapter adapter) {
        record("displayed");
    }

    @Override
    public void onDirectAdClosed(CreativeAdapter adapter) {
        record("closed");
    }

    @Override
    public void onFailedToDisplayDirectAd(CreativeAdapter adapter, AdLifeCycleCallbackDetails details) {
        this.details = details;
        record("failed to display");
    }

    @Override
    public void onIncentivizedAdCredit() {
        record("credit");
    }

    @Override
    public void reportBannerExpandDetails(MaxAd ad, String networkRequestID, String networkType, String adGroupId) {
        record("expand " + networkType + " " + adGroupId);
    }

    @Override
    public void reportImpressionDetails(String impressionID, String lineItemID, String lineItemName,
                                        String creativeID, Long adSize, String networkRequestID,
                                        String networkType, long eCPMMicros, String currency) {
        // Unpacks the BannerAdSizes layout, with the width in the high 32 bits and the height in
        // the low 32; for example, 1374389534770 gives 320x50, and null prints as no size.
        String size = adSize == null ? "no size" : (adSize >> 32) + "x" + (adSize & 0xFFFFFFFFL);
        record("impression " + lineItemID + " " + networkType + " " + size + " " + eCPMMicros + " " + currency);
    }

    @Override
    public void reportClickDetails(String adUnitId, String networkRequestID, String networkType, String adGroupId) {
        record("click " + adUnitId + " " + networkType + " " + adGroupId);
    }

    @Override
    public void showAd(View adView) {
        // Reads the view's layout params, so the view must have them by now; otherwise this throws
        // a NullPointerException.
        record("shown " + adView.getLayoutParams().width + "x" + adView.getLayoutParams().height);
    }
}
