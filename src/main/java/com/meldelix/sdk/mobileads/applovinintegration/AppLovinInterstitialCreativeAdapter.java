/*
 * Wraps an AppLovin MAX interstitial as a full-screen creative adapter. loadAd(Context) discards
 * any previous interstitial and passes a new one to loadAd(MaxInterstitialAd). That method
 * attaches listeners, applies extra parameters, and loads directly or through the Amazon bid
 * callbacks. showDirectAd presents the loaded ad, and the MAX display, hide, click and failure
 * callbacks are forwarded to the delegate. destroyAd detaches the ad and, when called with false,
 * leaves the MAX object alive.
 */
package com.meldelix.sdk.mobileads.applovinintegration;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.meldelix.sdk.mobileads.AdConfiguration;
import com.meldelix.sdk.mobileads.AdContainer;
import com.meldelix.sdk.mobileads.AdReportService;
import com.meldelix.sdk.mobileads.CreativeAdapterDelegate;
import com.meldelix.sdk.mobileads.MeldelixAdsManager;
import com.meldelix.sdk.mobileads.model.LineItem;
import com.meldelix.sdk.mobileads.util.AdLog;

public class AppLovinInterstitialCreativeAdapter extends BaseAppLovinCreativeAdapter implements MaxAdListener {

    private static final String LOG_TAG = AppLovinInterstitialCreativeAdapter.class.getSimpleName();

    /**
     * Current MAX interstitial; replaced on each load and set to null by destroyAd.
     */
    protected MaxInterstitialAd mInterstitialAd;

    AppLovinInterstitialCreativeAdapter(LineItem lineItem,
                                        CreativeAdapterDelegate delegate,
                                        AdReportService reportService,
                                        AdConfiguration adConfiguration,
                                        AppLovinBidFloorParameters appLovinBidFloorParameters) {
        super(lineItem, delegate, reportService, adConfiguration,appLovinBidFloorParameters);
    }

    @Override
    public void loadAd(Context context) {
        mContext = context;

        // Without a delegate no interstitial is created, though the context is kept for
        // showDirectAd.
        if (mDelegate == null) {
            return;
        }

        if (mInterstitialAd != null) {
            AdLog.d(LOG_TAG, "Destroying the existing MAX interstitial ad: " + mInterstitialAd);
            // The previous interstitial is destroyed before a new one replaces the reference.
            mInterstitialAd.destroy();
        }

        loadAd(new MaxInterstitialAd(getVic(), mContext));
    }

    /**
     * Takes over the supplied interstitial; listeners and extra parameters are set before any
     * load, so the request carries them and its callbacks arrive here.
     */
    protected void loadAd(MaxInterstitialAd interstitialAd) {
        mInterstitialAd = interstitialAd;
        mInterstitialAd.setListener(this);
        mInterstitialAd.setRevenueListener(this);

        setExtraParameters();

        // With Amazon prebid on, loading is left to the two Amazon callbacks below, which attach
        // the bid result and then call loadAd.
        if(MeldelixAdsManager.isAmazonPrebidEnabled()) {
            loadBidsForAmazon();
        } else {
            mInterstitialAd.loadAd();
        }
    }

    @Override
    protected void setExtraParameters() {
        AppLovinMediationParameters.setExtraParameters(this);
        mBidFloorParameters.setExtraParameters(this);
    }

    @Override
    protected void setExtraParameter(String key, String value) {
        // Null or empty keys or values are skipped; the rest go to the interstitial and to the
        // targeting keywords, under the key from replaceKeyIfNecessary.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            AdLog.i(LOG_TAG, "setExtraParameter: Unable to set extra parameter, one of key or value was null or empty");
            return;
        }
        getInterstitialAd().setExtraParameter(key, value);
        addTargetingKeyword(replaceKeyIfNecessary(key), value);
    }

    public MaxInterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }

    @Override
    protected void loadedBidsForAmazonSuccess(Object amazonAdResponse) {
        // Bid results that arrive after destroyAd find no interstitial and are dropped.
        if(mInterstitialAd == null) {
            return;
        }
        mInterstitialAd.setLocalExtraParameter("amazon_ad_response", amazonAdResponse);
        mInterstitialAd.loadAd();
    }

    @Override
    protected void loadedBidsForAmazonFailed(Object amazonAdError) {
        if(mInterstitialAd == null) {
            return;
        }
        mInterstitialAd.setLocalExtraParameter("amazon_ad_error", amazonAdError);
        mInterstitialAd.loadAd();
    }

    @Override
    public void destroyAd() {
        destroyAd(true);
    }

    /**
     * With destroy false, listeners are removed and the reference dropped, but the MAX object is
     * not destroyed; either way the base class cleanup runs last.
     */
    protected void destroyAd(boolean destroy) {
        logDebug(LOG_TAG, "destroyAd");

        if (mInterstitialAd != null) {
            mInterstitialAd.setListener(null);
            mInterstitialAd.setRevenueListener(null);

            if (destroy) {
                mInterstitialAd.destroy();
            }

            mInterstitialAd = null;
        }

        super.destroyAd();
    }

    @Override
    public void showDirectAd(String placementID) {
        mInterstitialAd.showAd((Activity) mContext);
    }

    @Override
    protected String getReportingAdType() {
        return ":I12";
    }

    /* Max listener */
    @Override
    public void onAdLoaded(final MaxAd ad) {
        super.onAdLoaded(ad);

        // Notify the delegate
        if (mDelegate != null) {
            mDelegate.onLoadedAd(this, null);
        }
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // The failing ad unit ID is stored before the delegate gets the MAX error message.
        mAdUnitId = adUnitId;

        if (mDelegate != null) {
            mDelegate.onFailedToLoadAd(this, error.getMessage(), null);
        }
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        if (mDelegate != null) {
            mDelegate.onDisplayedDirectAd(this);
        }
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        if (mDelegate != null) {
            mDelegate.onDirectAdClosed(this);
        }
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        onAdClick(ad.getAdUnitId());
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        if (mDelegate != null) {
            mDelegate.onFailedToDisplayDirectAd(this, null);
        }
    }

    /**
     * Does nothing; interstitials are shown through showDirectAd.
     */
    @Override
    public void showAd(AdContainer container) {
    }
}
