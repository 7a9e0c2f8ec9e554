/*
 * Receives an adapter's outcomes: one call for each load result and for each direct-ad display,
 * close or display failure. A separate credit call comes when a rewarded ad earns its reward.
 */
package com.meldelix.sdk.mobileads;

/**
 * The host's side of a creative adapter: each load and display outcome reaches it here.
 */
public interface CreativeAdapterDelegate {
    void onLoadedAd(CreativeAdapter adapter, AdLifeCycleCallbackDetails details);

    void onFailedToLoadAd(CreativeAdapter adapter, String message, AdLifeCycleCallbackDetails details);

    void onDisplayedDirectAd(CreativeAdapter adapter);

    void onDirectAdClosed(CreativeAdapter adapter);

    void onFailedToDisplayDirectAd(CreativeAdapter adapter, AdLifeCycleCallbackDetails details);

    void onIncentivizedAdCredit();
}
