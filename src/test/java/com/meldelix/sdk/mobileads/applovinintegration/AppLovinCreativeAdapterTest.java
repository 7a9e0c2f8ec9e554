/*
 * Robolectric tests that drive the MAX adapters through the factory. Using the RecordingHost
 * events, they check the order of delegate callbacks and reports, view sizing, extra parameters,
 * impression gating, failures, Amazon prebid, reuse and destroy. Events arrive during the calls
 * themselves, so each assertion can follow its call directly. LINE_ITEM fills, while UNFILLED,
 * which has an empty vic and no bid floor, is answered with no fill.
 */
package com.meldelix.sdk.mobileads.applovinintegration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.meldelix.sdk.mobileads.AdConfiguration;
import com.meldelix.sdk.mobileads.CreativeAdapter;
import com.meldelix.sdk.mobileads.MeldelixAdsManager;
import com.meldelix.sdk.mobileads.RecordingHost;
import com.meldelix.sdk.mobileads.model.LineItem;
import com.meldelix.sdk.mobileads.util.BannerAdSizes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppLovinCreativeAdapterTest {
    /**
     * Its 1.5 floor comes back as eCPM 1500000 micros in every impression below.
     */
    private static final LineItem LINE_ITEM = new LineItem("li-1", "Line item 1", "cr-1", "unit-1", "group-1", "1.5");
    private static final LineItem UNFILLED = new LineItem("li-2", "Line item 2", "cr-2", "", "group-2", null);
    private static final AdConfiguration CONFIGURATION = new AdConfiguration(Map.of(), "amazon-slot");
    /**
     * Expected banner impression: line item li-1, type AppLovin:BAN, size 320x50 unpacked from the
     * long, and eCPM 1500000 micros in USD.
     */
    private static final String BANNER_IMPRESSION = "impression li-1 AppLovin:BAN 320x50 1500000 USD";

    private final Activity mActivity = Robolectric.buildActivity(Activity.class).get();
    private final RecordingHost mHost = new RecordingHost();

    @After
    public void resetFlags() {
        MeldelixAdsManager.setMaxSuperBannerEnabled(false);
        MeldelixAdsManager.setAmazonPrebidEnabled(false);
    }

    @Test
    public void bannerLoadsAndShowsInTheContainerAtItsMaxSize() {
        AppLovinBannerCreativeAdapter banner = banner(LINE_ITEM, CONFIGURATION, 320, 50);
        banner.loadAd(mActivity);
        banner.showAd(mHost);

        assertEquals(List.of("loaded", BANNER_IMPRESSION, "shown 320x50"), mHost.events);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void mrecIsSizedFromDpToPixels() {
        AppLovinBannerCreativeAdapter mrec = banner(LINE_ITEM, CONFIGURATION, BannerAdSizes.MEDIUM_WIDTH, BannerAdSizes.MEDIUM_HEIGHT);
        mrec.loadAd(mActivity);
        mrec.showAd(mHost);

        assertEquals(MaxAdFormat.MREC, mrec.getBannerAd().getAdFormat());
        assertEquals(List.of("loaded", "impression li-1 AppLovin:BAN 300x250 1500000 USD", "shown 600x500"),
                mHost.events);
    }

    @Test
    public void superBannerTakesTheAdaptiveHeight() {
        MeldelixAdsManager.setMaxSuperBannerEnabled(true);
        AppLovinBannerCreativeAdapter banner = banner(LINE_ITEM, CONFIGURATION, 320, 100);
        banner.loadAd(mActivity);
        banner.showAd(mHost);

        assertEquals(List.of("loaded", BANNER_IMPRESSION, "shown 320x50"), mHost.events);
    }

    @Test
    public void extraParametersReachMaxAndTheTargetingKeywords() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("page.type-1", "home");
        parameters.put("", "dropped");
        parameters.put("empty", "");
        AppLovinBannerCreativeAdapter banner = banner(LINE_ITEM, new AdConfiguration(parameters, null), 320, 50);
        banner.loadAd(mActivity);

        assertEquals(Map.of("page_type_1", "home", "bid_floor", "1.5"), banner.getTargetingKeywords());
        // MAX's revenue for the bid floor comes back as the eCPM in the impression report.
        assertEquals(List.of("loaded", BANNER_IMPRESSION), mHost.events);
    }

    @Test
    public void impressionsAreReportedForEachBannerRefreshAndOnceForEachFullscreenLoad() {
        AppLovinBannerCreativeAdapter banner = banner(LINE_ITEM, CONFIGURATION, 320, 50);
        banner.loadAd(mActivity);
        banner.getBannerAd().loadAd();
        assertEquals(List.of("loaded", BANNER_IMPRESSION, "loaded", BANNER_IMPRESSION), mHost.events);
        mHost.events.clear();

        CreativeAdapter interstitial = AppLovinCreativeAdapterFactory.createInterstitialAdapter(
                LINE_ITEM, mHost, mHost, CONFIGURATION);
        interstitial.loadAd(mActivity);
        interstitial.showDirectAd("placement");
        interstitial.showDirectAd("placement");
        interstitial.loadAd(mActivity);
        interstitial.showDirectAd("placement");
        assertEquals(2, mHost.events.stream().filter(event -> event.startsWith("impression")).count());
    }

    @Test
    public void bannerClickIsReportedWithItsExpansion() {
        AppLovinBannerCreativeAdapter banner = banner(LINE_ITEM, CONFIGURATION, 320, 50);
        banner.loadAd(mActivity);
        mHost.events.clear();
        banner.getBannerAd().performClick();

        assertEquals(List.of("click unit-1 AppLovin:BAN group-1", "expand AppLovin:BAN group-1"), mHost.events);
    }

    @Test
    public void interstitialIsShownDirectly() {
        CreativeAdapter interstitial = AppLovinCreativeAdapterFactory.createInterstitialAdapter(
                LINE_ITEM, mHost, mHost, CONFIGURATION);
        interstitial.loadAd(mActivity);
        interstitial.showDirectAd("placement");

        assertEquals(List.of("loaded", "displayed", "impression li-1 AppLovin:I12 no size 1500000 USD", "closed"),
                mHost.events);
    }

    @Test
    public void rewardedIsShownWithCreditAndLoadDetails() {
        CreativeAdapter rewarded = AppLovinCreativeAdapterFactory.createRewardedAdapter(
                LINE_ITEM, mHost, mHost, CONFIGURATION);
        rewarded.loadAd(mActivity);
        assertEquals("AppLovin", mHost.details.getNetworkName());
        assertEquals("unit-1", mHost.details.getAdUnitId());
        assertNull(mHost.details.getErrorCode());

        rewarded.showDirectAd("placement");
        assertEquals(List.of("loaded", "displayed", "impression li-1 AppLovin:RWD no size 1500000 USD", "credit",
                "closed"), mHost.events);
    }

    @Test
    public void failedLoadsAndDisplaysReachTheDelegate() {
        banner(UNFILLED, CONFIGURATION, 320, 50).loadAd(mActivity);
        assertEquals(List.of("failed to load: No fill"), mHost.events);
        assertNull(mHost.details);

        CreativeAdapter interstitial = AppLovinCreativeAdapterFactory.createInterstitialAdapter(
                UNFILLED, mHost, mHost, CONFIGURATION);
        interstitial.loadAd(mActivity);
        interstitial.showDirectAd("placement");
        assertEquals("failed to display", mHost.events.get(2));
        assertNull(mHost.details);

        CreativeAdapter rewarded = AppLovinCreativeAdapterFactory.createRewardedAdapter(
                UNFILLED, mHost, mHost, CONFIGURATION);
        rewarded.loadAd(mActivity);
        assertEquals(Integer.valueOf(204), mHost.details.getErrorCode());
        assertEquals("No fill", mHost.details.getErrorMessage());
        rewarded.showDirectAd("placement");
        assertEquals("failed to display", mHost.events.get(4));
        assertEquals("Ad not ready", mHost.details.getErrorMessage());
    }

    @Test
    public void amazonPrebidGoesWithTheLoadAndItsFailureDoesNotStopIt() {
        MeldelixAdsManager.setAmazonPrebidEnabled(true);
        AppLovinCreativeAdapterFactory.createRewardedAdapter(LINE_ITEM, mHost, mHost, CONFIGURATION).loadAd(mActivity);
        assertEquals("APS", mHost.details.getNetworkName());

        AppLovinCreativeAdapterFactory.createRewardedAdapter(LINE_ITEM, mHost, mHost, new AdConfiguration(Map.of(), ""))
                .loadAd(mActivity);
        assertEquals(List.of("loaded", "loaded"), mHost.events);
        assertEquals("AppLovin", mHost.details.getNetworkName());
    }

    @Test
    public void reusedAdReportsTheNewLineItem() {
        CreativeAdapter interstitial = AppLovinCreativeAdapterFactory.createInterstitialAdapter(
                LINE_ITEM, mHost, mHost, CONFIGURATION);
        interstitial.loadAd(mActivity);
        interstitial.onReusedAd(new LineItem("li-3", "Line item 3", "cr-3", "unit-1", "group-3", "1.5"));
        interstitial.showDirectAd("placement");

        assertEquals("impression li-3 AppLovin:I12 no size 1500000 USD", mHost.events.get(2));
    }

    @Test
    public void nothingReachesTheDelegateAfterDestroy() {
        AppLovinBannerCreativeAdapter banner = banner(LINE_ITEM, CONFIGURATION, 320, 50);
        banner.loadAd(mActivity);
        MaxAdView view = banner.getBannerAd();
        banner.destroyAd();
        mHost.events.clear();

        view.performClick();
        banner.loadedBidsForAmazonSuccess(new DTBAdResponse("amazon-slot"));
        banner.onAdLoadFailed("unit-1", new MaxError(204, "No fill"));
        banner.showAd(mHost);

        AppLovinRewardedCreativeAdapter rewarded = AppLovinCreativeAdapterFactory.createRewardedAdapter(
                LINE_ITEM, mHost, mHost, CONFIGURATION);
        rewarded.destroyAd();
        rewarded.loadedBidsForAmazonFailed(null);
        rewarded.loadAd(mActivity);
        assertEquals(List.of(), mHost.events);
    }

    /**
     * Every banner shares mHost as its delegate, report service and container.
     */
    private AppLovinBannerCreativeAdapter banner(LineItem lineItem, AdConfiguration configuration, int width, int height) {
        return AppLovinCreativeAdapterFactory.createBannerAdapter(lineItem, mHost, mHost, configuration, width, height);
    }
}
