// Stand-in for the AppLovin MAX SDK, which no registry here serves: an ad that its auction filled.
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

import java.util.UUID;

/**
 * A class the caller builds here, whereas in MAX, MaxAd is an interface that the SDK implements.
 */
public class MaxAd {
    private final String adUnitId;
    private final String networkName;
    private final double revenue;
    private final AppLovinSdkUtils.Size size;
    private final String impressionId = UUID.randomUUID().toString();
    private final String requestId = UUID.randomUUID().toString();

    public MaxAd(String adUnitId, String networkName, double revenue, AppLovinSdkUtils.Size size) {
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.revenue = revenue;
        this.size = size;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public double getRevenue() {
        return revenue;
    }

    public AppLovinSdkUtils.Size getSize() {
        return size;
    }

    public String getImpressionId() {
        return impressionId;
    }

    public String getRequestId() {
        return requestId;
    }
}
