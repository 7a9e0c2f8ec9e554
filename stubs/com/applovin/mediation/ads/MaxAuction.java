// Stand-in for the AppLovin MAX SDK, which no registry here serves: the auction behind each ad.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.HashMap;
import java.util.Map;

final class MaxAuction {
    final Map<String, String> extras = new HashMap<>();
    final Map<String, Object> localExtras = new HashMap<>();

    /**
     * An empty ad unit gets no fill; any other is filled, by APS when an Amazon response goes
     * with the request, for the bid floor (a CPM) as the impression's revenue.
     */
    MaxAd load(String adUnitId, AppLovinSdkUtils.Size size, MaxAdListener listener) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
            return null;
        }
        String bidFloor = extras.get("bid_floor");
        double revenue = bidFloor == null ? 0 : Double.parseDouble(bidFloor) / 1000;
        String network = localExtras.containsKey("amazon_ad_response") ? "APS" : "AppLovin";
        MaxAd ad = new MaxAd(adUnitId, network, revenue, size);
        // The callback runs synchronously inside loadAd, whereas MAX loads over the network and
        // calls back later.
        listener.onAdLoaded(ad);
        return ad;
    }
}
