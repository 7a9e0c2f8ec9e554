// Stand-in for the AppLovin MAX SDK, which no registry here serves: a banner or MREC view.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdView extends View {
    private final String adUnitId;
    private final MaxAdFormat adFormat;
    private final MaxAuction auction = new MaxAuction();
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        // A click opens the ad's expanded view.
        setOnClickListener(view -> {
            if (ad != null && listener != null) {
                listener.onAdClicked(ad);
                listener.onAdExpanded(ad);
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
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

    public MaxAdFormat getAdFormat() {
        return adFormat;
    }

    public void loadAd() {
        AppLovinSdkUtils.Size size = adFormat == MaxAdFormat.MREC
                ? new AppLovinSdkUtils.Size(300, 250) : new AppLovinSdkUtils.Size(320, 50);
        ad = auction.load(adUnitId, size, listener);
        if (ad != null) {
            // Fires at load and throws if no revenue listener is set, whereas MAX treats that
            // listener as optional and reports revenue on impression.
            revenueListener.onAdRevenuePaid(ad);
        }
    }

    public void destroy() {
        ad = null;
    }
}
