/*
 * Wraps an AppLovin MAX rewarded ad as a full-screen creative adapter. loadAd gets the rewarded
 * object for getVic() through getInstance, attaches this adapter as listener and revenue listener,
 * applies extra parameters, and loads directly or through the Amazon bid callbacks. showDirectAd
 * shows the ad with custom data built from the placement ID. MAX callbacks reach the delegate with
 * lifecycle details built from the ad or the error, and a granted reward becomes an incentivized
 * credit. destroyAd detaches and destroys the object.
 */
package com.meldelix.sdk.mobileads.applovinintegration;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.meldelix.sdk.mobileads.AdConfiguration;
import com.meldelix.sdk.mobileads.AdContainer;
import com.meldelix.sdk.mobileads.AdReportService;
import com.meldelix.sdk.mobileads.CreativeAdapterDelegate;
import com.meldelix.sdk.mobileads.MeldelixAdsManager;
import com.meldelix.sdk.mobileads.model.LineItem;
import com.meldelix.sdk.mobileads.util.AdLog;

public class AppLovinRewardedCreativeAdapter extends BaseAppLovinCreativeAdapter implements MaxRewardedAdListener {

    private static final String LOG_TAG = AppLovinRewardedCreativeAdapter.class.getSimpleName();

    /**
     * Current MAX rewarded ad; obtained through getInstance on each load and set to null by
     * destroyAd.
     */
    private MaxRewardedAd mRewardedAd;

    AppLovinRewardedCreativeAdapter(LineItem lineItem,
                                    CreativeAdapterDelegate delegate,
                                    AdReportService reportService,
                                    AdConfiguration adConfiguration,AppLovinBidFloorParameters appLovinBidFloorParameters) {
        super(lineItem, delegate, reportService, adConfiguration,appLovinBidFloorParameters);
    }

    @Override
    public void loadAd(Context context) {
        mContext = context;

        // Without a delegate nothing is requested, though the context is kept for showDirectAd.
        if (mDelegate == null) {
            return;
        }

        // Destroy any existing rewarded ad
        if (mRewardedAd != null) {
            AdLog.d(LOG_TAG, "Destroying the existing MAX rewarded ad: " + mRewardedAd);
            mRewardedAd.destroy();
        }

        // Get the rewarded ad for this ad unit
        mRewardedAd = MaxRewardedAd.getInstance(getVic(), mContext);

        mRewardedAd.setListener(this);
        mRewardedAd.setRevenueListener(this);

        // Extra parameters must be applied after mRewardedAd is assigned, because
        // setExtraParameter writes through getRewardedAd().
        setExtraParameters();

        // With Amazon prebid on, loading is left to the two Amazon callbacks below, which attach
        // the bid result and then call loadAd.
        if(MeldelixAdsManager.isAmazonPrebidEnabled()) {
            loadBidsForAmazon();
        } else {
            mRewardedAd.loadAd();
        }
    }

    @Override
    protected void setExtraParameters() {
        AppLovinMediationParameters.setExtraParameters(this);
        mBidFloorParameters.setExtraParameters(this);
    }

    @Override
    protected void setExtraParameter(String key, String value) {
        // Null or empty keys or values are skipped; the rest go to the rewarded ad and to the
        // targeting keywords, under the key from replaceKeyIfNecessary.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            AdLog.i(LOG_TAG, "setExtraParameter: Unable to set extra parameter, one of key or value was null or empty");
            return;
        }
        getRewardedAd().setExtraParameter(key, value);
        addTargetingKeyword(replaceKeyIfNecessary(key), value);
    }

    public MaxRewardedAd getRewardedAd() {
        return mRewardedAd;
    }

    @Override
    protected void loadedBidsForAmazonSuccess(Object amazonAdResponse) {
        // Bid results that arrive after destroyAd find no rewarded ad and are dropped.
        if(mRewardedAd == null) {
            return;
        }
        mRewardedAd.setLocalExtraParameter("amazon_ad_response", amazonAdResponse);
        mRewardedAd.loadAd();
    }

    @Override
    protected void loadedBidsForAmazonFailed(Object amazonAdError) {
        if(mRewardedAd == null) {
            return;
        }
        // A failed bid still triggers the load, passing the error in place of a response.
        mRewardedAd.setLocalExtraParameter("amazon_ad_error", amazonAdError);
        mRewardedAd.loadAd();
    }

    @Override
    public void destroyAd() {
        logDebug(LOG_TAG, "destroyAd");

        // Listeners are cleared first so no callback reaches this adapter after teardown; the
        // nulled field makes late Amazon results a no-op.
        if (mRewardedAd != null) {
            mRewardedAd.setListener(null);
            mRewardedAd.setRevenueListener(null);
            mRewardedAd.destroy();
            mRewardedAd = null;
        }

        super.destroyAd();
    }

    @Override
    public void showDirectAd(String placementID) {
        // No MAX placement name is passed; the placement ID travels only inside the custom data.
        // Requires a load with an Activity context and no destroyAd since.
        mRewardedAd.showAd(null, createCustomData(placementID), (Activity) mContext);
    }

    @Override
    protected String getReportingAdType() {
        return ":RWD";
    }

    /* MaxRewarded listener */
    @Override
    public void onAdLoaded(final MaxAd ad) {
        super.onAdLoaded(ad);

        // Notify the delegate
        if (mDelegate != null) {
            // Unlike the banner and interstitial adapters, the delegate receives lifecycle
            // details, built here from the loaded ad alone.
            mDelegate.onLoadedAd(this, createAdLifeCycleCallbackDetailsFromAppLovinObjects(ad, null));
        }
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        mAdUnitId = adUnitId;

        if (mDelegate != null) {
            // The details carry only the error, since a failed load has no ad.
            mDelegate.onFailedToLoadAd(this, error.getMessage(), createAdLifeCycleCallbackDetailsFromAppLovinObjects(null, error));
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
            // Both the ad and the error go into the details.
            mDelegate.onFailedToDisplayDirectAd(this, createAdLifeCycleCallbackDetailsFromAppLovinObjects(ad, error));
        }
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        if (mDelegate != null) {
            mDelegate.onIncentivizedAdCredit();
        }
    }

    @Override
    public void showAd(AdContainer container) {
    }

}
