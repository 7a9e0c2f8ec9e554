// Stand-in for the AppLovin MAX SDK, which no registry here serves: what its fullscreen ads share.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final MaxAuction auction = new MaxAuction();
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;
    MaxAdListener listener;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setExtraParameter(String key, String value) {
        auction.extras.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        auction.localExtras.put(key, value);
    }

    public void loadAd() {
        ad = auction.load(adUnitId, null, listener);
    }

    public void destroy() {
        ad = null;
    }

    /** Shows the loaded ad at once, granting the reward when one is given. */
    void show(MaxReward reward) {
        if (ad == null) {
            listener.onAdDisplayFailed(null, new MaxError(-1, "Ad not ready"));
            return;
        }
        listener.onAdDisplayed(ad);
        // Throws if no revenue listener is set, which MAX treats as optional.
        revenueListener.onAdRevenuePaid(ad);
        if (reward != null) {
            ((MaxRewardedAdListener) listener).onUserRewarded(ad, reward);
        }
        // Hidden at once, whereas MAX waits until the user closes the ad.
        listener.onAdHidden(ad);
    }
}
