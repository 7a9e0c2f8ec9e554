/*
 * Shared base of the MAX adapters. It keeps the line item, the delegate and the loaded MaxAd, and
 * it builds report fields and delegate details from them. It also gates impression reports so that
 * each load yields at most one. Subclasses supply the MAX calls through the abstract hooks, and
 * onAdLoaded must run on every load before any report, because the request ID and network type
 * come from the stored ad. Amazon bids are requested here and their results are handed back to the
 * subclass, and destroyAd cuts the delegate off.
 */
package com.meldelix.sdk.mobileads.applovinintegration;

import android.content.Context;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.meldelix.sdk.mobileads.AdConfiguration;
import com.meldelix.sdk.mobileads.AdContainer;
import com.meldelix.sdk.mobileads.AdLifeCycleCallbackDetails;
import com.meldelix.sdk.mobileads.AdReportService;
import com.meldelix.sdk.mobileads.CreativeAdapter;
import com.meldelix.sdk.mobileads.CreativeAdapterDelegate;
import com.meldelix.sdk.mobileads.model.LineItem;
import com.meldelix.sdk.mobileads.util.AdLog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the MAX adapters share: Amazon prebid, targeting keywords, impression-level revenue and
 * click reports, and the details handed to the delegate.
 */
public abstract class BaseAppLovinCreativeAdapter implements CreativeAdapter, MaxAdRevenueListener {
    private static final String LOG_TAG = BaseAppLovinCreativeAdapter.class.getSimpleName();

    protected Context mContext;
    protected CreativeAdapterDelegate mDelegate;
    protected AdContainer mContainer;
    protected final AdReportService mReportService;
    protected final AdConfiguration mAdConfiguration;
    /**
     * Fixed at construction from the first line item. onReusedAd replaces mLineItem but not this
     * field, so a reused ad keeps its original bid floor.
     */
    protected final AppLovinBidFloorParameters mBidFloorParameters;
    protected LineItem mLineItem;
    protected MaxAd mAd;
    protected String mAdUnitId;

    /**
     * Insertion-ordered, so keywords are listed in the order the subclass added them. A repeated
     * key keeps its first position and takes the newer value.
     */
    private final Map<String, String> mTargetingKeywords = new LinkedHashMap<>();
    /**
     * True from each onAdLoaded until the first revenue callback that follows it.
     */
    private boolean mIlrdSubscribed;

    BaseAppLovinCreativeAdapter(LineItem lineItem,
                                CreativeAdapterDelegate delegate,
                                AdReportService reportService,
                                AdConfiguration adConfiguration,
                                AppLovinBidFloorParameters bidFloorParameters) {
        mLineItem = lineItem;
        mDelegate = delegate;
        mReportService = reportService;
        mAdConfiguration = adConfiguration;
        mBidFloorParameters = bidFloorParameters;
    }

    protected String getVic() {
        return mLineItem.getVic();
    }

    protected abstract void setExtraParameters();

    protected abstract void setExtraParameter(String key, String value);

    protected abstract void loadedBidsForAmazonSuccess(Object amazonAdResponse);

    protected abstract void loadedBidsForAmazonFailed(Object amazonAdError);

    protected abstract String getReportingAdType();

    /**
     * Requests one Amazon bid for the configuration's slot ID and routes the answer to the
     * subclass hooks. On failure the error is logged before the hook runs.
     */
    protected void loadBidsForAmazon() {
        new DTBAdRequest(mAdConfiguration.getAmazonSlotId()).loadAd(new DTBAdCallback() {
            @Override
            public void onSuccess(DTBAdResponse response) {
                loadedBidsForAmazonSuccess(response);
            }

            @Override
            public void onFailure(AdError error) {
                logDebug(LOG_TAG, "loadBidsForAmazon failed", error);
                loadedBidsForAmazonFailed(error);
            }
        });
    }

    protected void addTargetingKeyword(String key, String value) {
        mTargetingKeywords.put(key, value);
    }

    /**
     * Returns the map itself, not a copy, so callers see later additions and can change it.
     */
    public Map<String, String> getTargetingKeywords() {
        return mTargetingKeywords;
    }

    /**
     * Replaces each character other than a letter, digit or underscore with an underscore, one for
     * one. For example, page.type-1 becomes page_type_1. Distinct keys can merge: a.b and a-b both
     * become a_b.
     */
    protected String replaceKeyIfNecessary(String key) {
        return key.replaceAll("[^A-Za-z0-9_]", "_");
    }

    /**
     * Appends the details in brackets, using each one's toString, only when some are given. For
     * example, "load failed" with one detail gives "load failed [detail]".
     */
    protected void logDebug(String tag, String message, Object... details) {
        AdLog.d(tag, details.length == 0 ? message : message + " " + Arrays.toString(details));
    }

    /**
     * Must run on every successful load, including a banner refresh. It stores the ad that the
     * request ID and network type come from, and it re-arms the one-shot impression report.
     */
    public void onAdLoaded(MaxAd ad) {
        mAd = ad;
        mAdUnitId = ad.getAdUnitId();
        mIlrdSubscribed = true;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Only the first revenue callback after each onAdLoaded reports. For example, revenue of
        // 0.0015 USD times 1e9 rounds to 1,500,000 micros, which is a 1.5 USD CPM.
        if (!mIlrdSubscribed) {
            return;
        }
        // MAX gives the impression's revenue in USD; the report takes the eCPM in micros.
        reportImpressionDetails(ad.getImpressionId(), Math.round(ad.getRevenue() * 1_000_000_000d), "USD");
        // Disarming after the report is what limits each load to one impression; further callbacks
        // wait for the next onAdLoaded.
        unsubscribeIlrd();
    }

    protected void unsubscribeIlrd() {
        mIlrdSubscribed = false;
    }

    @Override
    public void reportImpressionDetails(String impressionID, long adFloorMicros, String currencies) {
        mReportService.reportImpressionDetails(impressionID, getNetworkLineItemId(), getNetworkLineItemName(),
                getCreativeId(), null, getNetworkRequestID(), getNetworkType(), adFloorMicros, currencies);
    }

    /**
     * Takes the ad unit ID from the caller and the ad group from the current line item. Like the
     * impression report, it needs mAd to be set.
     */
    protected void onAdClick(String adUnitId) {
        mReportService.reportClickDetails(adUnitId, getNetworkRequestID(), getNetworkType(), getAdGroupId());
    }

    /**
     * Reads the stored ad, so it throws a NullPointerException before onAdLoaded or after
     * destroyAd.
     */
    protected String getNetworkRequestID() {
        return mAd.getRequestId();
    }

    /**
     * The network name followed by the subclass's type suffix; for example, AppLovin and :BAN give
     * AppLovin:BAN.
     */
    protected String getNetworkType() {
        return mAd.getNetworkName() + getReportingAdType();
    }

    protected String getAdGroupId() {
        return mLineItem.getAdGroupId();
    }

    protected String getNetworkLineItemId() {
        return mLineItem.getId();
    }

    protected String getNetworkLineItemName() {
        return mLineItem.getName();
    }

    protected String getCreativeId() {
        return mLineItem.getCreativeId();
    }

    /**
     * Joins the placement and the current line item ID with a colon; for example, level_end and
     * li-1 give level_end:li-1.
     */
    protected String createCustomData(String placementID) {
        return placementID + ":" + mLineItem.getId();
    }

    /**
     * Each side is read only when it is present, so a success with no error, or a failure with no
     * ad, gives nulls for the missing side instead of throwing.
     */
    protected AdLifeCycleCallbackDetails createAdLifeCycleCallbackDetailsFromAppLovinObjects(MaxAd ad, MaxError error) {
        return new AdLifeCycleCallbackDetails(ad == null ? null : ad.getNetworkName(),
                ad == null ? null : ad.getAdUnitId(),
                error == null ? null : error.getCode(),
                error == null ? null : error.getMessage());
    }

    @Override
    public void onReusedAd(LineItem lineItem) {
        mLineItem = lineItem;
    }

    @Override
    public void showDirectAd(String placementID) {
    }

    @Override
    public void destroyAd() {
        mDelegate = null;
        mAd = null;
    }
}
