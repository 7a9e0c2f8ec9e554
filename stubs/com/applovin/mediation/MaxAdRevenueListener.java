// Stand-in for the AppLovin MAX SDK, which no registry here serves: impression-level revenue.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
