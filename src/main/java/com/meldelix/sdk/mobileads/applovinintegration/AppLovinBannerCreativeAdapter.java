/*
 * Wraps an AppLovin MAX banner or MREC view as a creative adapter. loadAd builds a fresh MaxAdView
 * sized from the requested width and height, attaches this object as listener and revenue
 * listener, applies extra parameters, and then either loads at once or leaves loading to the
 * Amazon bid callbacks. MAX callbacks come back here and go on to the delegate, and the loaded
 * ad's size is kept for impression reports. showAd hands the current view to a container, and
 * destroyAd detaches the listeners and releases the view. The view field is shared by all these
 * paths, so the Amazon callbacks, showAd and impression reporting check it for null after
 * destroyAd.
 */
package com.meldelix.sdk.mobileads.applovinintegration;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.meldelix.sdk.mobileads.AdConfiguration;
import com.meldelix.sdk.mobileads.AdContainer;
import com.meldelix.sdk.mobileads.AdReportService;
import com.meldelix.sdk.mobileads.CreativeAdapterDelegate;
import com.meldelix.sdk.mobileads.MeldelixAdsManager;
import com.meldelix.sdk.mobileads.model.LineItem;
import com.meldelix.sdk.mobileads.util.AdLog;
import com.meldelix.sdk.mobileads.util.BannerAdSizes;
import com.meldelix.sdk.mobileads.util.ZMobileAdUtils;

public class AppLovinBannerCreativeAdapter extends BaseAppLovinCreativeAdapter implements MaxAdViewAdListener {
    private static final String LOG_TAG = AppLovinBannerCreativeAdapter.class.getSimpleName();

    /**
     * Current MAX view; replaced on every loadAd and set to null by destroyAd.
     */
    private MaxAdView mBannerAd;

    /**
     * Wall-clock time in milliseconds of the latest successful load, set in onAdLoaded.
     */
    private long mLoadCompleteTime;
    /**
     * Requested slot width and height; they pick the format and layout size in loadAd and are the
     * fallback size in impression reports.
     */
    private final int maxAdWidth;
    private final int maxAdHeight;

    AppLovinBannerCreativeAdapter(LineItem lineItem,
                                  CreativeAdapterDelegate delegate,
                                  AdReportService reportService,
                                  AdConfiguration adConfiguration,
                                  int maxAdWidth,
                                  int maxAdHeight,AppLovinBidFloorParameters appLovinBidFloorParameters) {
        super(lineItem, delegate, reportService, adConfiguration,appLovinBidFloorParameters);
        this.maxAdWidth = maxAdWidth;
        this.maxAdHeight = maxAdHeight;
    }

    /**
     * Size MAX reports for the last loaded ad; null until onAdLoaded runs, and impression reports
     * then fall back to the requested size.
     */
    private AppLovinSdkUtils.Size bannerSize;

    @Override
    public void loadAd(Context context) {
        mContext = context;

        // Without a delegate the load result could not be delivered, so no view is created; the
        // context is still stored.
        if (mDelegate == null) {
            return;
        }

        // Destroy the existing banner
        if (mBannerAd != null) {
            AdLog.d(LOG_TAG, "Destroying the existing MAX banner ad: " + mBannerAd);
            // Each load builds a new view, so the previous one is destroyed before its reference
            // is overwritten.
            mBannerAd.destroy();
        }

        // The default is not using MREC, banner
        boolean useMrec = false;

        // MREC needs an exact match on both dimensions; a width equal to MEDIUM_WIDTH with any
        // other height still gives a standard banner.
        if (maxAdWidth == BannerAdSizes.MEDIUM_WIDTH && maxAdHeight == BannerAdSizes.MEDIUM_HEIGHT) {
            useMrec = true;
        }

        if (useMrec) {
            mBannerAd = new MaxAdView(getVic(), MaxAdFormat.MREC, mContext);
        } else {
            mBannerAd = new MaxAdView(getVic(), mContext);
        }

        // Listeners are attached before any load so no load or revenue callback is missed.
        mBannerAd.setListener(this);
        mBannerAd.setRevenueListener(this);

        final FrameLayout.LayoutParams layoutParams;

        // MREC converts both dp values to pixels; the adaptive path asks the format for the height
        // that fits maxAdWidth and converts only that height; otherwise the raw width and height
        // are used.
        if (useMrec) {
            int widthPx = ZMobileAdUtils.convertDpToPixels(mContext, maxAdWidth);
            int heightPx = ZMobileAdUtils.convertDpToPixels(mContext, maxAdHeight);
            layoutParams = new FrameLayout.LayoutParams(widthPx, heightPx);
        } else if (MeldelixAdsManager.isMaxSuperBannerEnabled()) {
            mBannerAd.setExtraParameter("adaptive_banner", "true");
            mBannerAd.setLocalExtraParameter("adaptive_banner_width", maxAdWidth);
            int adaptiveHeight = mBannerAd.getAdFormat().getAdaptiveSize(maxAdWidth, mContext).getHeight();
            adaptiveHeight = ZMobileAdUtils.convertDpToPixels(mContext, adaptiveHeight);
            layoutParams = new FrameLayout.LayoutParams(maxAdWidth, adaptiveHeight);
        } else {
            layoutParams = new FrameLayout.LayoutParams(maxAdWidth, maxAdHeight);
        }

        mBannerAd.setLayoutParams(layoutParams);

        // Must run after the view exists, because setExtraParameter writes into getBannerAd().
        setExtraParameters();

        // With Amazon prebid on, this method does not load the view; loadedBidsForAmazonSuccess or
        // loadedBidsForAmazonFailed attach the bid result and then call loadAd.
        if(MeldelixAdsManager.isAmazonPrebidEnabled()) {
            loadBidsForAmazon();
        } else {
            mBannerAd.loadAd();
        }
    }

    @Override
    protected void setExtraParameters() {
        AppLovinMediationParameters.setExtraParameters(this);
        mBidFloorParameters.setExtraParameters(this);
    }

    @Override
    protected void setExtraParameter(String key, String value) {
        // Null or empty keys and values are skipped; accepted pairs go both to the MAX view and to
        // the targeting keywords, the latter under the key returned by replaceKeyIfNecessary.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            AdLog.i(LOG_TAG, "setExtraParameter: Unable to set extra parameter, one of key or value was null or empty");
            return;
        }
        getBannerAd().setExtraParameter(key, value);
        addTargetingKeyword(replaceKeyIfNecessary(key), value);
    }

    public MaxAdView getBannerAd() {
        return mBannerAd;
    }

    @Override
    protected void loadedBidsForAmazonSuccess(Object amazonAdResponse) {
        // A bid result that arrives after destroyAd finds no view and is dropped.
        if(mBannerAd == null) {
            return;
        }
        mBannerAd.setLocalExtraParameter("amazon_ad_response", amazonAdResponse);
        mBannerAd.loadAd();
    }

    @Override
    protected void loadedBidsForAmazonFailed(Object amazonAdError) {
        if(mBannerAd == null) {
            return;
        }
        // A failed bid still loads the view, passing the error in place of a response.
        mBannerAd.setLocalExtraParameter("amazon_ad_error", amazonAdError);
        mBannerAd.loadAd();
    }

    @Override
    public void showAd(AdContainer container) {
        mContainer = container;

        // Before a load or after destroyAd there is no view; the container is stored but given
        // nothing.
        if(mBannerAd != null) {
            logDebug(LOG_TAG, "showAd", mBannerAd);
            mContainer.showAd(mBannerAd);
        } else {
            logDebug(LOG_TAG, "showAd: no banner ad");
        }
    }

    @Override
    public void onReusedAd(LineItem lineItem) {
        logDebug(LOG_TAG, "onReusedAd - no-op");
    }

    @Override
    public void destroyAd() {
        AdLog.d(LOG_TAG, "destroyAd");

        if (mBannerAd != null) {
            // Listeners are cleared before destroy so no MAX callback reaches this adapter
            // afterwards, and the field is nulled so the Amazon callbacks and showAd see the
            // torn-down state.
            mBannerAd.setListener(null);
            mBannerAd.setRevenueListener(null);
            mBannerAd.destroy();
            mBannerAd = null;
        }

        super.destroyAd();
    }

    @Override
    protected String getReportingAdType() {
        return ":BAN";
    }

    @Override
    protected void unsubscribeIlrd() {

    }

    @Override
    public void reportImpressionDetails(String impressionID, long adFloorMicros, String currencies) {
        // The impression ID passed in is ignored; the private overload reads it from mAd instead.
        reportImpressionDetails(adFloorMicros, currencies);
    }

    /* MAX-specific callbacks */
    @Override
    public void onAdExpanded(MaxAd ad) {
        mReportService.reportBannerExpandDetails(mAd, getNetworkRequestID(), getNetworkType(), getAdGroupId());
    }

    @Override
    public void onAdCollapsed(MaxAd ad) { }

    /* Max listener */
    @Override
    public void onAdLoaded(MaxAd ad) {
        // The timestamp is taken before super.onAdLoaded, and the ad's actual size is stored
        // before the delegate hears of the load.
        mLoadCompleteTime = System.currentTimeMillis();
        super.onAdLoaded(ad);

        bannerSize = ad.getSize();

        // Notify the delegate
        if (mDelegate != null) {
            mDelegate.onLoadedAd(this,null);
        }
    }
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // The failing ad unit ID is stored before the delegate gets the MAX error message, with no
        // extra details.
        mAdUnitId = adUnitId;

        if (mDelegate != null) {
            mDelegate.onFailedToLoadAd(this, error.getMessage(), null);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        onAdClick(ad.getAdUnitId());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }


    /**
     * Each lookup is guarded on its own, so one failure keeps only its own placeholder. For
     * example, a failing getNetworkRequestID keeps "networkRequestID_missing", and if reading the
     * impression ID throws, the ID stays empty and the size null, yet the report is still sent.
     */
    private void reportImpressionDetails(long eCPM, String currency) {

        String impressionID = "";
        String networkRequestID = "networkRequestID_missing";

        try {
            networkRequestID = getNetworkRequestID();
        }catch (Exception e) {
            // keep the placeholder value
        }

        String networkType = "networkType_missing";

        try {
            networkType = getNetworkType();
        }catch (Exception e) {
            // keep the placeholder value
        }

        Long adSize = null;
        try {
            impressionID = mAd.getImpressionId();
            // A size is reported only while a view exists: the loaded ad's size when known, else
            // maxAdWidth by maxAdHeight, packed into one long by BannerAdSizes.
            if (mBannerAd != null) {
                if (bannerSize != null) {
                    adSize = BannerAdSizes.convertAdSizeToLong(bannerSize.getWidth(), bannerSize.getHeight());
                } else {
                    adSize = BannerAdSizes.convertAdSizeToLong(maxAdWidth, maxAdHeight);
                }
            }
        } catch (Exception e) {
            AdLog.w(LOG_TAG,
                    "Exception when trying to report impression details "
                            + e.getMessage());
        }

        mReportService.reportImpressionDetails(impressionID, getNetworkLineItemId(), getNetworkLineItemName(),
                getCreativeId(), adSize, networkRequestID, networkType,eCPM, currency);
    }
}
